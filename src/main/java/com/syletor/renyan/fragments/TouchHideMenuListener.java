/*
 * On any touch of the bound view, closes the chat fragment's extend menus and its input menu's
 * extend container. It returns false so the touch is not consumed and the view still handles it.
 */
package com.syletor.renyan.fragments;

import android.view.MotionEvent;
import android.view.View;

class TouchHideMenuListener implements View.OnTouchListener {
    final EaseChatFragment fragment;
    TouchHideMenuListener(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.closeExtendMenus();
        fragment.inputMenu.hideExtendMenuContainer();
        return false;
    }
}
