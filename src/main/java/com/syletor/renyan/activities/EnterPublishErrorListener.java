/*
 * Error path paired with EnterPublishSuccessListener. Unlike the login error listener, it
 * re-enables no button.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

/**
 * Hides loading and reports the error.
 */
class EnterPublishErrorListener implements Action1 {
    final EnterActivity activity;

    EnterPublishErrorListener(EnterActivity activity) {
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
