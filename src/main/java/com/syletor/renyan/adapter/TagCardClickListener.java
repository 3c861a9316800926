/*
 * Reports a tag card click with the clicked view itself (not the holder's root) and the holder's
 * layout position as read at click time; a null listener drops the click.
 */
package com.syletor.renyan.adapter;

import android.view.View;

class TagCardClickListener implements android.view.View.OnClickListener {
    final TagCardThumbAdapter.TagCardHolder holder;
    final TagCardThumbAdapter.OnItemClickListener listener;

    TagCardClickListener(TagCardThumbAdapter.TagCardHolder holder, TagCardThumbAdapter.OnItemClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null)
            listener.onItemClick(view, holder.getLayoutPosition());
    }
}
