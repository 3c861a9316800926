/*
 * Opens the profile of the author of the comment whose list position is stored in the clicked
 * view's tag. It uses the own-profile screen when the author id equals the fragment's getUid2
 * value and the other-profile screen otherwise.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.activities.MyProfileActivity;
import com.syletor.renyan.activities.OtherProfileActivity;
import com.syletor.renyan.rylogic.repositories.entities.Comments;

class CommentAuthorClickListener implements View.OnClickListener {
    private final CommentFragment fragment;

    CommentAuthorClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The view tag must hold an Integer position, since a null or non-Integer tag throws on
        // this cast.
        int pos = (int) v.getTag();
        Comments.Comment comment = fragment.comments.get(pos);
        Intent intent = new Intent();
        intent.putExtra("uid", comment.getFromId());
        if (comment.getFromId() == fragment.getUid2()) {
            intent.setClass(fragment.getContext(), MyProfileActivity.class);
        } else {
            intent.setClass(fragment.getContext(), OtherProfileActivity.class);
        }
        fragment.startActivity(intent);
    }
}
