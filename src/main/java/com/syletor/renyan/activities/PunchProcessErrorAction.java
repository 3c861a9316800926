package com.syletor.renyan.activities;

class PunchProcessErrorAction implements f.d.c_2 {

    final PunchProcessActivity activity;

    PunchProcessErrorAction(PunchProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable error) {
        // Hides loading first, then passes the error to the activity.
        activity.hideLoading();
        activity.handleError(error);
    }
}
