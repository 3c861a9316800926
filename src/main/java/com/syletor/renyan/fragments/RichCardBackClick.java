/*
 * Debounced click listener tied to a RichCardItemFragment and its view binder; each accepted click
 * is forwarded to the fragment's onBackClick.
 */
package com.syletor.renyan.fragments;

import butterknife.internal.DebouncingOnClickListener;

class RichCardBackClick extends DebouncingOnClickListener {
    final RichCardItemFragment$$ViewBinder binder;
    final RichCardItemFragment fragment;

    RichCardBackClick(RichCardItemFragment$$ViewBinder binder, RichCardItemFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(android.view.View p) {
        this.fragment.onBackClick();
    }
}
