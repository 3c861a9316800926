package com.syletor.renyan.activities;

class MyProfileErrorAction implements f.d.c_2 {
    final MyProfileActivity activity;

    MyProfileErrorAction(MyProfileActivity activity) {
        this.activity = activity;
    }

    public void call(Object value) {
        handleError((Throwable) value);
    }

    /**
     * Delegates to the activity's shared error handling with no local cleanup.
     */
    public void handleError(Throwable throwable) {
        activity.handleError(throwable);
    }
}
