/*
 * Rx success callback for the publisher profile: on retcode 1 it loads the profile's small picture
 * as the publisher photo, otherwise it toasts the server message.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

 class ProfileAction implements Action1 {
    final AlbumCardsActivity activity;

    ProfileAction(AlbumCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object response) {
        onProfile((Profile) response);
    }

    public void onProfile(Profile result) {
        if (result.getRetcode() == 1) {
            // Assumes getProfile is non-null whenever retcode is 1.
            activity.loadPublisherPhoto(result.getProfile().getSmallPicture());
        } else {
            ToastUtils.showShortToast(result.getMsg());
        }
    }
}
