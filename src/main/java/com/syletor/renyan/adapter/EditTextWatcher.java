/*
 * Writes each edit of a text row into the matching entry of CreateContentAdapter.contents. The row
 * is found through the position stored in the field's tag at bind time, so a recycled holder
 * writes to the row it is bound to now.
 */
package com.syletor.renyan.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a text row's entity in step with its field: the field's tag holds the row position.
 */
class EditTextWatcher implements TextWatcher {

    final CreateContentAdapter.EditViewHolder holder;
    final CreateContentAdapter adapter;

    EditTextWatcher(CreateContentAdapter.EditViewHolder holder, CreateContentAdapter adapter) {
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
        Object tag = holder.editText.getTag();
        // A missing tag, or a position past the end of contents (for example tag 3 with two
        // entries), drops the change instead of throwing.
        if (tag != null && (Integer) tag < adapter.contents.size()) {
            adapter.contents.get((Integer) tag).setContent(s.toString());
        }
    }
}
