package com.syletor.renyan.fragments.PreviewFragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The about text keeps to one paragraph and maxLength chars, and the counter follows it.
 */
class TagTextWatcher implements TextWatcher {
    final CreateAlbumOverlayFragment fragment;

    TagTextWatcher(CreateAlbumOverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Detached while it edits s, so its own deletions don't call it again midway.
        fragment.mAlbumAboutEdit.removeTextChangedListener(this);
        fragment.removeNewlines(s);
        if (s.length() > fragment.maxLength) {
            s.delete(fragment.maxLength, s.length());
        }
        fragment.mTextCount.setText(fragment.formatCount(s.length()));
        fragment.mAlbumAboutEdit.addTextChangedListener(this);
    }
}
