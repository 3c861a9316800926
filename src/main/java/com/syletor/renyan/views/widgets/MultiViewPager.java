package com.syletor.renyan.views.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that shows several pages side by side: the current page takes the middle third of
 * the width and its neighbours show in the padding on either side (the main screen's tab titles).
 */
public class MultiViewPager extends ViewPager {

    private static final int VISIBLE_PAGES = 3;

    public MultiViewPager(Context context) {
        this(context, null);
    }

    public MultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        setClipChildren(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = MeasureSpec.getSize(widthMeasureSpec) / VISIBLE_PAGES;
        if (getPaddingLeft() != side || getPaddingRight() != side) {
            setPadding(side, getPaddingTop(), side, getPaddingBottom());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
