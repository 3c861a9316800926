/*
 * After a reply is posted, hides the loading indicator. On retcode 1 it builds the reply locally
 * from the sent text and puts it at the head of the comment list before showing it, and other
 * codes show the server message.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.Comments;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

// 回复评论成功后的监听器
class PostReplySubscriber implements Action1<ResponseHeaderEntity> {
    private final CommentFragment fragment;
    /**
     * Holds the reply text from the send, because the header-only response does not return the
     * saved comment.
     */
    private final String content;

    PostReplySubscriber(CommentFragment fragment, String content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void call(ResponseHeaderEntity result) {
        fragment.hideLoading();
        if (result.getRetcode() == 1) {
            //回复成功，直接在本地插入新评论
            Comments.Comment comment = fragment.buildComment(content, 2);

            // The reply goes in at index 0 without a refetch. buildComment gets 2 here, while
            // top-level comments pass 1.
            fragment.comments.add(0, comment);
            fragment.commentsAdapter.loadComplete();
            fragment.showComments();
        } else {
            ToastUtils.showShortToast(result.getMsg());
        }
    }
}
