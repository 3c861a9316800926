package com.syletor.renyan.activities;

class PunchProcessCardsErrorAction implements f.d.c_2 {

    final PunchProcessActivity activity;

    PunchProcessCardsErrorAction(PunchProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable error) {
        // Hides loading and reports the error; nothing is cached for the key.
        activity.hideLoading();
        activity.handleError(error);
    }
}
