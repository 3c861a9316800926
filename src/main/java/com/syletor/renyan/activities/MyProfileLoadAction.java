/*
 * Rx success callback that stores a loaded profile and redraws the profile screen.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class MyProfileLoadAction implements Action1 {
    final MyProfileActivity activity;

    MyProfileLoadAction(MyProfileActivity activity) {
        this.activity = activity;
    }

    public void call(Object value) {
        showProfile((Profile) value);
    }

    public void showProfile(Profile response) {
        if (response.getRetcode() == 1) {
            // The field is set before the other calls because cacheProfile reads it back from the
            // activity. The cache is keyed by the profile's own uid. Any retcode other than 1 only
            // shows the message as a toast.
            activity.profile = response.getProfile();
            activity.profileRepository.cacheProfile(activity, activity.profile.getUid(), activity.profile);
            activity.showProfile(true);
            activity.showCounts(response.getAlbumSubscribeTimes(), response.getCardViewTimes(), response.getCardCount());
            activity.updateSexIcon();
            return;
        }
        ToastUtils.showShortToast(response.getMsg());
    }
}
