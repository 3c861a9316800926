/*
 * RxJava Action1 success callback for CardItemFragment: call casts each emitted item to
 * ResponseHeaderEntity, so any other type raises ClassCastException, and then hands it to
 * handleResponse.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import rx.functions.Action1;

class CardItemResponseHandler implements Action1 {
    final CardItemFragment fragment;

    CardItemResponseHandler(final CardItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleResponse((ResponseHeaderEntity) o);
    }

    public void handleResponse(ResponseHeaderEntity entity) {
    }
}
