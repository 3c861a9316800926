package com.syletor.renyan.activities;

import android.view.View;

/**
 * 确定 in the draft dialog puts the saved text and picture back into the editor.
 */
class RestoreDraftConfirmListener implements View.OnClickListener {
    final CreateContentActivity activity;

    RestoreDraftConfirmListener(CreateContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.restoreDraft();
    }
}
