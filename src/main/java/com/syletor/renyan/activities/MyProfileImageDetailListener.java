/*
 * Hides the profile avatar (8 is View.GONE) while the image detail is open, and shows it again (0
 * is View.VISIBLE) when the detail closes.
 */
package com.syletor.renyan.activities;

class MyProfileImageDetailListener implements ImageDetailActivity.ImageDetailCallback {
    final MyProfileActivity activity;

    MyProfileImageDetailListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    public void onOpen() {
        activity.mAvatar.setVisibility(8);
    }

    public void onClose() {
        activity.mAvatar.setVisibility(0);
    }
}
