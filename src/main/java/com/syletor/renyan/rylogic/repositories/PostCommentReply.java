/*
 * Posts a reply to a comment through the CommentNet client's postReply when subscribed, then emits
 * the response header once and completes. An expired-session response leads to one user refresh
 * and, if it succeeds, one resend of the same CommentReply. Null becomes networkError().
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.CommentReply;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class PostCommentReply implements Observable.OnSubscribe<ResponseHeaderEntity> {
    final CommentRepository repository;
    final CommentReply reply;

    PostCommentReply(CommentRepository repository, CommentReply reply) {
        this.repository = repository;
        this.reply = reply;
    }

    @Override
    public void call(Subscriber<? super ResponseHeaderEntity> subscriber) {
        postCommentReplyAndEmit(subscriber);
    }

    public void postCommentReplyAndEmit(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            ResponseHeaderEntity entity = repository.api.postReply(reply);
            if (entity != null) {
                // Short-circuit order means the refresh is attempted only for an expired response.
                if (repository.isSessionExpired(entity) && repository.refreshUserIfExpired()) {
                    entity = repository.api.postReply(reply);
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
