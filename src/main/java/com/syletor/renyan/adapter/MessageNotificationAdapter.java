package com.syletor.renyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.entities.MessageNotifications;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.views.UnreadBadgeDrawable;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * ListView adapter for message notifications. Each row keeps its Holder in the view tag so
 * recycled rows skip inflation and lookup.
 */
public class MessageNotificationAdapter extends BaseAdapter {

    private View.OnClickListener onClickListener;
    private Context context;
    private List<MessageNotifications.MessagesEntity> messages;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public MessageNotificationAdapter(Context context, List<MessageNotifications.MessagesEntity> messages) {
        this.context = context;
        this.messages = messages;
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
        // The position doubles as the id, so ids move whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A freshly inflated row gets a new Holder stored in its tag. A recycled convertView
        // already carries one.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.person_message_notification_item, parent, false);
            holder = new Holder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        MessageNotifications.MessagesEntity entity = messages.get(position);
        MessageNotifications.MessagesEntity.MessageEntity messageEntity = entity.getMessage();
        holder.timeline.setText(AppUtils.formatRelativeTime(messageEntity.getCreateTime()));
        holder.userName.setText(messageEntity.getFromName());
        // Type 2 shows the message text and type 5 shows "[图片]". For any other type, a recycled
        // row keeps its previous content text.
        if (entity.getMessage().getType()==2){
            holder.shortContent.setText(messageEntity.getMessage());
        }else if (entity.getMessage().getType()==5){
            holder.shortContent.setText("[图片]");
        }
        // The badge is shown only for a count above zero. It is cleared otherwise so a reused row
        // does not keep an old badge.
        if (entity.getNewMessageTimes() > 0) {
            UnreadBadgeDrawable messageCountDrawable = new UnreadBadgeDrawable(entity.getNewMessageTimes());
            holder.messageCount.setImageDrawable(messageCountDrawable);
        } else {
            holder.messageCount.setImageDrawable(null);
        }
        holder.avatar.setOnClickListener(onClickListener);
        // The tag holds the position so the shared avatar listener can tell which row was tapped.
        holder.avatar.setTag(position);
        // The load chain depends on whether the avatar already holds a drawable, which separates a
        // first fill from a reused row.
        if (holder.avatar.getDrawable() == null) {
            PicassoImageLoader.getPicasso(context).load(messageEntity.getFromProfile()).placeholder(R.drawable.load_place_holder).into(holder.avatar);
        } else {
            PicassoImageLoader.getPicasso(context).load(messageEntity.getFromProfile()).noPlaceholder().noFade().error(R.drawable.load_place_holder).into(holder.avatar);
        }
        return convertView;
    }


    /**
     * Static, so it keeps no reference to the adapter. Call bindViews before reading any field.
     */
    static class Holder {
        @Bind(R.id.avatar)
        CircleImageView avatar;
        @Bind(R.id.message_count_drawable)
        ImageView messageCount;
        @Bind(R.id.name)
        TextView userName;
        @Bind(R.id.message_content_short)
        TextView shortContent;
        @Bind(R.id.timeline)
        TextView timeline;

        public void bindViews(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
