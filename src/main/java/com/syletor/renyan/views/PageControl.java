/*
 * Shows one dot per page as a row of TextViews, with the current page at full opacity and the rest
 * dimmed to 0.3. The constructor reads a page count (default 0) and a dot colour (default opaque
 * white) from the PageControl styleable, then builds the dots.
 */
package com.syletor.renyan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syletor.renyan.R;
import com.syletor.renyan.util.AppUtils;

import java.util.ArrayList;

public class PageControl extends LinearLayout {

    /**
     * Left padding in pixels, applied to every dot except the first.
     */
    private static final int dotPadding = 15;

    private int dotColor;

    private ArrayList<TextView> dots;

    public PageControl(Context context, AttributeSet attrs){
        super(context, attrs);
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.PageControl);
        int pageCount = tArray.getInteger(0, 0);
        dotColor = tArray.getColor(1, 0xffffffff);
        tArray.recycle();

        setPageCount(0, pageCount, context);
    }

    public void setPageCount(int currentPage, int pageCount, Context context){
        // Rebuilds from scratch, so each call replaces every dot and the list that setCurrentPage
        // walks.
        this.removeAllViews();
        dots = new ArrayList<TextView>();
        for(int i = 0; i < pageCount; i++){
            TextView tv = new TextView(context);
            tv.setText("\u25cf");
            tv.setTextSize(AppUtils.dpToPx(context, 2.0f));
            tv.setTextColor(dotColor);
            if(i!=0)tv.setPadding(dotPadding, 0, 0, 0);
            dots.add(tv);
            this.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        setCurrentPage(currentPage);
    }

    public void setCurrentPage(int page){
        for(int i = 0; i < dots.size(); i++){
            // A page outside 0..size-1 leaves all dots dimmed; with three dots and page 1, the
            // alphas are 0.3, 1.0, 0.3.
            dots.get(i).setAlpha((i==page)? 1.0f: 0.3f);
        }
    }
}
