package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Comments;

import java.io.IOException;

/**
 * Fetches comments through getCommentsByAlbum. CommentRepository.fetchComments stores its id
 * argument in type.
 */
class FetchComments implements f.bg.f_2<Comments> {
    final CommentRepository repository;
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
    public void call(f.dz<? super Comments> subscriber) {
        fetchCommentsAndEmit(subscriber);
    }

    public void fetchCommentsAndEmit(f.dz<? super Comments> subscriber) {
        try {
            Comments comments = repository.api.getCommentsByAlbum(type, page, size);
            if (comments != null) {
                // The refresh is tried only for an expired reply. The retried result is passed on
                // unchecked.
                if (repository.isSessionExpired(comments) && repository.refreshUserIfExpired()) {
                    comments = repository.api.getCommentsByAlbum(type, page, size);
                }
                subscriber.a(comments);
                subscriber.s_();
            } else {
                // A null reply goes to networkError, and s_ is not called.
                subscriber.a(repository.networkError());
            }
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.a(e);
        }
    }
}
