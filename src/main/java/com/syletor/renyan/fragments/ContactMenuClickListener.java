/*
 * Removes the fragment's selected contact when the menu view is clicked, passing that view along.
 * With no contact selected, the click does nothing.
 */
package com.syletor.renyan.fragments;

import android.view.View;

class ContactMenuClickListener implements View.OnClickListener {
    private final ContactListFragment fragment;

    ContactMenuClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.selectedContact != null) {
            fragment.removeFriend(v, fragment.selectedContact);
        }
    }
}
