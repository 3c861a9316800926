/*
 * Ends an item's opening chain after its label unfolds: the item takes clicks and focus again, and
 * the menu's animating lock is released.
 */
package com.syletor.renyan.views.floatingmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MenuUnlockListener extends AnimatorListenerAdapter {
    final ItemExpandListener owner;

    MenuUnlockListener(ItemExpandListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.item.setClickable(true);
        owner.item.setFocusable(true);
        owner.menu.animating = false;
    }
}
