/*
 * Click listener with an empty onClick, so a click on a view holding it has no effect.
 */
package com.syletor.renyan.fragments;

import android.view.View;

class ConversationNoOpClickListener implements View.OnClickListener {
    final ConversationListFragment fragment;

    ConversationNoOpClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
