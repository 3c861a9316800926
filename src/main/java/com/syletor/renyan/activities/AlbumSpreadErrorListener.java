package com.syletor.renyan.activities;

import rx.functions.Action1;

/**
 * Failed request of the album pager: the usual error handling of the app.
 */
class AlbumSpreadErrorListener implements Action1<Throwable> {

    final AlbumSpreadCardDetailActivity activity;

    AlbumSpreadErrorListener(AlbumSpreadCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        activity.handleError(throwable);
    }
}
