/*
 * Turns a list of chat messages into list rows, one row per entry. getView reuses or inflates a
 * row, caches its views in a Holder, and then makes three choices for each message. First, whether
 * a timestamp shows, which depends on the previous message's time. Second, whether the body is
 * text or an image, which is type 5. Third, which side the row sits on, found by comparing the
 * sender with the logged-in uid. Avatar and image clicks go to listeners set from outside, which
 * find the message through the position stored in the view's tag.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.entities.Messages;
import com.syletor.renyan.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatItemAdapter extends BaseAdapter {

  private Context context;
  private List<Messages.MessagesEntity> messages;
  private long startTime;
  private View.OnClickListener avatarClickListener;
  private View.OnClickListener imageClickListener;

  public void setAvatarClickListener(View.OnClickListener mAvatarClickListener) {
    this.avatarClickListener = mAvatarClickListener;
  }

  public void setImageClickListener(View.OnClickListener mImageClickListener) {
    this.imageClickListener = mImageClickListener;
  }

  public ChatItemAdapter(Context context, List<Messages.MessagesEntity> messages) {
    RyApplication.getInstance();
    this.context = context;
    this.messages = messages;
    this.startTime = System.currentTimeMillis();
  }

  @Override
  public int getCount() {
    return messages.size();
  }

  @Override
  public Object getItem(int position) {
    return messages.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    Holder holder;
    // Only a fresh row is inflated and bound; a recycled row brings its Holder back through the
    // tag.
    if (convertView == null) {
      convertView = LayoutInflater.from(context)
                      .inflate(R.layout.person_message_chat_item_copy, parent, false);
      holder = new Holder();
      holder.bindViews(convertView);
      convertView.setTag(holder);
    }
    else {
      holder = (Holder) convertView.getTag();
    }
    //set views
    Messages.MessagesEntity msg = messages.get(position);
    //set timestamp
    if (msg.getCreateTime() > 0) {

        // Only messages with a positive creation time get a timestamp, and formatTimestamp may
        // still return empty text when the previous message is close in time.
        holder.timestamp.setVisibility(View.VISIBLE);
        holder.timestamp.setText(formatTimestamp(msg.getCreateTime(),position));
    }else{
      holder.timestamp.setVisibility(View.GONE);
    }

    //if the type is image
    if (msg.getType() == 5) {
      // Type 5 marks an image message whose text is the image address. A recycled row keeps its
      // last visibility, so both views are set on every call.
      holder.chatContent.setVisibility(View.GONE);
      holder.chatImg.setVisibility(View.VISIBLE);
      // The image listener reads this tag back to learn which message was tapped.
      holder.chatImg.setTag(position);
      holder.chatImg.setOnClickListener(imageClickListener);
      PicassoImageLoader.getPicasso(context).load(msg.getMessage()).placeholder(R.drawable.load_place_holder).into(holder.chatImg);
    }else{
      holder.chatContent.setVisibility(View.VISIBLE);
      holder.chatImg.setVisibility(View.GONE);
      holder.chatContent.setText(msg.getMessage());
    }

    // The logged-in uid is read again from RyApplication on every row.
    if (msg.getFromUid() == getCurrentUid()) {
      //from current user, layout on own side
      setMineSideLayout(holder);
      //set visibility
      holder.avatarMine.setVisibility(View.VISIBLE);
      holder.avatarOther.setVisibility(View.GONE);
      // A sender with no avatar has an empty address, which Picasso refuses; null shows the placeholder.
      PicassoImageLoader.getPicasso(context).load(TextUtils.isEmpty(msg.getFromProfile()) ? null : msg.getFromProfile())
              .placeholder(R.drawable.load_place_holder).into(holder.avatarMine);
      holder.avatarMine.setTag(position);
      holder.avatarMine.setOnClickListener(avatarClickListener);
    } else {
      //other user, layout on other side
      setOtherSideLayout(holder);
      //set visibility
      holder.avatarOther.setVisibility(View.VISIBLE);
      holder.avatarMine.setVisibility(View.GONE);
      PicassoImageLoader.getPicasso(context).load(msg.getFromProfile()).placeholder(R.drawable.load_place_holder)
              .into(holder.avatarOther);
      holder.avatarOther.setTag(position);
      holder.avatarOther.setOnClickListener(avatarClickListener);
    }

    return convertView;
  }


  /**
   * Other users' rows hide the left spacer and show the right one, and setMineSideLayout does the
   * reverse, so exactly one spacer is visible.
   */
  void setOtherSideLayout(Holder holder) {
    holder.leftFiller.setVisibility(View.GONE);
    holder.rightFiller.setVisibility(View.VISIBLE);

  }

  void setMineSideLayout(Holder holder) {

    holder.leftFiller.setVisibility(View.VISIBLE);
    holder.rightFiller.setVisibility(View.GONE);
  }

  /**
   * Minutes come from integer division, so a gap of 330,000 ms gives 5, which is not above 5, and
   * the text is empty, while 360,000 ms gives 6 and shows a time. Position 0 has no predecessor
   * and always gets a time.
   */
  private String formatTimestamp(long timestamp,int position) {
    if(position==0) return AppUtils.formatMonthDayTime(timestamp);

    long preTimestamp =messages.get(position-1).getCreateTime();

    // if less than 5 minutes, will not display time stamp
    long diff = Math.abs(timestamp - preTimestamp)/1000/60;
    if(diff>5){
      return AppUtils.formatMonthDayTime(timestamp);
    }else{
      return "";
    }
  }

  private int getCurrentUid(){
    return RyApplication.getInstance().getLoginInfo().getUser().getUid();
  }

  /**
   * Holds a row's views so getView avoids repeated lookups. bindViews fills the fields through
   * ButterKnife.
   */
  static class Holder {

    @Bind(R.id.avatar_other) CircleImageView avatarOther;
    @Bind(R.id.avatar_mine) CircleImageView avatarMine;
    @Bind(R.id.timestamp) TextView timestamp;
    @Bind(R.id.chat_content) TextView chatContent;
    @Bind(R.id.chat_img) ImageView chatImg;
    @Bind(R.id.left_filler) Space leftFiller;
    @Bind(R.id.right_filler) Space rightFiller;

    public void bindViews(View convertView) {
      ButterKnife.bind(this, convertView);
    }
  }
}
