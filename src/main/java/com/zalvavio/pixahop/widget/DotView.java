/*
 * Custom view that draws a translucent black ellipse over its whole area and, on top of it, a
 * yellow anti-aliased circle at the centre whose diameter is dotWidth. onSizeChanged keeps bounds
 * equal to the view size.
 */
package com.zalvavio.pixahop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DotView extends View {
    /**
     * Used as the circle's diameter, so the default 12 gives a radius of 6.
     */
    public float dotWidth = 12.0F;
    public final Paint dotPaint = new Paint();
    public final Paint shadowPaint = new Paint();
    public RectF bounds = new RectF();

    public final float getDotWidth() {
        return this.dotWidth;
    }

    /**
     * Does not invalidate, so the new width appears only on the next redraw, unlike
     * setStrokeWidth.
     */
    public final void setDotWidth(float dotWidth) {
        this.dotWidth = dotWidth;
    }

    public final void setStrokeWidth(float dotWidth) {
        this.dotWidth = dotWidth;
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // Radii of half the width and half the height make an ellipse. A 40 by 20 canvas gives
        // radii 20 and 10.
        canvas.drawRoundRect(this.bounds, (float)canvas.getWidth() / 2.0F, (float)canvas.getHeight() / 2.0F, this.shadowPaint);
        canvas.drawCircle((float)canvas.getWidth() / 2.0F, (float)canvas.getHeight() / 2.0F, this.dotWidth / (float)2, this.dotPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Bounds stay empty until the first size change, so nothing shows behind the dot before
        // layout.
        this.bounds.set(0.0F, 0.0F, (float)w, (float)h);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.dotPaint.setColor(Color.YELLOW);
        this.dotPaint.setStrokeWidth(this.dotWidth);
        this.dotPaint.setAntiAlias(true);
        this.shadowPaint.setColor(Color.parseColor("#66000000"));
        this.shadowPaint.setAntiAlias(true);
    }
}
