package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;

/**
 * Deletes one comment. Unlike the other writers here, it makes no session check and never retries.
 */
class DeleteComment implements f.bg.f_2<ResponseHeaderEntity> {
    final CommentRepository repository;
    final int commentId;

    DeleteComment(CommentRepository repository, int commentId) {
        this.repository = repository;
        this.commentId = commentId;
    }

    @Override
    public void call(f.dz<? super ResponseHeaderEntity> subscriber) {
        deleteCommentAndEmit(subscriber);
    }

    public void deleteCommentAndEmit(f.dz<? super ResponseHeaderEntity> subscriber) {
        try {
            ResponseHeaderEntity entity = repository.api.deleteComment(commentId);
            if (entity != null) {
                subscriber.a(entity);
                subscriber.s_();
            } else {
                // A null reply is reported as a bare IOException, not through networkError.
                subscriber.a(new IOException());
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            subscriber.a(e);
        }
    }
}
