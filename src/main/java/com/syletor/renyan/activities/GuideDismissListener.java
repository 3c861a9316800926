package com.syletor.renyan.activities;

import android.view.View;

/**
 * Confirm button of the album pager's guide popup: closes the popup.
 */
class GuideDismissListener implements View.OnClickListener {

    final AlbumSpreadCardDetailActivity activity;

    GuideDismissListener(AlbumSpreadCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.guidePopup.dismiss();
    }
}
