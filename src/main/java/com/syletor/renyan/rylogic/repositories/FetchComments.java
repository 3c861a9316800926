/*
 * Fetches a page of comments through getCommentsByAlbum on subscription, then emits the result
 * once and completes. An expired-session response is resent once if the user refresh succeeds. A
 * null response is reported through networkError().
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Comments;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class FetchComments implements Observable.OnSubscribe<Comments> {
    final CommentRepository repository;
    /**
     * Holds the id argument of CommentRepository.fetchComments and is sent as the first argument
     * of getCommentsByAlbum.
     */
    final int type;
    final int page;
    final int size;

    FetchComments(CommentRepository repository, int type, int page, int size) {
        this.repository = repository;
        this.type = type;
        this.page = page;
        this.size = size;
    }

    @Override
    public void call(Subscriber<? super Comments> subscriber) {
        fetchCommentsAndEmit(subscriber);
    }

    public void fetchCommentsAndEmit(Subscriber<? super Comments> subscriber) {
        try {
            Comments comments = repository.api.getCommentsByAlbum(type, page, size);
            if (comments != null) {
                // Only an expired response whose refresh returns true is fetched again, and with
                // the same three values.
                if (repository.isSessionExpired(comments) && repository.refreshUserIfExpired()) {
                    comments = repository.api.getCommentsByAlbum(type, page, size);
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
