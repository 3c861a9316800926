/*
 * Reacts to each card list scroll by showing or hiding the menu by scroll direction and loading
 * the next page near the end. needsRefresh acts as a gate. It is cleared before page is
 * incremented and loadCards is called, so one page request runs until CardsLoadedCallback sets it
 * again.
 */
package com.syletor.renyan.fragments;

import android.support.v7.widget.RecyclerView;

class CardScrollListener extends RecyclerView.OnScrollListener {
    final HomeCardFragment fragment;

    CardScrollListener(HomeCardFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int firstVisibleItem = fragment.layoutManager.getChildCount();
        int totalItemCount = fragment.layoutManager.getItemCount();
        int visibleItemCount = fragment.layoutManager.findFirstVisibleItemPosition();
        if (Math.abs(dy) > 5 && fragment.menuListener != null) {
            if (dy > 0){
                fragment.menuListener.onMenuHide();
            }else if (dy < 0){
                fragment.menuListener.onMenuShow();
            }
        }
        // Example: 5 children plus first position 15 reaches a total of 20, so page goes up by one
        // and that page is loaded.
        if (fragment.needsRefresh && (firstVisibleItem + visibleItemCount) >= totalItemCount) {
            fragment.needsRefresh = false;
            ++fragment.page;
            fragment.loadCards(fragment.page);
        }
    }
}
