/*
 * Returns the current display width in pixels from the context's resource metrics.
 */
package com.syletor.renyan.util;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
