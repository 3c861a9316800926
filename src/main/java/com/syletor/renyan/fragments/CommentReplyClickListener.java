/*
 * Starts a reply to the comment at the position in the clicked view's tag. It stores that comment
 * as the fragment's reply target, raises the soft keyboard on the comment input and sets the input
 * hint from buildReplyPrefix with the author's name.
 */
package com.syletor.renyan.fragments;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CommentReplyClickListener implements View.OnClickListener {
    private final CommentFragment fragment;

    CommentReplyClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        if (pos >= 0 && pos < fragment.comments.size()) {
            fragment.replyTarget = fragment.comments.get(pos);
            //弹出键盘
            InputMethodManager m = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            m.showSoftInput(fragment.mCommentContent, 0);
            //更新输入框提示
            fragment.mCommentContent.setHint(fragment.buildReplyPrefix(fragment.replyTarget.getFromName()));
        }
    }
}
