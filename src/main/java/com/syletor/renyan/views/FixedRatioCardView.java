package com.syletor.renyan.views;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

/**
 * A CardView whose height spec is two thirds of the width spec's size, in the same mode, before
 * CardView measures.
 */
public class FixedRatioCardView extends CardView {

    public FixedRatioCardView(Context context) {
        super(context);
    }

    public FixedRatioCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedRatioCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(2 * MeasureSpec.getSize(widthMeasureSpec) / 3,
                MeasureSpec.getMode(widthMeasureSpec)));
    }
}
