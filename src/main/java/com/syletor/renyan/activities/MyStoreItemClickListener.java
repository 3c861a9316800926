/*
 * Opens the card detail for a tapped store item.
 */
package com.syletor.renyan.activities;

import android.view.View;

class MyStoreItemClickListener implements View.OnClickListener {
    final MyStoreActivity activity;

    MyStoreItemClickListener(MyStoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        int position = ((Integer) v.getTag()).intValue();
        // Passes the item's width and height, its on-screen top-left corner from
        // getLocationOnScreen, and the tag position to openCardDetail.
        int itemX = v.getWidth();
        int itemY = v.getHeight();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        activity.openCardDetail(position, itemX, itemY, location);
    }
}
