/*
 * Second step of closing from the toggle: once the label has folded, it slides the item by (-x, y)
 * and fades it out over 200 ms.
 */
package com.syletor.renyan.views.floatingmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.OvershootInterpolator;

class ItemRetractListener extends AnimatorListenerAdapter {
    final FloatingMenu menu;
    final View item;
    final int x;
    final int y;
    final View label;

    ItemRetractListener(FloatingMenu menu, View item, int x, int y, View label) {
        this.menu = menu;
        this.item = item;
        this.x = x;
        this.y = y;
        this.label = label;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // x and y are the offsets animateItems used for the slide-out, so the item ends on the
        // button's position before RetractEndListener hides it.
        item
                .animate().setListener(null)
                .translationX(x * -1)
                .translationY(y * 1)
                .alpha(0f).setDuration(200)
                .setListener(new RetractEndListener(this))
                .setInterpolator(new OvershootInterpolator(2))
                .start();
    }
}
