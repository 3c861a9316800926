/*
 * Dismisses the card detail screen's guide popup when the view this listener is attached to is
 * clicked.
 */
package com.syletor.renyan.activities;

import android.view.View;

class CardDetailDismissClickListener implements View.OnClickListener {
    final CardDetailActivity activity;

    CardDetailDismissClickListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.guidePopup.dismiss();
    }
}
