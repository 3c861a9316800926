/*
 * Success callback for PayActivity's profile load: with retcode 1 the inner profile entity is
 * stored on the activity and then bound; any other code only toasts the server message.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class PayProfileLoadAction implements Action1 {

    final PayActivity activity;

    PayProfileLoadAction(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleProfile((Profile) o);
    }

    public void handleProfile(Profile result) {
        // Unlike the other-profile handler, only the inner entity is kept here, not the whole
        // response.
        if (result.getRetcode() == 1) {
            activity.profile = result.getProfile();
            activity.bindProfile();
        } else {
            ToastUtils.showShortToast(result.getMsg());
        }
    }
}
