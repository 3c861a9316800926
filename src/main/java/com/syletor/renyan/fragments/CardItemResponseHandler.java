package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

/**
 * The cast requires a ResponseHeaderEntity; the response itself is ignored.
 */
class CardItemResponseHandler implements f.d.c_2 {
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
