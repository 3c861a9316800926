/*
 * Ties the comment screen's send button to whether the input is empty.
 */
package com.syletor.renyan.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The send button is enabled only while the comment input holds text.
 */
class CardCommentTextWatcher implements TextWatcher {
    final CardCommentActivity activity;

    CardCommentTextWatcher(CardCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checked after each edit, so clearing the box disables the button again; whitespace alone
        // still counts as text and enables it.
        activity.mSendBtn.setEnabled(s.length() > 0);
    }
}
