/*
 * Click handler for the dialog's positive button: runs the caller's listener when one was given,
 * then dismisses the dialog.
 */
package com.syletor.renyan.views.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final CommonDialog dialog;
    final View.OnClickListener listener;

    ConfirmClickListener(CommonDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        dialog.dialog.dismiss();
    }
}
