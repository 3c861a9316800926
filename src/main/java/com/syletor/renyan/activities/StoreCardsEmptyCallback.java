/*
 * Rx success callback for StoreCardsDetailActivity requests. call forwards the
 * ResponseHeaderEntity to handleResponse, whose empty body leaves both the activity and the
 * response untouched.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import rx.functions.Action1;

class StoreCardsEmptyCallback implements Action1<ResponseHeaderEntity> {
    final StoreCardsDetailActivity activity;
    StoreCardsEmptyCallback(StoreCardsDetailActivity activity){this.activity = activity;}
    @Override
    public void call(ResponseHeaderEntity responseHeaderEntity) {
        handleResponse(responseHeaderEntity);
    }
    public void handleResponse(ResponseHeaderEntity responseHeaderEntity){

    }
}
