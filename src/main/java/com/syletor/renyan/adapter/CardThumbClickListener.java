/*
 * Reports a card thumbnail click to the given OnItemClickListener with the holder's root view and
 * its layout position as read at click time; a null listener drops the click.
 */
package com.syletor.renyan.adapter;

import android.view.View;

class CardThumbClickListener implements android.view.View.OnClickListener {
    final CardThumbAdapter.CardThumbHolder holder;
    final CardThumbAdapter.OnItemClickListener listener;

    CardThumbClickListener(CardThumbAdapter.CardThumbHolder holder, CardThumbAdapter.OnItemClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null)
            listener.onItemClick(holder.itemView, holder.getLayoutPosition());
    }
}
