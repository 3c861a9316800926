/*
 * Draws a shadow bitmap from resources, stretched over the whole view, on top of the ImageView's
 * normal drawing. The destination rectangle is kept in step with the view size in onSizeChanged
 * and reused on every draw. The draw filter turns on anti-aliasing and bitmap filtering for the
 * stretched image.
 */
package com.syletor.renyan.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.syletor.renyan.R;

public class InnerShadowImageView extends ImageView {
    private Bitmap shadowBitmap;
    private Rect bounds = new Rect();
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Paint paint = new Paint();

    public InnerShadowImageView(Context context) {
        super(context);
        initShadow();
    }

    public InnerShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShadow();
    }

    private void initShadow() {
        // Decoded once per instance at construction and kept for the view's lifetime.
        shadowBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.rect_inner_shadow);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Covers the full view from its origin, ignoring padding.
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = w;
        bounds.bottom = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = canvas.save();
        canvas.setDrawFilter(drawFilter);
        super.onDraw(canvas);
        // A null source rectangle scales the entire bitmap into bounds; it is drawn after
        // super.onDraw so the shadow sits above the image.
        canvas.drawBitmap(shadowBitmap, null, bounds, paint);
        canvas.restoreToCount(count);
    }
}
