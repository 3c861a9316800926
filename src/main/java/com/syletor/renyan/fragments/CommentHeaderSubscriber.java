/*
 * Accepts a response header result for the comment fragment and discards it, because call performs
 * no work.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import rx.functions.Action1;

class CommentHeaderSubscriber implements Action1<ResponseHeaderEntity> {
    private final CommentFragment fragment;

    CommentHeaderSubscriber(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(ResponseHeaderEntity result) {
    }
}
