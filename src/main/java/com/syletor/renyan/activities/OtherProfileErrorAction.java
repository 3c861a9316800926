package com.syletor.renyan.activities;

/**
 * Error callback; casts to Throwable and defers to the activity's handleError.
 */
class OtherProfileErrorAction implements f.d.c_2 {

    final OtherProfileActivity activity;

    OtherProfileErrorAction(OtherProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable error) {
        activity.handleError(error);
    }
}
