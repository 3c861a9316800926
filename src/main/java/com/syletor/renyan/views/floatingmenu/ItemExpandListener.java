/*
 * Second step of opening: once an item has slid out, it unfolds the item's label in 100 ms and
 * hands off to MenuUnlockListener, which re-enables the item and releases the lock.
 */
package com.syletor.renyan.views.floatingmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ItemExpandListener extends AnimatorListenerAdapter {

    final FloatingMenu menu;
    final View label;
    final View item;

    ItemExpandListener(FloatingMenu menu, View label, View item) {
        this.menu = menu;
        this.label = label;
        this.item = item;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        label.animate()
                .setListener(new MenuUnlockListener(this))
                .scaleX(1f).setDuration(100).start();
    }
}
