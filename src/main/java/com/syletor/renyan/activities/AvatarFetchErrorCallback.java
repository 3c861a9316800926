/*
 * Handles a failed avatar request during login by clearing the loading state and reporting the
 * error.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class AvatarFetchErrorCallback implements Action1 {

    final LoginActivity activity;

    final int userId;

    final String token;

    AvatarFetchErrorCallback(LoginActivity activity, int userId, String token) {
        this.activity = activity;
        this.userId = userId;
        this.token = token;
    }

    @Override
    public void call(Object object) {
        handleError((Throwable) object);
    }

    /**
     * The login flow still continues: resendVerifyCode runs after the error is shown, using the
     * uid and token captured at construction.
     */
    public void handleError(Throwable error) {
        this.activity.hideLoading();
        this.activity.handleError(error);
        this.activity.resendVerifyCode(this.userId, this.token);
    }
}
