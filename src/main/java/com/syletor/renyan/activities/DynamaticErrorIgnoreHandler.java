/*
 * Consumes an Rx error by casting it to Throwable and discarding it, so the stream's failure
 * causes no toast or state change.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class DynamaticErrorIgnoreHandler implements Action1 {
    final DynamaticCardDetailActivity activity;

    DynamaticErrorIgnoreHandler(DynamaticCardDetailActivity a) {
        activity = a;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable t) {

    }
}
