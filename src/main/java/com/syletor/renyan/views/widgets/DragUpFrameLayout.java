package com.syletor.renyan.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame under a card's content in the card pages. The card fragments bind it and hand their
 * touch gestures to the GestureFrameLayout around it; it holds its children as a FrameLayout does.
 */
public class DragUpFrameLayout extends FrameLayout {

    public DragUpFrameLayout(Context context) {
        super(context);
    }

    public DragUpFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
