package com.syletor.renyan.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The watcher CustomEditText attaches on every construction path. Its callers ask nothing of it
 * beyond being a TextWatcher for that field, so it leaves the text as typed.
 */
class TextChangeWatcher implements TextWatcher {
    final CustomEditText editText;

    TextChangeWatcher(CustomEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
