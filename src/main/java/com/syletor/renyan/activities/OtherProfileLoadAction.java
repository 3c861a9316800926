/*
 * Success callback for OtherProfileActivity's profile load: a result with retcode 1 is stored on
 * the activity, then the profile is bound, the counts are set and the friend state is refreshed,
 * in that order.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class OtherProfileLoadAction implements Action1 {

    final OtherProfileActivity activity;

    OtherProfileLoadAction(OtherProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleProfile((Profile) o);
    }

    public void handleProfile(Profile result) {
        // Retcode 1 is the only success value; 0 or any other code skips every update and only
        // toasts the server message.
        if (result.getRetcode() == 1) {
            activity.profile = result;
            activity.profileEntity = result.getProfile();
            activity.bindProfile();
            activity.setCounts(result.getAlbumSubscribeTimes(), result.getCardViewTimes(), result.getCardCount());
            activity.updateFriendState();
        } else {
            ToastUtils.showShortToast(result.getMsg());
        }
    }
}
