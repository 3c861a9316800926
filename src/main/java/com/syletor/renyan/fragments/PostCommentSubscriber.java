/*
 * After a new top-level comment is posted, hides the loading indicator. On retcode 1 it builds the
 * comment locally from the sent text and shows it at the top of the list, and other codes show the
 * server message.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.Comments;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

// 添加评论成功后的监听器
class PostCommentSubscriber implements Action1<ResponseHeaderEntity> {
    private final CommentFragment fragment;
    /**
     * Keeps the text from when the request was sent, because the response carries only a header.
     */
    private final String content;

    PostCommentSubscriber(CommentFragment fragment, String content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void call(ResponseHeaderEntity result) {
        fragment.hideLoading();
        if (result.getRetcode() == 1) {
            //评论成功，直接在本地插入新评论
            Comments.Comment comment = fragment.buildComment(content, 1);

            // The new comment goes in at index 0 without a refetch. buildComment gets 1 here,
            // while replies pass 2.
            fragment.comments.add(0, comment);
            fragment.commentsAdapter.loadComplete();
            fragment.showComments();
        } else {
            ToastUtils.showShortToast(result.getMsg());
        }
    }
}
