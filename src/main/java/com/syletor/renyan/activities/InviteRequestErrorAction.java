/*
 * Error callback for loading invite requests; it casts the value to Throwable and does nothing
 * more, leaving the current list unchanged.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class InviteRequestErrorAction implements Action1 {
    final InviteRequestActivity activity;

    InviteRequestErrorAction(InviteRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object throwable) {
        handleLoadError((Throwable) throwable);
    }

    public void handleLoadError(Throwable throwable) {
    }
}
