package com.syletor.renyan.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.syletor.renyan.utils.PreferenceStore;

/**
 * Recounts the words of a card editor after each change. In the older editor the text is also
 * kept as the draft offered back on the next visit.
 */
class ContentTextWatcher implements TextWatcher {
    final CreateCardContentActivity cardActivity;
    final CreateContentActivity contentActivity;

    ContentTextWatcher(CreateCardContentActivity activity) {
        this.cardActivity = activity;
        this.contentActivity = null;
    }

    ContentTextWatcher(CreateContentActivity activity) {
        this.cardActivity = null;
        this.contentActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (cardActivity != null) {
            cardActivity.updateWordCount(s);
        } else {
            contentActivity.countWords(s);
            PreferenceStore.setContent(contentActivity, s.toString(), CreateContentActivity.CARD_PREF_KEY);
        }
    }
}
