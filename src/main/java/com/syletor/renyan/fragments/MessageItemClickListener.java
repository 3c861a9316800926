/*
 * Routes taps on the chat message list to EaseChatFragment. Avatar, long-press and bubble taps go
 * to the optional chatHelper and are skipped when it is null. A resend tap asks for confirmation
 * first, and a long press stores the message in selectedMessage even without a helper.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.syletor.renyan.views.dialog.CommonDialog;

class MessageItemClickListener implements EaseChatMessageList.MessageListItemClickListener {
    final EaseChatFragment fragment;

    MessageItemClickListener(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserAvatarClick(String username) {
        if (fragment.chatHelper != null) {
            fragment.chatHelper.onAvatarClick(username);
        }
    }

    @Override
    public void onResendClick(final EMMessage message) {
        // Only the positive button resends, through ResendConfirmListener; the negative button has
        // no listener and just closes.
        new CommonDialog(fragment.getActivity())
                .setTitle("消息提醒")
                .setMessage("确定重发该消息")
                .setPositiveButton("确定", new ResendConfirmListener(this, message))
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onBubbleLongClick(EMMessage message) {
        fragment.selectedMessage = message;
        if (fragment.chatHelper != null) {
            fragment.chatHelper.onMessageBubbleLongClick(message);
        }
    }

    @Override
    public boolean onBubbleClick(EMMessage message, View view) {
        if (fragment.chatHelper != null) {

            // A received money message that is not yet paid starts a payment. Its em_price (0 if
            // absent) and the message are stored on the fragment before requestPayment. The helper
            // still handles the click afterwards.
            if (message.getBooleanAttribute("em_is_money", false) &&
                    message.direct() != EMMessage.Direct.SEND &&
                    !message.getBooleanAttribute("em_money_paid", false)) {
                fragment.payPrice = message.getIntAttribute("em_price", 0);
                fragment.payMessage = message;
                fragment.requestPayment(fragment.payPrice);
            }

            return fragment.chatHelper.onMessageBubbleClick(message, view);
        }
        return false;
    }
}
