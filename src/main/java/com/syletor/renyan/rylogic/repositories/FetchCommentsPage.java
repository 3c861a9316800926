/*
 * Fetches comments through getCardCommentsReverse on each subscription, then emits the result once
 * and completes. An expired session gets one refresh attempt. If it succeeds, the request is
 * resent with the same four arguments. Null becomes networkError().
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Comments;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class FetchCommentsPage implements Observable.OnSubscribe<Comments> {
    final CommentRepository repository;
    final int type;
    /**
     * CommentRepository.fetchCommentsPage passes its id argument into page and its page argument
     * into size. These fields follow constructor order, not the caller's parameter names.
     */
    final int page;
    final int size;
    final int target;

    FetchCommentsPage(CommentRepository repository, int type, int page, int size, int target) {
        this.repository = repository;
        this.type = type;
        this.page = page;
        this.size = size;
        this.target = target;
    }

    @Override
    public void call(Subscriber<? super Comments> subscriber) {
        fetchCommentsPageAndEmit(subscriber);
    }

    public void fetchCommentsPageAndEmit(Subscriber<? super Comments> subscriber) {
        try {
            // The resend below uses the same argument order, so both attempts ask for the same
            // slice.
            Comments comments = repository.api.getCardCommentsReverse(type, page, size, target);
            if (comments != null) {
                if (repository.isSessionExpired(comments) && repository.refreshUserIfExpired()) {
                    comments = repository.api.getCardCommentsReverse(type, page, size, target);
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
