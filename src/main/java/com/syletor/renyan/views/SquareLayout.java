/*
 * Measures a RelativeLayout as a square whose side is the width it is offered, by passing one
 * exact width spec for both dimensions.
 */
package com.syletor.renyan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    public SquareLayout(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public SquareLayout (Context context){
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for exact and at-most specs and 0 for unspecified
        // ones; that value then becomes the exact side.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);

        // A width spec of at most 400 yields an exact 400 by 400 layout, whatever the height spec.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
