/*
 * Click listener that calls the fragment's openMap whatever view was clicked, the same action
 * CardItemReloadClickListener performs.
 */
package com.syletor.renyan.fragments;

import android.view.View;

class CardItemLoadMoreClickListener implements View.OnClickListener {
    final CardItemFragment fragment;

    CardItemLoadMoreClickListener(final CardItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openMap();
    }
}
