/*
 * Click listener that calls openComments on the owning CardItemFragment; which view was clicked is
 * not looked at.
 */
package com.syletor.renyan.fragments;

import android.view.View;

class CardItemRefreshClickListener implements View.OnClickListener {
    final CardItemFragment fragment;

    CardItemRefreshClickListener(final CardItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openComments();
    }
}
