// Stand-in for CornerLabelView (com.github.czy1121): a coloured triangle in the top-right corner with a slanted label.
package com.github.czy1121.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CornerLabelView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String text1 = "";
    private int fillColor = 0xFFFF8D0F;

    public CornerLabelView(Context context) {
        this(context, null);
    }

    /**
     * Unlike the real view, which reads colours, texts and corner from XML attributes, this one
     * ignores them; only setText1 and setFillColor change the drawing.
     */
    public CornerLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public CornerLabelView setText1(String text) {
        text1 = text == null ? "" : text;
        invalidate();
        return this;
    }

    public CornerLabelView setFillColor(int color) {
        fillColor = color;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h);
        path.close();
        paint.setColor(fillColor);
        canvas.drawPath(path, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(Math.min(w, h) * 0.22f);
        canvas.save();
        canvas.rotate(45, w * 0.62f, h * 0.38f);
        canvas.drawText(text1, w * 0.62f, h * 0.38f - (paint.ascent() + paint.descent()) / 2, paint);
        canvas.restore();
    }
}
