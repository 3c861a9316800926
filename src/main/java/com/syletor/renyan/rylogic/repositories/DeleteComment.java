/*
 * Deletes one comment through the CommentNet client when subscribed. It emits the server's
 * response header once and then completes. Only a single attempt is made, with no session-expiry
 * check or resend.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class DeleteComment implements Observable.OnSubscribe<ResponseHeaderEntity> {
    final CommentRepository repository;
    final int commentId;

    DeleteComment(CommentRepository repository, int commentId) {
        this.repository = repository;
        this.commentId = commentId;
    }

    @Override
    public void call(Subscriber<? super ResponseHeaderEntity> subscriber) {
        deleteCommentAndEmit(subscriber);
    }

    public void deleteCommentAndEmit(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            ResponseHeaderEntity entity = repository.api.deleteComment(commentId);
            if (entity != null) {
                subscriber.onNext(entity);
                subscriber.onCompleted();
            } else {
                // A null result is reported as a bare IOException rather than through the
                // repository's networkError().
                subscriber.onError(new IOException());
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
