/*
 * Applies a refreshed comment list. It stops the refresh spinner, then replaces the fragment's
 * comments with the returned ones and shows the list, or shows the sofa hint when nothing comes
 * back. A non-1 retcode shows only the server message.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Comments;
import com.syletor.renyan.util.ToastUtils;

import java.util.List;

import rx.functions.Action1;

// 刷新评论列表的监听器
class CommentsSubscriber implements Action1<Comments> {
    private final CommentFragment fragment;

    CommentsSubscriber(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Comments result) {
        fragment.mRefreshLayout.setRefreshing(false);
        if (result.getRetcode() == 1) {
            List<Comments.Comment> comments = result.getComments();
            if (comments != null
                    && comments.size() > 0) {
                fragment.mCommentsView.setVisibility(View.VISIBLE);
                fragment.mSofaHint.setVisibility(View.GONE);
                //先将所有本地内容清空，然后重新填充
                fragment.comments.clear();
                fragment.comments.addAll(comments);
                fragment.commentsAdapter.loadComplete();
            } else {
                fragment.mCommentsView.setVisibility(View.GONE);
                fragment.mSofaHint.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showShortToast(result.getMsg());
        }
    }
}
