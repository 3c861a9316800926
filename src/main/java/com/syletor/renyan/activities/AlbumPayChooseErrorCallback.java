/*
 * RxJava error callback for the account request on the pay choice screen. The Throwable is passed
 * to handleError first, and then the loading indicator is hidden.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class AlbumPayChooseErrorCallback implements Action1 {
    final AlbumPayChooseActivity payChooseActivity;

    AlbumPayChooseErrorCallback(AlbumPayChooseActivity payChooseActivity) {
        this.payChooseActivity = payChooseActivity;
    }

    @Override
    public void call(Object o) {
        onAccountError((Throwable) o);
    }

    public void onAccountError(Throwable throwable) {
        payChooseActivity.handleError(throwable);
        payChooseActivity.hideLoading();
    }
}
