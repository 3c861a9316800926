package com.syletor.renyan.activities;

import rx.functions.Action1;

/**
 * Result of the share report of the album pager; the answer is not shown.
 */
class SubscribeSuccessAction implements Action1<Object> {

    final AlbumSpreadCardDetailActivity activity;

    SubscribeSuccessAction(AlbumSpreadCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object response) {
    }
}
