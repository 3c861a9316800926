/*
 * Extends CircleImageView: after the circular image is drawn, a fixed inner-shadow bitmap is
 * stretched over the whole view. onSizeChanged records the bounds that onDraw uses for the shadow.
 * The draw filter adds anti-aliasing and bitmap filtering to that drawing pass.
 */
package com.syletor.renyan.views.customimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.syletor.renyan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleShadowImageView extends CircleImageView {
    private Rect viewBounds;
    /**
     * Adds the anti-alias and bitmap-filter flags to every paint used on the canvas while it is
     * set.
     */
    private PaintFlagsDrawFilter drawFilter;
    private Bitmap shadowBitmap;
    private Paint shadowPaint;

    public CircleShadowImageView(Context context) {
        super(context);
        viewBounds = new Rect();
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    public CircleShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewBounds = new Rect();
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    private void init() {
        shadowBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.circle_inner_shadow);
        shadowPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewBounds.set(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        // Set before super.onDraw so the circle image is also drawn with filtering; the shadow
        // follows so it lies on top.
        canvas.setDrawFilter(drawFilter);
        super.onDraw(canvas);

        canvas.drawBitmap(shadowBitmap, null, viewBounds, shadowPaint);

        canvas.restoreToCount(saveCount);
    }
}
