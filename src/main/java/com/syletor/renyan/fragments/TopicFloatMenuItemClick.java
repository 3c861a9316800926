/*
 * Debounced click listener from the TopicClassifiedFragment view binder; each accepted click hands
 * the clicked view to the fragment's shared floatMenuClick handler.
 */
package com.syletor.renyan.fragments;

import butterknife.internal.DebouncingOnClickListener;

class TopicFloatMenuItemClick extends DebouncingOnClickListener {
    final TopicClassifiedFragment$$ViewBinder binder;
    final TopicClassifiedFragment fragment;

    TopicFloatMenuItemClick(TopicClassifiedFragment$$ViewBinder binder, TopicClassifiedFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(android.view.View p) {
        this.fragment.floatMenuClick(p);
    }
}
