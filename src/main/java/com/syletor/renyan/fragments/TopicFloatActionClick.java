/*
 * Debounced click listener from the TopicClassifiedFragment view binder; it forwards the clicked
 * view to floatMenuClick, which the other float menu listeners share.
 */
package com.syletor.renyan.fragments;

import butterknife.internal.DebouncingOnClickListener;

class TopicFloatActionClick extends DebouncingOnClickListener {
    final TopicClassifiedFragment$$ViewBinder binder;
    final TopicClassifiedFragment fragment;

    TopicFloatActionClick(TopicClassifiedFragment$$ViewBinder binder, TopicClassifiedFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(android.view.View p) {
        this.fragment.floatMenuClick(p);
    }
}
