/*
 * Runnable that shows a short toast with the given message in the fragment's activity, so the
 * toast can be posted to the UI thread.
 */
package com.syletor.renyan.fragments;

import android.widget.Toast;

class ToastTask implements Runnable {
    final EaseChatFragment fragment;
    final String message;

    ToastTask(EaseChatFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
