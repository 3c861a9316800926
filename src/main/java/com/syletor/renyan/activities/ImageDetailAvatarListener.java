/*
 * Hides the profile avatar view when the image detail view reports opening, and makes it visible
 * again on close. GONE also frees the avatar's layout space while detail is shown.
 */
package com.syletor.renyan.activities;

import android.view.View;

class ImageDetailAvatarListener implements ImageDetailActivity.ImageDetailCallback {
    final OtherProfileActivity activity;

    ImageDetailAvatarListener(OtherProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        activity.mAvatar.setVisibility(View.GONE);
    }

    @Override
    public void onClose() {
        activity.mAvatar.setVisibility(View.VISIBLE);
    }
}
