/*
 * RxJava Action1 for album responses that carry only a header; call casts the emitted object to
 * ResponseHeaderEntity, so any other type throws ClassCastException, and passes it to
 * handleHeader.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import rx.functions.Action1;

class AlbumCardsHeaderCallback implements Action1 {
    final AlbumCardsActivity albumCardsActivity;

    AlbumCardsHeaderCallback(AlbumCardsActivity activity) {
        albumCardsActivity = activity;
    }

    public void call(Object o) {
        handleHeader((ResponseHeaderEntity) o);
    }

    public void handleHeader(ResponseHeaderEntity responseHeaderEntity) {

    }
}
