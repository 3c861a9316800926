/*
 * Runs once an item's label has folded during a dismiss and picks the item's next animation: the
 * picked item grows to 1.5 times its size and fades over 300 ms, while each other item shrinks to
 * nothing and fades over 200 ms.
 */
package com.syletor.renyan.views.floatingmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ItemDismissListener extends AnimatorListenerAdapter {
    final int index;
    final int clickedIndex;
    final View item;
    final View labelView;
    final FloatingMenu menu;

    ItemDismissListener(FloatingMenu menu, int index, int clickedIndex, View item, View labelView) {
        this.menu = menu;
        this.index = index;
        this.clickedIndex = clickedIndex;
        this.item = item;
        this.labelView = labelView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Both values are child indices, so equality marks the picked item; ItemSelectListener and
        // ItemHideListener read this object's fields.
        if (index == clickedIndex) {
            item.animate()
                    .scaleX(1.5f)
                    .scaleY(1.5f)
                    .setDuration(300)
                    .alpha(0f)
                    .setListener(new ItemSelectListener(this))
                    .start();
        } else {
            item.animate().scaleX(0f).scaleY(0f)
                    .alpha(0f).setDuration(200)
                    .setListener(new ItemHideListener(this))
                    .start();
        }
    }
}
