package com.syletor.renyan.activities;

class PayLoadErrorAction implements f.d.c_2 {

    final PayActivity activity;

    PayLoadErrorAction(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable error) {
        // Hides the loading view first, then lets the activity report the error.
        activity.hideLoading();
        activity.handleError(error);
    }
}
