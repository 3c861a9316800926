/*
 * Opens InviteRequestActivity from the contact list fragment whenever the view this listener is
 * set on is clicked, and it passes no extras.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.activities.InviteRequestActivity;

class InviteRequestClickListener implements View.OnClickListener {
    private final ContactListFragment fragment;

    InviteRequestClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), InviteRequestActivity.class));
    }
}
