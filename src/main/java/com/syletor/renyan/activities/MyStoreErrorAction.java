/*
 * Rx error callback for MyStore requests.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class MyStoreErrorAction implements Action1 {
    final MyStoreActivity activity;

    MyStoreErrorAction(MyStoreActivity activity) {
        this.activity = activity;
    }

    public void call(Object value) {
        handleError((Throwable) value);
    }

    public void handleError(Throwable throwable) {
        // Hides loading and clears the selection before the shared error handler runs, so a failed
        // request leaves no half-finished selection.
        activity.hideLoading();
        activity.clearSelection();
        activity.handleError(throwable);
    }
}
