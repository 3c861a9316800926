/*
 * Handles a click on one item: unless the menu is animating, it starts the dismiss animations for
 * that child index and flips the menu to closed.
 */
package com.syletor.renyan.views.floatingmenu;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final FloatingMenu menu;
    final int itemIndex;

    ItemClickListener(FloatingMenu menu, int itemIndex) {
        this.menu = menu;
        this.itemIndex = itemIndex;
    }

    @Override
    public void onClick(View v) {
        if (!menu.animating) {
            menu.animateItemsAway(itemIndex);
            menu.toggleState();
        }
    }
}
