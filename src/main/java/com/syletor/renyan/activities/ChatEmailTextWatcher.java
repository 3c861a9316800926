/*
 * Copies the chat input into the activity's draft field as the user types.
 */
package com.syletor.renyan.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the text being typed as the draft.
 */
class ChatEmailTextWatcher implements TextWatcher {
    final ChatEmailActivity activity;

    ChatEmailTextWatcher(ChatEmailActivity activity) {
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
        // Runs after every edit, so draftText always matches the box, including "" once it is
        // cleared.
        activity.draftText = s.toString();
    }
}
