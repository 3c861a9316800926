package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

/**
 * The signed-in user's profile is kept (application and store) and the main screen opens; a
 * refused fetch shows the server's message.
 */
class EnterItemSuccessListener implements Action1 {
    final EnterActivity activity;
    final int tag;

    EnterItemSuccessListener(EnterActivity activity, int tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void call(Object profile) {
        handleProfile((Profile) profile);
    }

    public void handleProfile(Profile profile) {
        activity.hideLoading();
        if (profile.getRetcode() == 1) {
            activity.contentRepository.cacheProfile(activity, tag, profile.getProfile());
            activity.goToMain();
        } else {
            ToastUtils.showShortToast(profile.getMsg());
        }
    }
}
