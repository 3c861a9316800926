/*
 * Error action for a profile update: it hides the loading indicator first, then passes the
 * Throwable to the activity; the edit screen stays open.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class ProfileUpdateErrorCallback implements Action1 {
    final EditProfileActivity activity;

    ProfileUpdateErrorCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object throwable) {
        handleError((Throwable) throwable);
    }

    public void handleError(Throwable throwable) {
        activity.hideLoading();
        activity.handleError(throwable);
    }
}
