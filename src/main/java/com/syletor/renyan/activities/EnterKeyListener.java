/*
 * Editor action listener for EditProfileActivity that reports an action as handled only for an
 * Enter key event; any other action is left to default handling.
 */
package com.syletor.renyan.activities;

import android.view.KeyEvent;
import android.widget.TextView;

class EnterKeyListener implements TextView.OnEditorActionListener {
    final EditProfileActivity activity;

    EnterKeyListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME actions deliver no key event
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
