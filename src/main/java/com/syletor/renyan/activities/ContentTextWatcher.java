package com.syletor.renyan.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recounts the words of the card editor after each change. (The older editor has its own
 * watcher of this name, which also keeps the draft.)
 */
class ContentTextWatcher implements TextWatcher {
    final CreateCardContentActivity cardActivity;

    ContentTextWatcher(CreateCardContentActivity activity) {
        this.cardActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        cardActivity.updateWordCount(s);
    }
}
