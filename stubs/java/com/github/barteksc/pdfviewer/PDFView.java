// Stand-in for the barteksc android-pdf-viewer PDFView, a renderer: reads the PDF stream, counts its pages and shows the count as text; no page is drawn or scrolled.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends TextView {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public class Configurator {
        private final InputStream stream;

        Configurator(InputStream stream) {
            this.stream = stream;
        }

        /** Reads the stream off the main thread, then shows the page count on it. */
        public void load() {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int counted = 0;
                    try {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        for (int n; (n = stream.read(buffer)) != -1; ) {
                            bytes.write(buffer, 0, n);
                        }
                        stream.close();
                        // The count is the number of /Type /Page markers in the raw bytes, so
                        // pages listed only inside compressed object streams are missed; the real
                        // view gets its count from Pdfium as it opens the document.
                        Matcher m = PAGE.matcher(new String(bytes.toByteArray(), Charset.forName("ISO-8859-1")));
                        while (m.find()) {
                            counted++;
                        }
                    } catch (IOException e) {
                        Log.e("PDFView", "load failed", e);
                    }
                    final int pages = counted;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            setText("共 " + pages + " 页");
                        }
                    });
                }
            }).start();
        }
    }
}
