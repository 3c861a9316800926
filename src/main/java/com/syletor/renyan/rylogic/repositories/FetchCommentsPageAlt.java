/*
 * Fetches comments through getCardComments on each subscription, then emits the result once and
 * completes. An expired session gets one refresh attempt. If it succeeds, the request is resent
 * with the same four arguments. Null becomes networkError().
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Comments;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class FetchCommentsPageAlt implements Observable.OnSubscribe<Comments> {
    final CommentRepository repository;
    final int type;
    /**
     * CommentRepository.fetchCommentsPageAlt passes its id argument into page and its page
     * argument into size, by constructor position.
     */
    final int page;
    final int size;
    final int target;

    FetchCommentsPageAlt(CommentRepository repository, int type, int page, int size, int target) {
        this.repository = repository;
        this.type = type;
        this.page = page;
        this.size = size;
        this.target = target;
    }

    @Override
    public void call(Subscriber<? super Comments> subscriber) {
        fetchCommentsPageAltAndEmit(subscriber);
    }

    public void fetchCommentsPageAltAndEmit(Subscriber<? super Comments> subscriber) {
        try {
            Comments comments = repository.api.getCardComments(type, page, size, target);
            if (comments != null) {
                // The && order matters: the refresh is attempted only for a response already
                // flagged as expired.
                if (repository.isSessionExpired(comments) && repository.refreshUserIfExpired()) {
                    comments = repository.api.getCardComments(type, page, size, target);
                }
                subscriber.onNext(comments);
                subscriber.onCompleted();
            } else {
                subscriber.onError(repository.networkError());
            }
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
