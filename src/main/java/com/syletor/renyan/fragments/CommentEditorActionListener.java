/*
 * Sends the comment when the Enter key is released in the comment input.
 */
package com.syletor.renyan.fragments;

import android.view.KeyEvent;
import android.widget.TextView;

class CommentEditorActionListener implements TextView.OnEditorActionListener {
    private final CommentFragment fragment;

    CommentEditorActionListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only a key-up Enter that carries a KeyEvent counts. Any editor action without a KeyEvent
        // returns false and is left to default handling.
        if (event != null && event.getAction() == KeyEvent.ACTION_UP &&
                event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            fragment.sendComment();
            return true;
        } else {
            return false;
        }
    }
}
