/*
 * RxJava error action for the wallet account load. It casts the emitted object to Throwable and
 * passes it to the activity's handleError.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class WalletAccountErrorCallback implements Action1 {
    final WalletActivity activity;

    WalletAccountErrorCallback(WalletActivity activity) {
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
