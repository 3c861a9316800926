/*
 * Closes the chat fragment's dialog when the bound view is clicked, so fragment.dialog must
 * already be set.
 */
package com.syletor.renyan.fragments;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final EaseChatFragment fragment;

    DismissDialogListener(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
