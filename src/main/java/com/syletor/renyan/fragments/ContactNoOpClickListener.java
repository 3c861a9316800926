/*
 * Click listener whose onClick ignores every click on the view it is set on.
 */
package com.syletor.renyan.fragments;

import android.view.View;

class ContactNoOpClickListener implements View.OnClickListener {
    private final ContactListFragment fragment;

    ContactNoOpClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
