/*
 * Sets up the chat in onActivityCreated: it reads the arguments, initView finds the views and
 * wires their listeners, and setUpView sets the title, opens the conversation and binds the
 * message list, in that order because each step uses what the previous one set. Every send path
 * builds an EMMessage and ends in sendMessage, which applies the chat type, lets chatHelper add
 * attributes, stamps the time, hands the message to the chat client and scrolls to the last row.
 * The message listener is added in onResume and removed in onPause, and both steps mark the
 * conversation read. A money message leads to requestPayment's dialog, and payWithType then asks
 * the server for a charge of payPrice off the main thread.
 */
package com.syletor.renyan.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.syletor.renyan.R;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.util.ToastUtils;

import com.trello.rxlifecycle.FragmentEvent;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The project's chat fragment (a modified EaseUI copy): the message list of one conversation, the
 * input menu with its extend menu (picture), sending text, pictures, voice and video through the
 * chat client, loading older messages on pull, paying for a money message, and the hooks its
 * subclass answers (EaseChatFragmentListener).
 * Arguments: "userId" (the partner, also the conversation id), "chatType" (1 single, 2 group,
 * 3 chat room; default 1), "usernike" (title).
 */
public class EaseChatFragment extends BaseFragment {

    /**
     * This is the tag requestPayment puts on the pay_wechat option.
     */
    static final int DEFAULT_PAY_TYPE = 1;
    /**
     * The item id registered for the picture entry. A click passes this id to
     * chatHelper.onExtendMenuItemClick.
     */
    private static final int ITEM_PICTURE = 12;

    String conversationId;
    String toChatUsername;
    /**
     * In both initSession and sendMessage, any value other than 2 or 3 is handled as a single
     * chat.
     */
    int chatType;
    EMConversation conversation;
    EaseChatMessageList messageList;
    EaseMessageAdapter messageAdapter;
    EaseChatInputMenu inputMenu;
    EaseVoiceRecorderView voiceRecorderView;
    SwipeRefreshLayout swipeRefreshLayout;
    Toolbar toolbar;
    Dialog inputDialog;
    Dialog dialog;
    EaseChatFragmentListener chatHelper;
    EMMessage selectedMessage;
    EMMessage contextMenuMessage;
    EditText editText;
    int pageSize = 20;
    boolean hasMoreMessages = true;
    boolean isLoadingMore;
    boolean shouldRefresh = true;
    boolean needsInit;
    EMMessage payMessage;
    /**
     * payWithType sends this amount to the server, so it must be set before that call.
     */
    int payPrice;
    /**
     * The listener is kept in a field so onPause removes the same instance that onResume added.
     */
    private EMMessageListener messageListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ease_chat, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Missing arguments fall back to an empty Bundle, which gives chatType 1 and a null
        // userId.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        chatType = args.getInt("chatType", 1);
        toChatUsername = args.getString("userId");
        // The conversation id is always the partner id.
        conversationId = toChatUsername;
        initView();
        setUpView();
    }

    protected void initView() {
        View root = getView();
        // getView() is non-null here because onActivityCreated runs after onCreateView has
        // returned the inflated layout.
        toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        messageList = (EaseChatMessageList) root.findViewById(R.id.message_list);
        swipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_layout);
        inputMenu = (EaseChatInputMenu) root.findViewById(R.id.input_menu);
        voiceRecorderView = (EaseVoiceRecorderView) root.findViewById(R.id.voice_recorder);
        editText = inputMenu.getEditText();
        root.findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        root.findViewById(R.id.report).setOnClickListener(new ReportClickListener(this));
        inputMenu.setChatInputMenuListener(new ChatInputMenuHandler(this));
        // Registers the picture entry with its label, no icon resource (0) and id ITEM_PICTURE.
        inputMenu.registerExtendMenuItem("图片", 0, ITEM_PICTURE, new ExtendMenuItemListener(this));
        messageList.setOnTouchListener(new TouchHideMenuListener(this));
        swipeRefreshLayout.setOnRefreshListener(new ChatRefreshListener(this));
    }

    protected void setUpView() {
        // Without a "usernike" argument, the title shows the partner id instead.
        String title = getArguments() != null ? getArguments().getString("usernike") : null;
        ((TextView) getView().findViewById(R.id.title)).setText(title != null ? title : toChatUsername);
        initSession();
        initMessages();
    }

    void initSession() {
        // The chat type picks the conversation type, and the final true asks the client to create
        // the conversation if it does not exist yet.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == 3 ? EMConversation.EMConversationType.ChatRoom
                        : chatType == 2 ? EMConversation.EMConversationType.GroupChat
                        : EMConversation.EMConversationType.Chat, true);
        conversation.markAllMessagesAsRead();
    }

    void initMessages() {
        messageList.setItemClickListener(new MessageItemClickListener(this));
        // The custom row provider is read only here. A listener must therefore be set before
        // onActivityCreated for its rows to apply, although a listener set later still gets the
        // send hooks.
        messageList.init(toChatUsername, chatType, chatHelper != null ? chatHelper.onSetCustomChatRowProvider() : null);
        messageAdapter = messageList.getMessageAdapter();
    }

    void loadRoomInfo() {
        EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(toChatUsername);
        // If the client knows no room with this id, the title stays as setUpView set it.
        if (room != null) {
            ((TextView) getView().findViewById(R.id.title)).setText(room.getName());
        }
    }

    void registerRoomListeners() {
        EMClient.getInstance().chatroomManager().addChatRoomChangeListener(new ChatRoomChangeListener(this));
    }

    void addRoomNotice(String notice) {
        // Builds a local received text message from and to the room itself and marks it read. It
        // is saved but never sent, so only this device sees the notice.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setFrom(conversationId);
        message.setTo(conversationId);
        message.setUnread(false);
        message.setMsgTime(System.currentTimeMillis());
        message.addBody(new EMTextMessageBody(notice));
        EMClient.getInstance().chatManager().saveMessage(message);
        messageList.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume registers a new listener, which pairs with the removal in onPause.
        messageListener = new ChatMessageListener(this);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // pushActivity here pairs with popActivity in onPause.
        EaseUI.getInstance().pushActivity(getActivity());
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        if (messageAdapter != null) {
            messageAdapter.refresh();
        }
    }

    @Override
    public void onPause() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        EaseUI.getInstance().popActivity(getActivity());
        if (conversation != null) {
            // Marking read again on pause means messages that arrived while the screen was shown
            // do not stay unread.
            conversation.markAllMessagesAsRead();
        }
        super.onPause();
    }

    public void setChatFragmentListener(EaseChatFragmentListener listener) {
        chatHelper = listener;
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendBigExpressionMessage(String name, String identityCode) {
        // The body is the name in brackets, so a name of "smile" sends "[smile]". The expression
        // id and the big-expression flag travel as message attributes.
        EMMessage message = EMMessage.createTxtSendMessage("[" + name + "]", toChatUsername);
        message.setAttribute("em_expression_id", identityCode);
        message.setAttribute("em_is_big_expression", true);
        sendMessage(message);
    }

    protected void sendVoiceMessage(String filePath, int length) {
        sendMessage(EMMessage.createVoiceSendMessage(filePath, length, toChatUsername));
    }

    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        sendMessage(EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername));
    }

    /**
     * Sends the picture behind the uri. The message is kept in the conversation; when the
     * listener sends the picture itself (onSendImageMessage true) the chat client does not send it.
     */
    protected void sendPicByUri(Uri uri) {
        String path = uri.getPath();
        // For a "file" uri the path comes straight from the uri. Otherwise the MediaStore DATA
        // column is queried, and a null or empty cursor leaves the uri's own path in place.
        if (!"file".equals(uri.getScheme())) {
            Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        }
        // If the file does not exist, a toast is shown and nothing is saved or sent.
        if (path == null || !new File(path).exists()) {
            ToastUtils.showShortToast("找不到图片");
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        message.setTo(toChatUsername);
        message.addBody(new EMImageMessageBody(new File(path)));
        if (chatHelper != null && chatHelper.onSendImageMessage(path, toChatUsername)) {
            // The time is stamped here because this branch skips sendMessage, which normally does
            // it.
            message.setMsgTime(System.currentTimeMillis());
            EMClient.getInstance().chatManager().saveMessage(message);
            messageList.refreshSelectLast();
            return;
        }
        sendMessage(message);
    }

    protected void sendMessage(EMMessage message) {
        // Group and room types are set on the message here. For any other chatType the message
        // keeps the type it was created with.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        if (chatHelper != null) {
            // The hook runs after the chat type is set and before sending, so attributes it adds
            // go out with the message.
            chatHelper.onSetMessageAttributes(message);
        }
        message.setMsgTime(System.currentTimeMillis());
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();
    }

    protected void resendMessage(EMMessage message) {
        // The status is reset and the old copy removed from the conversation so the resend does
        // not leave a duplicate. sendMessage then stamps a new time, which moves the message to
        // the end.
        message.setStatus(EMMessage.Status.CREATE);
        conversation.removeMessage(message.getMsgId());
        sendMessage(message);
    }

    protected void closeExtendMenus() {
        inputMenu.hideExtendMenuContainer();
    }

    void applyZoom(int zoom) {
        // zoom is a percentage: 150 gives a scale of 1.5 and 100 gives the normal size.
        messageList.setScaleX(zoom / 100f);
        messageList.setScaleY(zoom / 100f);
    }

    /**
     * A received money message asks for payment: the pay-type dialog, each option tagged with its
     * pay type.
     */
    void requestPayment(int price) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pay_type, null);
        View wechat = view.findViewById(R.id.pay_wechat);
        wechat.setTag(DEFAULT_PAY_TYPE);
        wechat.setOnClickListener(new DialogOptionClickListener(this));
        view.findViewById(R.id.cancel).setOnClickListener(new DismissDialogListener(this));
        // Each call creates a new dialog and replaces the one held in the field.
        dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Asks the server for a charge of payPrice in the chosen pay type and hands it to Ping++.
     */
    void payWithType(int payType, int defaultType) {
        // The request runs on the io scheduler and its result comes back on the main thread. The
        // subscription ends at DESTROY, so no callback reaches a destroyed fragment.
        showLoading();
        new CardRepository2().getGoodsJson(getUid2(), payType, payPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new PaymentCallback(this), new ErrorCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 14, the selected message becomes the context-menu message, whatever the
        // resultCode is.
        if (requestCode == 14) {
            contextMenuMessage = selectedMessage;
        }
    }

    /**
     * Forwards every extend-menu click, the picture entry included, to chatHelper. The boolean it
     * returns is ignored, and with no helper set the click does nothing.
     */
    static class ExtendMenuItemListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {
        final EaseChatFragment fragment;

        ExtendMenuItemListener(EaseChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(int itemId, View view) {
            if (fragment.chatHelper != null) {
                fragment.chatHelper.onExtendMenuItemClick(itemId, view);
            }
        }
    }

    /**
     * Group events: a dismissed group, or this user removed from it, closes the chat.
     */
    class GroupEventListener {
        final EaseChatFragment fragment = EaseChatFragment.this;

        void onGroupDestroyed(String groupId) {
            getActivity().runOnUiThread(new GroupDismissedRunnable(this, groupId));
        }

        void onUserRemoved(String groupId) {
            getActivity().runOnUiThread(new GroupDeletedRunnable(this, groupId));
        }
    }

    /**
     * Hooks a host supplies through setChatFragmentListener. In the code here, onSendImageMessage
     * returning true stops the chat client from sending the picture, onSetMessageAttributes runs
     * for every message that goes through sendMessage, and onSetCustomChatRowProvider is read once
     * when the list is set up.
     */
    public interface EaseChatFragmentListener {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        boolean onMessageBubbleClick(EMMessage message, View view);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();

        boolean onSendImageMessage(String path, String localUrl);

        boolean onFriendRequest(String content, String uid);
    }
}
