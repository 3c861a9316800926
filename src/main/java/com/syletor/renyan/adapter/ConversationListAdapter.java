/*
 * Builds one chat list row per EMConversation, reusing recycled row views. For each row, the
 * partner's profile is looked up by the conversation id through ChatHelper. The avatar is loaded
 * with Picasso, or reset to the placeholder when there is no URL. The last message is shown as its
 * text or a fixed label, together with its time and the unread count.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.receivers.ChatHelper;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Conversation rows: the partner's avatar and nickname (from the friend cache, see
 * ChatHelper.getEaseUser), the last message, its time and the unread count.
 */
public class ConversationListAdapter extends ArrayAdapter<EMConversation> {

    private final LayoutInflater inflater;

    public ConversationListAdapter(Context context, int resource, List<EMConversation> conversations) {
        super(context, resource, conversations);
        inflater = LayoutInflater.from(context);
    }

    public EMConversation getConversation(int position) {
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; every field below is set on
        // each call, so a reused row keeps nothing from its previous conversation.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_conversation, parent, false);
        }
        EMConversation conversation = getItem(position);
        EaseUser user = ChatHelper.getInstance().getEaseUser(conversation.conversationId());
        CircleImageView avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
        if (user.getAvatar() != null && !user.getAvatar().isEmpty()) {
            PicassoImageLoader.getPicasso(getContext()).load(user.getAvatar()).placeholder(R.drawable.load_place_holder).into(avatar);
        } else {
            // On a recycled view a Picasso load for the old avatar may still be pending;
            // cancelling it first keeps that image from landing over the placeholder.
            PicassoImageLoader.getPicasso(getContext()).cancelRequest(avatar);
            avatar.setImageResource(R.drawable.load_place_holder);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(user.getNick());
        EMMessage last = conversation.getLastMessage();
        // Only text messages show their body; every other message type shows the same fixed label.
        String text = last.getType() == EMMessage.Type.TXT ? ((EMTextMessageBody) last.getBody()).getMessage() : "[图片]";
        ((TextView) convertView.findViewById(R.id.message)).setText(text);
        ((TextView) convertView.findViewById(R.id.time)).setText(DateFormat.format("MM-dd HH:mm", last.getMsgTime()));
        TextView unread = (TextView) convertView.findViewById(R.id.unread_msg_number);
        // Example: a count of 0 still sets the text "0" but hides the badge, while 3 shows "3".
        int count = conversation.getUnreadMsgCount();
        unread.setText(String.valueOf(count));
        // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
        // between read and unread conversations.
        unread.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
