/*
 * Posts a new comment through the CommentNet client when subscribed, then emits the server's
 * response header once and completes. If that response marks an expired session and the user
 * refresh succeeds, the same CommentPut is posted again. The second response is emitted instead.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.CommentPut;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class PostComment implements Observable.OnSubscribe<ResponseHeaderEntity> {
    final CommentRepository repository;
    final CommentPut put;

    PostComment(CommentRepository repository, CommentPut put) {
        this.repository = repository;
        this.put = put;
    }

    @Override
    public void call(Subscriber<? super ResponseHeaderEntity> subscriber) {
        postCommentAndEmit(subscriber);
    }

    public void postCommentAndEmit(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            // The same CommentPut instance is reused if the post has to be resent.
            ResponseHeaderEntity entity = repository.api.postComment(put);
            if (entity != null) {
                if (repository.isSessionExpired(entity) && repository.refreshUserIfExpired()) {
                    entity = repository.api.postComment(put);
                }
                subscriber.onNext(entity);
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
