/*
 * Renders comment notifications as RecyclerView rows, passing the same list and context to
 * ProgressAdapter. onBindItemViewHolder fills a row from the comment at that index: name, text,
 * the commented-on context, a relative time, the commenter's avatar and, for types 1 and 2, a
 * cover image. Clicks on the row's top area reach an outside listener, which learns the index from
 * the view's tag.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.entities.CommentNotifications;
import com.syletor.renyan.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentNotificationsAdapter extends ProgressAdapter<CommentNotifications.CommentsEntity> {

  /**
   * The same list given to the superclass; positions index into it directly.
   */
  private List<CommentNotifications.CommentsEntity> comments;
  private View.OnClickListener itemClickListener;

  public CommentNotificationsAdapter(Context context, List<CommentNotifications.CommentsEntity> comments, RecyclerView recyclerView) {
    super(context, comments, recyclerView);
    this.comments = comments;
  }

  @Override public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.sys_comment_item, parent, false);
    return new CommentHolder(view);
  }

  @Override public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    CommentNotifications.CommentsEntity comment = comments.get(position);
    CommentHolder h = (CommentHolder) holder;
    // A null entry gets an error label and blank fields, and loses its tag and listener, so a tap
    // cannot point at it.
    if (comment != null) {
      h.userName.setText(comment.getUname());
      h.userComment.setText(comment.getCommentText());
      h.commentTarget.setText(comment.getContext());
      h.timeStamp.setText(AppUtils.formatRelativeTime(comment.getCreateTime()));
      //set image
      if (comment.getType()==1||comment.getType()==2) {
        h.albumCover.setVisibility(View.VISIBLE);
        PicassoImageLoader.getPicasso(getContext()).load(comment.getCoverSmall()).placeholder(R.drawable.load_place_holder)
                .into(h.albumCover);
      } else {
        h.albumCover.setVisibility(View.GONE);
      }
      //get avatar
      PicassoImageLoader.getPicasso(getContext()).load(comment.getUprofile()).placeholder(R.drawable.load_place_holder).into(h.avatar);

      // The listener reads this tag to find which comment was tapped.
      h.topHolder.setTag(position);
      h.topHolder.setOnClickListener(itemClickListener);
    } else {
      h.userName.setText("数据出错");
      h.userComment.setText("");
      h.commentTarget.setText("");
      h.timeStamp.setText("");
      h.albumCover.setVisibility(View.GONE);
      h.topHolder.setTag(null);
      h.topHolder.setOnClickListener(null);
    }
  }

  public void setItemClickListener(View.OnClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public static class CommentHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.avatar) CircleImageView avatar;
    @Bind(R.id.user_name) TextView userName;
    @Bind(R.id.user_comment) TextView userComment;
    @Bind(R.id.timestamp) TextView timeStamp;
    @Bind(R.id.album_cover) ImageView albumCover;
    @Bind(R.id.comment_target) TextView commentTarget;
    @Bind(R.id.top_holder) ViewGroup topHolder;

    public CommentHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
