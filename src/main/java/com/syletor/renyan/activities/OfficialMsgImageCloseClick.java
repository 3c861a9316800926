/*
 * Closes the official message image screen when the bound view is tapped. These clicks are not
 * debounced.
 */
package com.syletor.renyan.activities;

import android.view.View;

class OfficialMsgImageCloseClick implements View.OnClickListener {
    final OfficialMsgImageActivity activity;

    OfficialMsgImageCloseClick(OfficialMsgImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
