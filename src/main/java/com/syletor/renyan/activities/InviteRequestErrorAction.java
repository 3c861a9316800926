package com.syletor.renyan.activities;

class InviteRequestErrorAction implements f.d.c_2 {
    final InviteRequestActivity activity;

    InviteRequestErrorAction(InviteRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object throwable) {
        handleLoadError((Throwable) throwable);
    }

    /**
     * Load failures are ignored, and the current invite list stays as it was.
     */
    public void handleLoadError(Throwable throwable) {
    }
}
