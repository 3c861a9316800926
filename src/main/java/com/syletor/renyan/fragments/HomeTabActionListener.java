/*
 * Maps MenuVisibilityListener's hide and show events onto HomeFragment.hideMenu and showMenu, one
 * call each, with no state of its own.
 */
package com.syletor.renyan.fragments;

class HomeTabActionListener implements HomeFragment.MenuVisibilityListener {
    final HomeFragment fragment;
    HomeTabActionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuHide() {
        fragment.hideMenu();
    }

    @Override
    public void onMenuShow() {
        fragment.showMenu();
    }
}
