/*
 * Opens the commented card when a comment notification row is tapped. The row's Integer tag is
 * used as the index into the activity's comments list.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.CommentNotifications;

class CommentNotificationItemClickListener implements View.OnClickListener {
  final CommentNotificationActivity activity;

  CommentNotificationItemClickListener(CommentNotificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The tag must be a valid position in comments; a null tag throws on unboxing, and an
    // out-of-range one throws in get.
    int position = (int) view.getTag();
    CommentNotifications.CommentsEntity entity = activity.comments.get(position);
    Intent intent = new Intent(activity, CommentCardActivity.class);
    // The extras give CommentCardActivity the commented object's id as cid, its owner's uid, the
    // creation time and the notification's own object id.
    intent.putExtra("cid", entity.getCmtObjId());
    intent.putExtra("uid", entity.getOwnerUid());
    intent.putExtra("createtime", entity.getCreateTime());
    intent.putExtra("notification_cmid", entity.getObjId());
    activity.startActivity(intent);
  }
}
