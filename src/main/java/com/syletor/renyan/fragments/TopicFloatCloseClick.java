/*
 * Debounced click listener from the TopicClassifiedFragment view binder; the clicked view goes to
 * floatMenuClick, the same handler the other float listeners call.
 */
package com.syletor.renyan.fragments;

import butterknife.internal.DebouncingOnClickListener;

class TopicFloatCloseClick extends DebouncingOnClickListener {
    final TopicClassifiedFragment$$ViewBinder binder;
    final TopicClassifiedFragment fragment;

    TopicFloatCloseClick(TopicClassifiedFragment$$ViewBinder binder, TopicClassifiedFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(android.view.View p) {
        this.fragment.floatMenuClick(p);
    }
}
