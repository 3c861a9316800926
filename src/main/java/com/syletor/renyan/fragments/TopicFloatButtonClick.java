/*
 * Debounced click listener from the TopicClassifiedFragment view binder; it passes the clicked
 * view to the shared floatMenuClick, where the view is the only thing that differs.
 */
package com.syletor.renyan.fragments;

import butterknife.internal.DebouncingOnClickListener;

class TopicFloatButtonClick extends DebouncingOnClickListener {
    final TopicClassifiedFragment$$ViewBinder binder;
    final TopicClassifiedFragment fragment;

    TopicFloatButtonClick(TopicClassifiedFragment$$ViewBinder binder, TopicClassifiedFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(android.view.View p) {
        this.fragment.floatMenuClick(p);
    }
}
