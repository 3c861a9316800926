/*
 * Opens the profile of the user behind a tapped comment row. The row position comes from the view
 * tag, and the comment comes from the activity's comment list.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Comments;

/**
 * 点击评论用户，打开其主页
 */
class CardCommentAuthorClickListener implements View.OnClickListener {

    final CardCommentActivity activity;

    CardCommentAuthorClickListener(CardCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        Comments.Comment comment = activity.comments.get(position);
        Intent intent = new Intent();
        // Type 2 comments open the user from getReplyId instead of getFromId; every other type
        // uses the sender id.
        int uid = comment.getType() == 2
                ? comment.getReplyId()
                : comment.getFromId();
        intent.putExtra("uid", uid);
        // Both screens get the same uid extra; only the signed-in user's own id opens the
        // own-profile screen.
        if (uid == activity.getUserId()) {
            intent.setClass(activity, MyProfileActivity.class);
        } else {
            intent.setClass(activity, OtherProfileActivity.class);
        }
        activity.startActivity(intent);
    }
}
