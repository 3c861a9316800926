package com.syletor.renyan.views.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Indicator shown at the right edge of an HPullRefreshLayout while it is pulled there.
 */
public class RightView extends TextView {

    public RightView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("最新");
    }
}
