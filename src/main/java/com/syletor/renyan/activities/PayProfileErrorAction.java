package com.syletor.renyan.activities;

class PayProfileErrorAction implements f.d.c_2 {

    final PayActivity activity;

    PayProfileErrorAction(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    /**
     * Unlike the load error path, this leaves the loading view as it is.
     */
    public void handleError(Throwable error) {
        activity.handleError(error);
    }
}
