/*
 * Error callback for a PayActivity account request: it reports the Throwable through handleError,
 * hides the loading indicator and sets the noTopMask view to GONE.
 */
package com.syletor.renyan.activities;

import android.view.View;
import rx.functions.Action1;

class PayAccountErrorAction implements Action1 {

    final PayActivity activity;

    PayAccountErrorAction(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable error) {
        activity.handleError(error);
        activity.hideLoading();
        activity.noTopMask.setVisibility(View.GONE);
    }
}
