package com.syletor.renyan.activities;

/**
 * Error callback for punch tag detail requests.
 */
class PunchTagDetailErrorAction implements f.d.c_2 {
    final PunchTagDetailActivity activity;

    PunchTagDetailErrorAction(PunchTagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        call((Throwable) o);
    }

    /**
     * Loading is hidden before handleError runs.
     */
    public void call(Throwable t) {
        activity.hideLoading();
        activity.handleError(t);
    }
}
