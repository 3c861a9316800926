/*
 * Debounced click handler from the profile view binder. It forwards a tap, together with the
 * clicked avatar view, to the activity's onAvatarClick.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OtherProfileAvatarClick extends DebouncingOnClickListener {
    final OtherProfileActivity$$ViewBinder binder;
    final OtherProfileActivity activity;

    OtherProfileAvatarClick(OtherProfileActivity$$ViewBinder binder, OtherProfileActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onAvatarClick(view);
    }
}
