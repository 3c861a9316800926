/*
 * Debounced click handler, created with the view binder, that sends clicks on the chat screen's
 * back control to the activity's back method.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatEmailBackClickListener extends DebouncingOnClickListener {
    final ChatEmailActivity$$ViewBinder binder;
    final ChatEmailActivity activity;

    ChatEmailBackClickListener(ChatEmailActivity$$ViewBinder binder, ChatEmailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.back(view);
    }
}
