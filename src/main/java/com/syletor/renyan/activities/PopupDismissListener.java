/*
 * Click handler that closes the given PopupWindow from MainActivity when the attached view is
 * tapped. Nothing else on the activity changes.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {
    final MainActivity activity;
    final PopupWindow popupWindow;

    PopupDismissListener(MainActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
