/*
 * Passes CommonDialog's checkbox changes to the caller's listener with the same button and state.
 * Unlike the click wrappers it does not dismiss the dialog. The listener must be non-null, as it
 * is called without a check.
 */
package com.syletor.renyan.views.dialog;

import android.widget.CompoundButton;

class CheckChangedListener implements CompoundButton.OnCheckedChangeListener {
    final CommonDialog dialog;
    final CompoundButton.OnCheckedChangeListener listener;

    CheckChangedListener(CommonDialog dialog, CompoundButton.OnCheckedChangeListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            listener.onCheckedChanged(buttonView, true);
        } else {
            listener.onCheckedChanged(buttonView, false);
        }
    }
}
