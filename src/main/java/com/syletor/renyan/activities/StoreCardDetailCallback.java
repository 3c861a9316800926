/*
 * Keeps the store grid in step with the card detail screen. It scrolls to the page being shown,
 * supplies the view used for the transition, and hides or restores that view around exit.
 */
package com.syletor.renyan.activities;

import android.view.View;

class StoreCardDetailCallback implements StoreCardsDetailActivity.CardDetailCallbacks {
    final MyStoreActivity activity;
    /**
     * Position of the card the detail screen was opened from; prepareExit scrolls back to it.
     */
    final int position;

    StoreCardDetailCallback(MyStoreActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public View getViewAt(int position) {
        View view = activity.layoutManager.getViewAtPosition(position);
        // Remembered so that animateExit and resetPage hide and restore this same view.
        activity.placeholderView = view;
        return view;
    }

    @Override
    public void onPageHidden(int pos) {
        activity.layoutManager.scrollToPosition(pos);
    }

    @Override
    public void onPageSelected(int pos) {

    }

    @Override
    public void prepareExit() {
        activity.layoutManager.scrollToPosition(position);
    }

    @Override
    public void animateExit() {
        if (activity.placeholderView != null) {
            activity.placeholderView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void resetPage() {
        if (activity.placeholderView != null) {
            activity.placeholderView.setVisibility(View.VISIBLE);
        }
        // Cleared so that the next getViewAt call supplies the view to use.
        activity.placeholderView = null;
    }

    @Override
    public void release() {
        // Clears the navigating flag, which StoreCardsRefreshSuccess checks before pushing new
        // pages to the detail screen.
        activity.isNavigating = false;
    }
}
