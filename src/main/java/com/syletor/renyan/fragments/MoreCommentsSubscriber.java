/*
 * Appends the next page of comments to the fragment's list. The adapter's loading flag is cleared
 * first, and loadComplete is called last on every reply, even one with a non-1 retcode.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.Comments;

import java.util.List;

import rx.functions.Action1;

// 加载更多评论的监听器
class MoreCommentsSubscriber implements Action1<Comments> {
    private final CommentFragment fragment;

    MoreCommentsSubscriber(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Comments result) {
        fragment.commentsAdapter.setLoading(false);
        if (result.getRetcode() == 1) {
            List<Comments.Comment> comments = result.getComments();
            if (comments != null) {
                // A short page ends paging even when it is empty. For example, 0 returned marks no
                // more data and adds nothing, while 10 leaves paging open.
                if (comments.size() < 10) {
                    fragment.commentsAdapter.setNoMoreData(true);
                }
                if (comments.size() > 0) {
                    fragment.comments.addAll(comments);
                }
            }
        }
        fragment.commentsAdapter.loadComplete();
    }
}
