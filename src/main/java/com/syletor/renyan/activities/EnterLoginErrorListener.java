package com.syletor.renyan.activities;

import android.widget.TextView;

import rx.functions.Action1;

/**
 * Hides loading, reports the error and makes the button usable again (login, register and reset steps).
 */
class EnterLoginErrorListener implements Action1 {
    final EnterActivity activity;
    final TextView hint;

    EnterLoginErrorListener(EnterActivity activity, TextView hint) {
        this.activity = activity;
        this.hint = hint;
    }

    @Override
    public void call(Object throwable) {
        handleError((Throwable) throwable);
    }

    public void handleError(Throwable throwable) {
        activity.hideLoading();
        activity.handleError(throwable);
        hint.setEnabled(true);
    }
}
