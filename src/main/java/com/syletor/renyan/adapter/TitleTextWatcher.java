/*
 * Writes the name field's whole current text into CreateAlbumAdapter's album as its name after
 * each change, so the album matches what is typed. Only afterTextChanged acts; the other two
 * callbacks do nothing.
 */
package com.syletor.renyan.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the album's name in step with the name row's text.
 */
class TitleTextWatcher implements TextWatcher {
    final CreateAlbumAdapter.AlbumNameHolder holder;
    final CreateAlbumAdapter adapter;

    TitleTextWatcher(CreateAlbumAdapter.AlbumNameHolder holder, CreateAlbumAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The album is read from the adapter on every change, so edits go to whichever album the
        // adapter holds at that moment.
        adapter.album.setName(s.toString());
    }
}
