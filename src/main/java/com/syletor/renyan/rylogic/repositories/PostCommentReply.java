package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.CommentReply;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

/**
 * Posts the stored reply when call is invoked. The same reply object is reused for any retry.
 */
class PostCommentReply implements f.bg.f_2<ResponseHeaderEntity> {
    final CommentRepository repository;
    final CommentReply reply;

    PostCommentReply(CommentRepository repository, CommentReply reply) {
        this.repository = repository;
        this.reply = reply;
    }

    @Override
    public void call(f.dz<? super ResponseHeaderEntity> subscriber) {
        postCommentReplyAndEmit(subscriber);
    }

    public void postCommentReplyAndEmit(f.dz<? super ResponseHeaderEntity> subscriber) {
        try {
            ResponseHeaderEntity entity = repository.api.postReply(reply);
            if (entity != null) {
                // refreshUserIfExpired runs only for an expired reply. A true result sends
                // postReply a second time.
                if (repository.isSessionExpired(entity) && repository.refreshUserIfExpired()) {
                    entity = repository.api.postReply(reply);
                }
                subscriber.a(entity);
                subscriber.s_();
            } else {
                // A null reply goes to networkError without s_, and no retry is tried.
                subscriber.a(repository.networkError());
            }
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.a(e);
        }
    }
}
