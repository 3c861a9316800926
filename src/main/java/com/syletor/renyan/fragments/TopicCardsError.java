/*
 * Rx error callback for the topic cards load that hands the throwable to the TopicFragment's
 * handleError and does nothing else.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class TopicCardsError implements Action1<Throwable> {

    final TopicFragment fragment;

    TopicCardsError(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        this.handleError(throwable);
    }

    public void handleError(Throwable error){
        this.fragment.handleError(error);
    }

}
