/*
 * Debounced click listener from the TopicClassifiedFragment view binder; it forwards the clicked
 * view to floatMenuClick, shared by all the float menu listeners here.
 */
package com.syletor.renyan.fragments;

import butterknife.internal.DebouncingOnClickListener;

class TopicFloatShareClick extends DebouncingOnClickListener {
    final TopicClassifiedFragment$$ViewBinder binder;
    final TopicClassifiedFragment fragment;

    TopicFloatShareClick(TopicClassifiedFragment$$ViewBinder binder, TopicClassifiedFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(android.view.View p) {
        this.fragment.floatMenuClick(p);
    }
}
