/*
 * Handles the context menu's save entry by calling saveImage on the parent listener's activity,
 * then returns false, leaving the click unconsumed.
 */
package com.syletor.renyan.activities;

import android.view.MenuItem;

class SaveImageMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final ImageDetailContextMenuListener parent;

    SaveImageMenuItemListener(ImageDetailContextMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        parent.activity.saveImage();
        return false;
    }
}
