/*
 * Shows a list of comments as RecyclerView rows, on top of ProgressAdapter, which supplies the
 * context and calls the item create and bind hooks. Each row shows an avatar and name, the comment
 * text, the like count and state, a relative time, and a hint when the shown user is the
 * publisher. Type-2 comments get a reply prefix with a tappable @name that opens a profile. Click
 * listeners come in through setters and are attached only when non-null, so they must be set
 * before rows bind. Each clickable view carries its row position as a tag, so that one shared
 * listener can find its comment.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.activities.MyProfileActivity;
import com.syletor.renyan.activities.OtherProfileActivity;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.entities.Comments;
import com.syletor.renyan.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentsAdapter extends ProgressAdapter<Comments.Comment> {
    /**
     * This is the same list handed to the superclass, and bind positions index it directly.
     */
    private List<Comments.Comment> comments;
    private View.OnClickListener likeListener;
    private View.OnClickListener itemListener;
    private View.OnClickListener avatarListener;
    private View.OnLongClickListener itemLongClickListener;
    private View.OnClickListener contentListener;
    private int textColor = Color.BLACK;
    /**
     * Compared with the displayed user's id to decide whether the row gets the publisher badge and
     * avatar border.
     */
    private int publisherId;

    public CommentsAdapter(List<Comments.Comment> data, Context context, RecyclerView recyclerView, int publisherId) {
        super(context, data, recyclerView);
        this.comments = data;
        this.publisherId = publisherId;
        // Overrides the BLACK default with the colour used for unliked counts. It needs the
        // context, so it can only run after `super`.
        textColor = getContext().getResources().getColor(R.color.colorLightBlack);
    }

    public void setLikeListener(View.OnClickListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setItemListener(View.OnClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setAvatarListener(View.OnClickListener avatarListener) {
        this.avatarListener = avatarListener;
    }

    public void setItemLongClickListener(View.OnLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.comment_item, parent, false);
        return new CommentsHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentsHolder commentsHolder = (CommentsHolder) holder;
        Comments.Comment comment = comments.get(position);

        // Cleared first, because the reply branch appends to whatever text a recycled row still
        // holds.
        commentsHolder.commentContent.setText("");

        // type 2 is a reply to another user's comment
        if(comment.getType() == 2) {
            commentsHolder.commentContent.append(getContext().getString(R.string.reply_str));

            // For example, when fromId is 7 and the current uid is 7 this gives "@我"; when the
            // current uid is 8 it gives "@" plus fromName.
            String replyName = comment.getFromId() != getCurrentUserId() ? "@" + comment.getFromName() : "@" + "我";
            SpannableString spannableString = new SpannableString(replyName);
            ProfileLinkSpan profileLinkSpan = new ProfileLinkSpan(getContext(), comment.getFromId());
            // The span covers the whole @name, from 0 to its length.
            spannableString.setSpan(profileLinkSpan, 0, replyName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            commentsHolder.commentContent.append(spannableString);

            // Without this movement method, taps would never reach the span's onClick.
            commentsHolder.commentContent.setMovementMethod(LinkMovementMethod.getInstance());
            commentsHolder.commentContent.append(" :" + comment.getText());
        } else {
            commentsHolder.commentContent.setText(comment.getText());
        }

        if(contentListener != null) {
            commentsHolder.commentContent.setOnClickListener(contentListener);
        }

        // For type 2, the avatar, id and name come from the reply fields; otherwise they come from
        // the from fields. The @link in the text still uses fromId.
        String imageUrl = comment.getType() == 2 ? comment.getReplyProfile() : comment.getFromProfile();
        if(imageUrl != null && imageUrl.trim().length() != 0) {
            PicassoImageLoader.getPicasso(getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.load_place_holder)
                    .into(commentsHolder.avatar);
        } else {
            // Cancelling stops an earlier load for a recycled row from later replacing this
            // placeholder.
            PicassoImageLoader.getPicasso(getContext()).cancelRequest(commentsHolder.avatar);
            commentsHolder.avatar.setImageResource(R.drawable.load_place_holder);
        }


        int userId = comment.getType() == 2 ? comment.getReplyId() : comment.getFromId();
        String userName = comment.getType() == 2 ? comment.getReplyName() : comment.getFromName();
        if(userId == publisherId) {
            commentsHolder.publisherHint.setVisibility(View.VISIBLE);

            commentsHolder.avatar.setBorderWidth(getContext().getResources().getDimensionPixelOffset(R.dimen.publisher_border_width));
            commentsHolder.avatar.setBorderColor(getContext().getResources().getColor(R.color.colorUserLight));
        } else {
            // The width is reset to 0 because a recycled row may still carry the publisher border.
            commentsHolder.avatar.setBorderWidth(0);
            commentsHolder.publisherHint.setVisibility(View.GONE);
        }
        if(userId == getCurrentUserId()) {
            commentsHolder.userName.setText("我");
        } else {
            commentsHolder.userName.setText(userName);
        }

        // Listeners read this tag to learn which comment was tapped.
        commentsHolder.like.setTag(position);
        if(likeListener != null) {
            commentsHolder.like.setOnClickListener(likeListener);
        }
        // 0 means not favoured. Any other value marks the heart as selected and turns the count
        // red.
        if(comment.getIsFavoured() == 0) {
            commentsHolder.favor.setSelected(false);
            commentsHolder.likeNum.setTextColor(textColor);
        } else {
            commentsHolder.favor.setSelected(true);
            commentsHolder.likeNum.setTextColor(Color.RED);
        }
        commentsHolder.commentContent.setTag(position);
        holder.itemView.setTag(position);
        if(itemListener != null) {
            holder.itemView.setOnClickListener(itemListener);
            // This replaces the listener attached to the content at the earlier content step.
            commentsHolder.commentContent.setOnClickListener(itemListener);
        }
        if(itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(itemLongClickListener);
            commentsHolder.commentContent.setOnLongClickListener(itemLongClickListener);
        }
        commentsHolder.avatar.setTag(position);
        if(avatarListener != null) {
            commentsHolder.avatar.setOnClickListener(avatarListener);
        }

        // The like count text comes from the util class; a zero count still goes through the same
        // call.
        commentsHolder.likeNum.setText(AppUtils.intToString(comment.getLike()));

        commentsHolder.timeline.setText(AppUtils.formatRelativeTime(comment.getCreateTime()));
    }


    /**
     * This is read through the application singleton on every call, and each bind calls it two to
     * three times.
     */
    private int getCurrentUserId() {
        return RyApplication.getInstance().getLoginInfo().getUser().getUid();
    }


    public static class CommentsHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.avatar)
        CircleImageView avatar;
        @Bind(R.id.user_name)
        TextView userName;
        @Bind(R.id.timeline)
        TextView timeline;
        @Bind(R.id.like_num)
        TextView likeNum;
        @Bind(R.id.like)
        LinearLayout like;
        @Bind(R.id.comment_content)
        TextView commentContent;
        @Bind(R.id.publisher_hint)
        TextView publisherHint;
        @Bind(R.id.favor)
        ImageView favor;

        public CommentsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Colours its text and opens a profile when tapped. When userId matches the logged-in uid it
     * opens the user's own profile screen; otherwise it opens the other-profile screen with the id
     * as an extra.
     */
    public static class ProfileLinkSpan extends ClickableSpan {

        private Context context;
        private int userId;

        public ProfileLinkSpan(Context context, int userId) {
            this.context = context;
            this.userId = userId;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Sets only the colour and does not call super, so the link is drawn without
            // ClickableSpan's default underline.
            ds.setColor(Color.rgb(113, 169, 235));
        }

        @Override
        public void onClick(View view) {
            if(userId == RyApplication.getInstance().getLoginInfo().getUser().getUid()) {
                Intent intent = new Intent(context, MyProfileActivity.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, OtherProfileActivity.class);
                // The other-profile screen receives the user id under the "uid" key.
                intent.putExtra("uid", userId);
                context.startActivity(intent);
            }
        }
    }
}
