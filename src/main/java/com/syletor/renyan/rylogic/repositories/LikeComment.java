/*
 * Sends a like for a comment through the CommentNet client's updateComment when subscribed, then
 * emits the response header once and completes. An expired-session response is followed by a user
 * refresh. If that succeeds, the identical call is made once more. Null becomes networkError().
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class LikeComment implements Observable.OnSubscribe<ResponseHeaderEntity> {
    final CommentRepository repository;
    final int commentId;
    final int userId;

    LikeComment(CommentRepository repository, int commentId, int userId) {
        this.repository = repository;
        this.commentId = commentId;
        this.userId = userId;
    }

    @Override
    public void call(Subscriber<? super ResponseHeaderEntity> subscriber) {
        likeCommentAndEmit(subscriber);
    }

    public void likeCommentAndEmit(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            // Called with comment id then user id, the reverse of CommentRepository.likeComment's
            // parameter names only in naming, not order.
            ResponseHeaderEntity entity = repository.api.updateComment(commentId, userId);
            if (entity != null) {
                if (repository.isSessionExpired(entity) && repository.refreshUserIfExpired()) {
                    entity = repository.api.updateComment(commentId, userId);
                }
                subscriber.onNext(entity);
                subscriber.onCompleted();
            } else {
                subscriber.onError(repository.networkError());
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
