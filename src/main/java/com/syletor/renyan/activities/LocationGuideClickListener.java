/*
 * Click handler for the location guide on the card detail screen. It dismisses the guide and
 * stores in the user's settings that the guide has been seen.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.util.AppPrefs;
import com.syletor.renyan.util.BitUtil;
import com.syletor.renyan.views.widgets.LocationGuideView;

class LocationGuideClickListener implements View.OnClickListener {
    final CardDetailActivity activity;
    final LocationGuideView guide;

    LocationGuideClickListener(final CardDetailActivity activity, final LocationGuideView guide) {
        this.activity = activity;
        this.guide = guide;
    }

    @Override
    public void onClick(View v) {
        guide.dismiss();
        // remember in the user's settings that this guide was shown
        int guides = AppPrefs.getUidSetting(activity, activity.getUserId());
        int changed = BitUtil.setBit(1 << 14, guides);
        AppPrefs.setUidSetting(activity, activity.getUserId(), changed);
    }
}
