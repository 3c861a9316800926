/*
 * RxJava error action for the wallet toggle request. The emitted object is cast to Throwable and
 * handed to the activity's handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class WalletToggleErrorCallback implements Action1 {
    final WalletActivity activity;

    WalletToggleErrorCallback(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object object) {
        Throwable throwable = (Throwable) object;
        onLoadError(throwable);
    }

    public void onLoadError(Throwable throwable) {
        activity.handleError(throwable);
    }
}
