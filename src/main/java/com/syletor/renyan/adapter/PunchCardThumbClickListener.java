/*
 * Reports a punch card thumbnail click to a CardThumbAdapter.OnItemClickListener with the holder's
 * root view and its layout position as read at click time; a null listener drops the click.
 */
package com.syletor.renyan.adapter;

import android.view.View;

class PunchCardThumbClickListener
    implements android.view.View.OnClickListener {
    final PunchCardAdapter.CardThumbHolder holder;
    final CardThumbAdapter.OnItemClickListener listener;

    PunchCardThumbClickListener(PunchCardAdapter.CardThumbHolder holder, CardThumbAdapter.OnItemClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null)
            listener.onItemClick(holder.itemView, holder.getLayoutPosition());
    }
}
