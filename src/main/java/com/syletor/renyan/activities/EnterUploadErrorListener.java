package com.syletor.renyan.activities;

import rx.functions.Action1;

/**
 * A failed picture upload is reported, and the sign-in goes on without the picture.
 */
class EnterUploadErrorListener implements Action1 {
    final EnterActivity activity;

    EnterUploadErrorListener(EnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object throwable) {
        handleError((Throwable) throwable);
    }

    public void handleError(Throwable throwable) {
        activity.handleError(throwable);
        activity.refreshAll(activity.getUserId());
    }
}
