package com.syletor.renyan.fragments;

import com.syletor.renyan.R;
import com.syletor.renyan.views.widgets.HackInputLayout;

class CommentInputVisibilityListener implements HackInputLayout.InputVisibilityCallback {
    private final CommentFragment fragment;

    CommentInputVisibilityListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // When the input is hidden, the hint goes back to the default and any reply target
        // is dropped. Showing the input changes nothing.
        if (!visible) {
            fragment.mCommentContent.setHint(fragment.getString(R.string.say_some));
            fragment.replyTarget = null;
        }
    }
}
