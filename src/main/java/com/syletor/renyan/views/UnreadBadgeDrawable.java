package com.syletor.renyan.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class UnreadBadgeDrawable extends Drawable {

    private final int cornerRadiusFactor = 3;
    private Paint circlePaint;
    private Paint textPaint;
    private int count;
    private RectF bounds = new RectF();

    public UnreadBadgeDrawable(int count) {
        this.count = count;

        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.RED);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        bounds.left = left;
        bounds.top = top;
        bounds.right = right;
        bounds.bottom = bottom;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();

        int min = Math.min(bounds.width(), bounds.height()) / 2 + 1;
        canvas.drawRoundRect(this.bounds, min, min, circlePaint);

        textPaint.setTextSize((min - cornerRadiusFactor) * 2);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        int dy = (int) ((bounds.top + bounds.bottom - fontMetrics.top - fontMetrics.bottom) / 2.0F);

        if (count > 99) {
            canvas.drawText("99+", bounds.centerX(), dy, textPaint);
        } else {
            canvas.drawText(count + "", bounds.centerX(), dy, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        textPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
