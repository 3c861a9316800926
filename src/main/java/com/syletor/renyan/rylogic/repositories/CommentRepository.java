/*
 * Exposes comment operations as RxJava observables. Each method only puts its arguments into a
 * request object from this package. The CommentNet call happens on each subscription, not when the
 * method runs. Subscribing twice sends the request twice. The request objects read the client
 * through the package-private api field.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.CommentNet;
import com.syletor.renyan.rylogic.repositories.entities.CommentNotifications;
import com.syletor.renyan.rylogic.repositories.entities.CommentPut;
import com.syletor.renyan.rylogic.repositories.entities.CommentReply;
import com.syletor.renyan.rylogic.repositories.entities.Comments;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import rx.Observable;

public class CommentRepository extends BaseRepository {
    /**
     * Built with this repository passed in; request objects call it as repository.api.
     */
    CommentNet api = new CommentNet(this);

    public Observable<ResponseHeaderEntity> postComment(CommentPut comment) {
        return Observable.create(new PostComment(this, comment));
    }

    public Observable<ResponseHeaderEntity> postCommentReply(CommentReply reply) {
        return Observable.create(new PostCommentReply(this, reply));
    }

    /**
     * Arguments are passed by position. type, id, page and targetType land in the request's type,
     * page, size and target fields, so id is sent as the page and page as the size.
     */
    public Observable<Comments> fetchCommentsPage(int type, int id, int page, int targetType) {
        return Observable.create(new FetchCommentsPage(this, type, id, page, targetType));
    }

    /**
     * Same position-based mapping as fetchCommentsPage, but the request calls getCardComments
     * instead of getCardCommentsReverse.
     */
    public Observable<Comments> fetchCommentsPageAlt(int type, int id, int page, int targetType) {
        return Observable.create(new FetchCommentsPageAlt(this, type, id, page, targetType));
    }

    /**
     * id, page and size fill the request's type, page and size fields in that order.
     */
    public Observable<Comments> fetchComments(int id, int page, int size) {
        return Observable.create(new FetchComments(this, id, page, size));
    }

    /**
     * id, page and size become the request's type, page and size, and are forwarded to
     * getNotifications in that order.
     */
    public Observable<CommentNotifications> fetchCommentNotifications(int id, int page, int size) {
        return Observable.create(new FetchCommentNotifications(this, id, page, size));
    }

    public Observable<ResponseHeaderEntity> likeComment(int id, int uid) {
        return Observable.create(new LikeComment(this, id, uid));
    }

    public Observable<ResponseHeaderEntity> deleteComment(int id) {
        return Observable.create(new DeleteComment(this, id));
    }
}
