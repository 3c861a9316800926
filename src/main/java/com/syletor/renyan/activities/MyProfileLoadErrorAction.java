package com.syletor.renyan.activities;

class MyProfileLoadErrorAction implements f.d.c_2 {
    final MyProfileActivity activity;

    MyProfileLoadErrorAction(MyProfileActivity activity) {
        this.activity = activity;
    }

    public void call(Object value) {
        handleError((Throwable) value);
    }

    /**
     * Delegates to the activity handler; no state is reset here.
     */
    public void handleError(Throwable throwable) {
        activity.handleError(throwable);
    }
}
