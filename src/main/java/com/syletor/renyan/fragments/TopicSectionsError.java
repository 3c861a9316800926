/*
 * Rx error callback for the topic sections load that forwards the throwable to the
 * TopicClassifiedFragment's handleError with no extra handling.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class TopicSectionsError implements Action1<Throwable> {

    final TopicClassifiedFragment fragment;

    TopicSectionsError(TopicClassifiedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable error){
        this.fragment.handleError(error);
    }
}
