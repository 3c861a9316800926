/*
 * RxJava success action for the web screen. It casts the emitted object to ResponseHeaderEntity
 * and passes it to onHeaderLoaded, whose body does nothing with it.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import rx.functions.Action1;

class WebHeaderCallback implements Action1 {
    final WebActivity activity;

    WebHeaderCallback(WebActivity activity){
        this.activity = activity;
    }

    @Override
    public void call(Object object) {
        ResponseHeaderEntity entity = (ResponseHeaderEntity) object;
        onHeaderLoaded(entity);
    }

    public void onHeaderLoaded(ResponseHeaderEntity entity){

    }
}
