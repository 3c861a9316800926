/*
 * Callback contract to attach to a ViewGroup, set menu visibility or hide the menu.
 */
package com.syletor.renyan.fragments;

import android.view.ViewGroup;

public interface FragmentVisibilityCallback {

    void attachTo(ViewGroup viewGroup);

    void setMenuVisible(boolean visible);

    void hideMenu();
}
