/*
 * Rx error callback that casts to Throwable and hands it to the punch type activity's error
 * handling. It does not hide any loading indicator.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class SelectPunchTypeErrorHandler implements Action1 {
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
