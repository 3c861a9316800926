/*
 * Ends an item's closing chain: it hides the item and label if the menu is still closed, and
 * always releases the animating lock so that new clicks are accepted.
 */
package com.syletor.renyan.views.floatingmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class RetractEndListener extends AnimatorListenerAdapter {
    final ItemRetractListener owner;

    RetractEndListener(ItemRetractListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (owner.menu.state == FloatingMenu.STATE_CLOSED) {
            owner.item.setVisibility(View.GONE);
            owner.label.setVisibility(View.GONE);
        }
        owner.menu.animating = false;
    }
}
