/*
 * Ends the shrink of an item that was not picked, setting the item and its label GONE only if the
 * menu is still closed, so a reopen in between keeps them.
 */
package com.syletor.renyan.views.floatingmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ItemHideListener extends AnimatorListenerAdapter {
    final ItemDismissListener owner;

    ItemHideListener(ItemDismissListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (owner.menu.state == FloatingMenu.STATE_CLOSED) {
            owner.item.setVisibility(View.GONE);
            owner.labelView.setVisibility(View.GONE);
        }
    }
}
