/*
 * Debounced handler for the friend button on another user's profile. Each tap calls addfriend and
 * then addOrCancelFriend on the activity, in that order, and ignores the clicked view.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OtherProfileAddFriendClick extends DebouncingOnClickListener {
    final OtherProfileActivity$$ViewBinder binder;
    final OtherProfileActivity activity;

    OtherProfileAddFriendClick(OtherProfileActivity$$ViewBinder binder, OtherProfileActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.addfriend();
        activity.addOrCancelFriend();
    }
}
