/*
 * Click handler for a location guide view: it dismisses the guide, then updates the current user's
 * stored setting.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.util.AppPrefs;
import com.syletor.renyan.util.BitUtil;
import com.syletor.renyan.views.widgets.LocationGuideView;

class GuideClickListener implements View.OnClickListener {
    final DynamaticCardDetailActivity activity;
    final LocationGuideView view;

    GuideClickListener(DynamaticCardDetailActivity activity, LocationGuideView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.dismiss();
        // The stored per-user setting and 16384 go through BitUtil.setBit, and the result is
        // written back under the same user id.
        int guideSetting = BitUtil.setBit(16384, AppPrefs.getUidSetting(activity, activity.getUserId()));
        AppPrefs.setUidSetting(activity, activity.getUserId(), guideSetting);
    }
}
