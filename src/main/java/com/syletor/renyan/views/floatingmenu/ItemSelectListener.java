/*
 * Final step for the picked item: reports it to the menu's item listener with its child index,
 * then sets the item and its label GONE if the menu is still closed.
 */
package com.syletor.renyan.views.floatingmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ItemSelectListener extends AnimatorListenerAdapter {
    final ItemDismissListener owner;

    ItemSelectListener(ItemDismissListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The item listener is optional; without one, the pick only animates.
        if (owner.menu.itemClickListener != null) {
            owner.menu.itemClickListener.onItemClick(owner.item, owner.clickedIndex);
        }
        if (owner.menu.state == FloatingMenu.STATE_CLOSED) {
            owner.item.setVisibility(View.GONE);
            owner.labelView.setVisibility(View.GONE);
        }
    }
}
