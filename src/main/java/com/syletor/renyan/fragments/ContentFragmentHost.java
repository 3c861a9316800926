package com.syletor.renyan.fragments;

/**
 * A page of MainContentActivity's looping pager: the FragmentVisibilityCallback calls that attach
 * its strip to the shared holder, mark it current and fade it in, plus the back key while the page
 * shows a card detail.
 */
public interface ContentFragmentHost extends FragmentVisibilityCallback {

    default boolean hasBackAction() {
        return false;
    }

    default void handleBack() {
    }
}
