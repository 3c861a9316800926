package com.syletor.renyan.activities;

class MainActivityErrorAction implements f.d.c_2 {
    final MainActivity activity;

    MainActivityErrorAction(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The value must be a Throwable; any other type fails this cast.
     */
    public void call(Object value) {
        handleError((Throwable) value);
    }

    public void handleError(Throwable throwable) {
        // errors are ignored here
    }
}
