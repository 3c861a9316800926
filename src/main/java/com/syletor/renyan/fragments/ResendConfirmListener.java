/*
 * Carries the message chosen for resending into the confirmation dialog's positive button. On
 * click it passes the message to the chat fragment, reached through the MessageItemClickListener.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.hyphenate.chat.EMMessage;

class ResendConfirmListener implements View.OnClickListener {
    final MessageItemClickListener listener;
    final  EMMessage message;
    ResendConfirmListener(MessageItemClickListener listener,EMMessage message) {
        this.listener = listener;
        this.message = message;
    }
    @Override
    public void onClick(View v) {
        listener.fragment.resendMessage(message);
    }
}
