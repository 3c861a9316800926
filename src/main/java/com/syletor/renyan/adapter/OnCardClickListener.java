package com.syletor.renyan.adapter;

import android.view.View;

/**
 * A click on a card's overlay, handed on as onItemClick(view).
 */
abstract class OnCardClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        onItemClick(view);
    }

    public abstract void onItemClick(View view);
}
