package com.syletor.renyan.views;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

/**
 * A CardView whose height spec is computed from the width spec as 2 * spec / 3 before CardView
 * measures.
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
        super.onMeasure(widthMeasureSpec, 2*widthMeasureSpec / 3);
    }
}
