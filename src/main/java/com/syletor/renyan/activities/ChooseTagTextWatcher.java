/*
 * Copies the tag input into the field the choose-tag screen returns.
 */
package com.syletor.renyan.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The typed text becomes the sub tag that the screen returns.
 */
class ChooseTagTextWatcher implements TextWatcher {
    final ChooseTagActivity activity;

    ChooseTagTextWatcher(ChooseTagActivity activity) {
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
        // Set after every edit, so the returned value is the box's text at that moment, including
        // "" once it is cleared.
        activity.subTagValue = s.toString();
    }
}
