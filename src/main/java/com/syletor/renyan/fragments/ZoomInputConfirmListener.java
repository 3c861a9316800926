package com.syletor.renyan.fragments;

import android.view.View;
import android.widget.EditText;

class ZoomInputConfirmListener implements View.OnClickListener {
    final EaseChatFragment fragment;
    final EditText input;

    ZoomInputConfirmListener(EaseChatFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        fragment.inputDialog.dismiss();
        // The input is a fraction scaled by 100 and truncated: 1.5 becomes 150 and 0.333 becomes
        // 33. Non-numeric text is ignored after the dialog is already dismissed.
        float percent;
        try {
            percent = Float.parseFloat(input.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        int zoom = (int) (percent * 100);
        fragment.applyZoom(zoom);
    }
}
