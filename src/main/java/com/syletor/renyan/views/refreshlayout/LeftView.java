package com.syletor.renyan.views.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Indicator shown at the left edge of an HPullRefreshLayout while it is pulled there.
 */
public class LeftView extends TextView {

    public LeftView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("历史");
    }
}
