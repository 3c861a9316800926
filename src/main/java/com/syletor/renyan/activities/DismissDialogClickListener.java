/*
 * Click handler that dismisses the card detail activity's guide popup, which must already exist
 * when the click arrives.
 */
package com.syletor.renyan.activities;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final DynamaticCardDetailActivity activity;

    DismissDialogClickListener(DynamaticCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.guidePopup.dismiss();
    }
}
