package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.CommentNet;
import com.syletor.renyan.rylogic.repositories.entities.CommentNotifications;
import com.syletor.renyan.rylogic.repositories.entities.CommentPut;
import com.syletor.renyan.rylogic.repositories.entities.CommentReply;
import com.syletor.renyan.rylogic.repositories.entities.Comments;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

public class CommentRepository extends BaseRepository {
    /**
     * Every comment fetcher and poster in this package reaches the network through this field.
     */
    CommentNet api = new CommentNet(this);

    public f.bg<ResponseHeaderEntity> postComment(CommentPut comment) {
        return f.bg.a(new PostComment(this, comment));
    }

    public f.bg<ResponseHeaderEntity> postCommentReply(CommentReply reply) {
        return f.bg.a(new PostCommentReply(this, reply));
    }

    /**
     * Arguments go in by position: id is stored as the fetcher's page field, page as size, and
     * targetType as target.
     */
    public f.bg<Comments> fetchCommentsPage(int type, int id, int page, int targetType) {
        return f.bg.a(new FetchCommentsPage(this, type, id, page, targetType));
    }

    /**
     * Same positional mapping as fetchCommentsPage. The fetcher calls getCardComments instead of
     * getCardCommentsReverse.
     */
    public f.bg<Comments> fetchCommentsPageAlt(int type, int id, int page, int targetType) {
        return f.bg.a(new FetchCommentsPageAlt(this, type, id, page, targetType));
    }

    /**
     * id is stored as the fetcher's type field.
     */
    public f.bg<Comments> fetchComments(int id, int page, int size) {
        return f.bg.a(new FetchComments(this, id, page, size));
    }

    /**
     * id is stored as the fetcher's type field here as well.
     */
    public f.bg<CommentNotifications> fetchCommentNotifications(int id, int page, int size) {
        return f.bg.a(new FetchCommentNotifications(this, id, page, size));
    }

    public f.bg<ResponseHeaderEntity> likeComment(int id, int uid) {
        return f.bg.a(new LikeComment(this, id, uid));
    }

    public f.bg<ResponseHeaderEntity> deleteComment(int id) {
        return f.bg.a(new DeleteComment(this, id));
    }
}
