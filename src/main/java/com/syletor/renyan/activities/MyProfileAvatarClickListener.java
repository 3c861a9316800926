/*
 * Avatar click handler from MyProfileActivity's view binder. The debouncing base drops rapid
 * repeat clicks, and each accepted click passes the view to onAvatarClick.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyProfileAvatarClickListener extends DebouncingOnClickListener {
    final MyProfileActivity$$ViewBinder binder;
    final MyProfileActivity activity;

    MyProfileAvatarClickListener(MyProfileActivity$$ViewBinder binder, MyProfileActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View v) {
        activity.onAvatarClick(v);
    }
}
