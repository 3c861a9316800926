/*
 * Finishes the activity hosting EaseChatFragment when the bound view is clicked, which closes the
 * chat screen.
 */
package com.syletor.renyan.fragments;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final EaseChatFragment fragment;
    BackClickListener(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
