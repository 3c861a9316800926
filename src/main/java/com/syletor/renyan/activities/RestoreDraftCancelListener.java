package com.syletor.renyan.activities;

import android.view.View;

/**
 * 取消 in the draft dialog throws the saved draft away.
 */
class RestoreDraftCancelListener implements View.OnClickListener {
    final CreateContentActivity activity;

    RestoreDraftCancelListener(CreateContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clearDraft();
    }
}
