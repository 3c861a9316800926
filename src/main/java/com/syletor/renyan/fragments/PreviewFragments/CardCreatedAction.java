/*
 * Success end of the card creation chain. It passes the server's response header to
 * SwipePreviewFragment.onCardCreated without checking it.
 */
package com.syletor.renyan.fragments.PreviewFragments;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import rx.functions.Action1;

class CardCreatedAction implements Action1<ResponseHeaderEntity> {
    final SwipePreviewFragment fragment;

    CardCreatedAction(SwipePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(ResponseHeaderEntity response) {
        fragment.onCardCreated(response);
    }
}
