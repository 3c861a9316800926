/*
 * Loads a page of comment notifications through the CommentNet client when subscribed, then emits
 * them once and completes. An expired-session response leads to one user refresh attempt. If that
 * succeeds, one identical resend follows and its result replaces the first. Null becomes
 * networkError(), and an IOException goes to onError.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.CommentNotifications;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class FetchCommentNotifications implements Observable.OnSubscribe<CommentNotifications> {
    final CommentRepository repository;
    /**
     * Holds the first argument of CommentRepository.fetchCommentNotifications, named id there, and
     * is forwarded as the first argument of getNotifications.
     */
    final int type;
    final int page;
    final int size;

    FetchCommentNotifications(CommentRepository repository, int type, int page, int size) {
        this.repository = repository;
        this.type = type;
        this.page = page;
        this.size = size;
    }

    @Override
    public void call(Subscriber<? super CommentNotifications> subscriber) {
        fetchCommentNotificationsAndEmit(subscriber);
    }

    public void fetchCommentNotificationsAndEmit(Subscriber<? super CommentNotifications> subscriber) {
        try {
            CommentNotifications notifications = repository.api.getNotifications(type, page, size);
            if (notifications != null) {
                // The retry happens at most once. A second expired response is emitted as it is.
                if (repository.isSessionExpired(notifications) && repository.refreshUserIfExpired()) {
                    notifications = repository.api.getNotifications(type, page, size);
                }
                subscriber.onNext(notifications);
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
