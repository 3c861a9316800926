/*
 * Opens the detail view for a tapped card, passing its position, size and on-screen location;
 * clicks are ignored while a detail is already open.
 */
package com.syletor.renyan.activities;

import android.view.View;

 class CardClickListener implements android.view.View.OnClickListener {
    final AlbumCardsActivity activity;

    CardClickListener(AlbumCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.detailOpened) {
            // The view's tag must hold an Integer position; a null tag throws on unboxing.
            int position = (Integer) view.getTag();
            int width = view.getWidth();
            int height = view.getHeight();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            activity.openCardDetail(position, width, height, location);
        }
    }
}
