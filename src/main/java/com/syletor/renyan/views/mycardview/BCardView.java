package com.syletor.renyan.views.mycardview;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

/**
 * The card frame of an album's card list: a CardView that holds one card template's item view.
 */
public class BCardView extends CardView {

    public BCardView(Context context) {
        super(context);
    }

    public BCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
