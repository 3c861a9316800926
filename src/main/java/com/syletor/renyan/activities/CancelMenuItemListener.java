/*
 * Handles the cancel entry of the image context menu and performs no action of its own.
 */
package com.syletor.renyan.activities;

import android.view.MenuItem;

class CancelMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final ImageDetailContextMenuListener parent;

    CancelMenuItemListener(ImageDetailContextMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // False leaves the click unconsumed, so default menu handling goes on.
        return false;
    }
}
