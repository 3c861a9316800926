/*
 * Rx result callback that ignores the response: handleResult has an empty body, so neither retcode
 * nor message is read and the activity is untouched.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import rx.functions.Action1;

class CardDetailEmptyResultListener implements Action1<ResponseHeaderEntity> {

    final CardDetailActivity activity;

    CardDetailEmptyResultListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(ResponseHeaderEntity responseHeaderEntity) {
        handleResult(responseHeaderEntity);
    }

    public void handleResult(ResponseHeaderEntity entity) {

    }
}
