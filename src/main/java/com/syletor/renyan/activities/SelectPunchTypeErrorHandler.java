package com.syletor.renyan.activities;

/**
 * Error callback for loading punch tags; forwards to handleError.
 */
class SelectPunchTypeErrorHandler implements f.d.c_2 {
    final SelectPunchTypeActivity activity;

    SelectPunchTypeErrorHandler(SelectPunchTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        call((Throwable) o);
    }

    public void call(Throwable t) {
        this.activity.handleError(t);
    }
}
