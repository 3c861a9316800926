package com.syletor.renyan.activities;

class PayAccountFailureAction implements f.d.c_2 {

    final PayActivity activity;

    PayAccountFailureAction(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    /**
     * Reports the error, then hides loading; the no-top mask is left unchanged.
     */
    public void handleError(Throwable error) {
        activity.handleError(error);
        activity.hideLoading();
    }
}
