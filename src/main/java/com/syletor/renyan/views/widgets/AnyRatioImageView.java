package com.syletor.renyan.views.widgets;

import android.content.Context;
import android.widget.ImageView;

/**
 * An ImageView whose height follows its width at a fixed ratio (height = width * ratio; 1f gives
 * a square). The picture is cropped to fill it.
 */
public class AnyRatioImageView extends ImageView {
    private final float ratio;

    public AnyRatioImageView(Context context, float ratio) {
        super(context);
        this.ratio = ratio;
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (width * ratio));
    }
}
