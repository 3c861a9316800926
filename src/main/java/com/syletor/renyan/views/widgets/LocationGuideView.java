package com.syletor.renyan.views.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A one-time guide laid over the whole window (the card screens add it to the decor view): a
 * dimmed cover with a hint about the card's location. A tap on it is handled by the screen, which
 * calls dismiss().
 */
public class LocationGuideView extends FrameLayout {

    public LocationGuideView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        setClickable(true);
        TextView hint = new TextView(context);
        hint.setTextColor(Color.WHITE);
        hint.setText("点击卡片上的位置，查看它写在哪里");
        addView(hint, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Takes the guide off the window.
     */
    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
