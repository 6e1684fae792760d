// Stand-in for the barteksc android-pdf-viewer PDFView: reads the PDF, counts its pages and shows them one under another (platform PdfRenderer).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final String TAG = "PDFView";
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseArray<Bitmap> shown = new SparseArray<>();
    private ParcelFileDescriptor fd;
    private PdfRenderer renderer;
    private float[] ratios = new float[0];
    private int pageCount, contentHeight;
    private float lastY;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(0xFF666666);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public int getPageCount() {
        return pageCount;
    }

    public class Configurator {
        private final InputStream stream;

        Configurator(InputStream stream) {
            this.stream = stream;
        }

        /** Reads the stream off the main thread, then opens the document on it. */
        public void load() {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File file = null;
                    int counted = 0;
                    try {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        for (int n; (n = stream.read(buffer)) != -1; ) {
                            bytes.write(buffer, 0, n);
                        }
                        stream.close();
                        Matcher m = PAGE.matcher(new String(bytes.toByteArray(), Charset.forName("ISO-8859-1")));
                        while (m.find()) {
                            counted++;
                        }
                        file = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
                        FileOutputStream out = new FileOutputStream(file);
                        bytes.writeTo(out);
                        out.close();
                    } catch (IOException e) {
                        Log.e(TAG, "load failed", e);
                    }
                    final File pdf = file;
                    final int pages = counted;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            open(pdf, pages);
                        }
                    });
                }
            }).start();
        }
    }

    /** The renderer's page count wins; the count read from the file stands when it can't render. */
    private void open(File file, int counted) {
        close();
        pageCount = counted;
        if (file != null) {
            try {
                fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                renderer = new PdfRenderer(fd);
                if (renderer.getPageCount() > 0) {
                    pageCount = renderer.getPageCount();
                    ratios = new float[pageCount];
                    for (int i = 0; i < pageCount; i++) {
                        PdfRenderer.Page page = renderer.openPage(i);
                        ratios[i] = page.getHeight() / (float) page.getWidth();
                        page.close();
                    }
                } else {
                    close();
                }
            } catch (Throwable e) {
                Log.w(TAG, "cannot render: " + e);
                close();
            }
            file.delete();
        }
        scrollTo(0, 0);
        invalidate();
    }

    private void close() {
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (fd != null) {
                fd.close();
            }
        } catch (Throwable ignored) {
        }
        renderer = null;
        fd = null;
        ratios = new float[0];
        dropPages();
    }

    private void dropPages() {
        for (int i = 0; i < shown.size(); i++) {
            shown.valueAt(i).recycle();
        }
        shown.clear();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        dropPages();
    }

    /** Renders only the pages in sight and drops the others. */
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        if (renderer == null) {
            if (pageCount > 0) {
                canvas.drawText("共 " + pageCount + " 页", width / 2f, getScrollY() + getHeight() / 2f, paint);
            }
            return;
        }
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        int top = 0;
        for (int i = 0; i < ratios.length; i++) {
            int height = (int) (width * ratios[i]);
            boolean visible = top + height > getScrollY() && top < getScrollY() + getHeight();
            Bitmap bitmap = shown.get(i);
            if (visible && bitmap == null && width > 0 && height > 0) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(0xFFFFFFFF);
                PdfRenderer.Page page = renderer.openPage(i);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                shown.put(i, bitmap);
            }
            if (visible && bitmap != null) {
                canvas.drawBitmap(bitmap, 0, top, null);
            } else if (!visible && bitmap != null) {
                shown.remove(i);
                bitmap.recycle();
            }
            top += height + gap;
        }
        contentHeight = top;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int max = Math.max(0, contentHeight - getHeight());
            scrollTo(0, Math.max(0, Math.min(max, getScrollY() + (int) (lastY - event.getY()))));
        }
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        close();
        super.onDetachedFromWindow();
    }
}
