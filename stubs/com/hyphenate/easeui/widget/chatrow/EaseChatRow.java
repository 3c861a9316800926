// Stand-in for EaseUI's EaseChatRow: one message in the chat list, built in code: the sender's
// avatar, a bubble with the text (or the picture, a voice message's length, or a [type] label) and
// a "!" to resend a message that failed. Sent messages sit on the right, received ones on the left.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseChatMessageList;

import java.io.File;

import de.hdodenhof.circleimageview.CircleImageView;

public class EaseChatRow extends LinearLayout {
    protected EMMessage message;
    protected int position;
    protected final BaseAdapter adapter;
    protected final CircleImageView avatarView;
    protected final LinearLayout bubbleLayout;
    protected final TextView contentView;
    protected final ImageView imageView;
    protected final TextView resendView;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * dp);
        setOrientation(HORIZONTAL);
        setPadding(pad, pad, pad, pad);
        boolean sent = message.direct() == EMMessage.Direct.SEND;
        setGravity(sent ? Gravity.END : Gravity.START);

        avatarView = new CircleImageView(context);
        avatarView.setLayoutParams(new LayoutParams((int) (40 * dp), (int) (40 * dp)));
        bubbleLayout = new LinearLayout(context);
        bubbleLayout.setPadding(pad, pad, pad, pad);
        bubbleLayout.setBackgroundColor(sent ? Color.rgb(0xA0, 0xE7, 0x5A) : Color.WHITE);
        LayoutParams bubbleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bubbleParams.setMargins(pad, 0, pad, 0);
        bubbleLayout.setLayoutParams(bubbleParams);
        contentView = new TextView(context);
        contentView.setTextColor(Color.BLACK);
        imageView = new ImageView(context);
        int imageId = context.getResources().getIdentifier("image", "id", context.getPackageName());
        imageView.setId(imageId != 0 ? imageId : View.generateViewId());
        imageView.setAdjustViewBounds(true);
        imageView.setMaxWidth((int) (160 * dp));
        imageView.setMaxHeight((int) (160 * dp));
        bubbleLayout.addView(contentView);
        bubbleLayout.addView(imageView);
        resendView = new TextView(context);
        resendView.setText("!");
        resendView.setTextColor(Color.RED);

        if (sent) {
            addView(resendView);
            addView(bubbleLayout);
            addView(avatarView);
        } else {
            addView(avatarView);
            addView(bubbleLayout);
        }
    }

    public EMMessage getMessage() {
        return message;
    }

    /**
     * This row shows no timestamp and no nickname, unlike EaseUI's row, which shows both.
     */
    public void setUpView(EMMessage message, int position, final EaseChatMessageList.MessageListItemClickListener listener) {
        this.message = message;
        this.position = position;
        EaseUser user = null;
        EaseUI ui = EaseUI.getInstance();
        if (ui.getUserProfileProvider() != null) {
            user = ui.getUserProfileProvider().getUser(message.getFrom());
        }
        avatarView.setImageDrawable(null);
        if (user != null && user.getAvatar() != null && ui.getImageLoader() != null) {
            ui.getImageLoader().disPlayImage(getContext(), user.getAvatar(), avatarView);
        }
        resendView.setVisibility(message.status() == EMMessage.Status.FAIL ? VISIBLE : GONE);
        onSetUpView();

        final EMMessage shown = message;
        if (listener != null) {
            bubbleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The boolean from onBubbleClick is ignored here, unlike EaseUI, where a false
                    // result lets the row handle the click itself.
                    listener.onBubbleClick(shown, bubbleLayout);
                }
            });
            bubbleLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onBubbleLongClick(shown);
                    return true;
                }
            });
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onUserAvatarClick(shown.getFrom());
                }
            });
            resendView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onResendClick(shown);
                }
            });
        }
    }

    /** Fills the bubble; a custom row overrides this. */
    protected void onSetUpView() {
        imageView.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
        if (message.getBody() instanceof EMTextMessageBody) {
            contentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
        } else if (message.getBody() instanceof EMImageMessageBody
                && new File(((EMImageMessageBody) message.getBody()).getLocalUrl()).exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            imageView.setImageBitmap(BitmapFactory.decodeFile(((EMImageMessageBody) message.getBody()).getLocalUrl(), options));
            imageView.setVisibility(VISIBLE);
            contentView.setVisibility(GONE);
        } else if (message.getBody() instanceof EMVoiceMessageBody) {
            contentView.setText(((EMVoiceMessageBody) message.getBody()).getLength() + "\"");
        } else {
            contentView.setText("[" + message.getType().name().toLowerCase() + "]");
        }
    }
}
