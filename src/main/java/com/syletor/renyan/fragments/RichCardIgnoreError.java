/*
 * Rx error callback that swallows the throwable: ignoreError has an empty body, so a failure
 * changes nothing on the fragment.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class RichCardIgnoreError implements Action1<Throwable> {

    final RichCardItemFragment fragment;

    RichCardIgnoreError(RichCardItemFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void call(Throwable throwable) {
        ignoreError(throwable);
    }

    public void ignoreError(Throwable error) {

    }
}
