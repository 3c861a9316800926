/*
 * Back-button handler bound by MessageNotificationActivity's view binder. The debouncing base
 * drops rapid repeat clicks, and each accepted click passes the view on to activity.back.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageNotificationBackListener extends DebouncingOnClickListener {
    final MessageNotificationActivity$$ViewBinder binder;
    final MessageNotificationActivity activity;

    MessageNotificationBackListener(MessageNotificationActivity$$ViewBinder binder, MessageNotificationActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View v) {
        activity.back(v);
    }
}
