/*
 * Handles the first page of comments. It hides the progress view, then appends the page to the
 * fragment's list and shows it, or shows the sofa hint when the page is empty. A non-1 retcode
 * only shows the server message.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Comments;
import com.syletor.renyan.util.ToastUtils;

import java.util.List;

import rx.functions.Action1;

// 初次加载评论的监听器
class CommentPageSubscriber implements Action1<Comments> {
    private final CommentFragment fragment;

    CommentPageSubscriber(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Comments result) {
        // Progress is hidden before the retcode check, so it also goes away when the server
        // returns an error.
        fragment.mProgress.setVisibility(View.GONE);
        if (result.getRetcode() == 1) {
            List<Comments.Comment> comments = result.getComments();
            if (comments != null
                    && comments.size() > 0) {
                fragment.comments.addAll(comments);
                // A page of fewer than 10 marks the end. For example, 7 comments stops further
                // loading, while exactly 10 leaves loading on.
                if (comments.size() < 10) {
                    //后面已经没有更多的数据了
                    fragment.commentsAdapter.setNoMoreData(true);
                }
                fragment.commentsAdapter.loadComplete();
                fragment.mCommentsView.setVisibility(View.VISIBLE);
            } else {
                fragment.mCommentsView.setVisibility(View.GONE);
                fragment.mSofaHint.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showShortToast(result.getMsg());
        }
    }
}
