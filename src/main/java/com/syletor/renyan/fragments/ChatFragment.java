/*
 * Chat screen built on the EaseUI chat fragment, registered as its own listener, that changes how
 * messages are sent and opened. Image sends are taken over: the picture is uploaded on an IO
 * thread under a generated key, then the message is sent, and the handlers run on the main thread
 * until the fragment is destroyed. Results from the context menu, the image picker and video
 * capture all come back through onActivityResult, keyed by request code. Avatar taps open a
 * profile screen, image bubbles open a viewer, and friend requests go only to users that friendDao
 * does not report as friends.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.PathUtil;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.ChatImageDetailActivity;
import com.syletor.renyan.activities.ContextMenuActivity;
import com.syletor.renyan.activities.MyProfileActivity;
import com.syletor.renyan.activities.OtherProfileActivity;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.dbs.dao.FriendDao;
import com.syletor.renyan.rylogic.repositories.MessageRepository;
import com.syletor.renyan.rylogic.repositories.image.ImageKeys;
import com.syletor.renyan.rylogic.repositories.image.ImageRepository;

import java.io.File;
import java.io.FileOutputStream;
import com.trello.rxlifecycle.FragmentEvent;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatFragment extends EaseChatFragment implements
        EaseChatFragment.EaseChatFragmentListener {

    /**
     * Request codes tell onActivityResult which screen returned; the MENU_ values below are
     * extend-menu item ids matched in onExtendMenuItemClick and reuse the same numbers.
     */
    private static final int REQUEST_VIDEO = 11;
    private static final int REQUEST_PICK_IMAGE = 12;
    private static final int REQUEST_CAMERA = 13;
    private static final int REQUEST_CONTEXT_MENU = 14;
    private static final int MENU_VIDEO = 11;
    private static final int MENU_PICK_IMAGE = 12;
    private static final int MENU_CAMERA = 13;
    private static final int MENU_CONTEXT = 14;
    private static final int TYPE_SINGLE = 1;
    private static final int TYPE_GROUP = 2;
    private static final int TYPE_CHATROOM = 3;
    private static final int TYPE_OTHER = 4;

    ImageRepository imageRepository = new ImageRepository();
    MessageRepository friendRepository;
    /**
     * Created in setUpView, so setUpView must run before onFriendRequest can check friendship.
     */
    private FriendDao friendDao;
    /**
     * True when chatType is 1; onSetMessageAttributes then tags every outgoing message with
     * em_robot_message.
     */
    private boolean isRobotChat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void setUpView() {
        friendDao = new FriendDao(getActivity().getApplicationContext());
        friendRepository = new MessageRepository();
        // Registers this fragment as the chat listener and sets the robot flag before the
        // superclass setup runs.
        setChatFragmentListener(this);
        if(chatType==1){
            isRobotChat = true;
        }
        super.setUpView();
    }


    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled apart from the RESULT_OK switch below because the context menu reports its
        // choice through the result code itself. Case 1 casts the body to a text body, so it holds
        // only for text messages.
        if (requestCode == REQUEST_CONTEXT_MENU) {
            // 长按菜单返回：1 填入输入框，2 删除消息
            switch (resultCode) {
                case 1:
                    EMTextMessageBody body = (EMTextMessageBody) contextMenuMessage.getBody();
                    editText.setText(body.getMessage());
                    break;
                case 2:
                    conversation.removeMessage(contextMenuMessage.getMsgId());
                    messageList.refresh();
                    break;
                default:
                    break;
            }
        }

        // The remaining results count only when the screen returned RESULT_OK; a cancel leaves the
        // chat untouched.
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode) {
                case REQUEST_VIDEO:
                    if (data != null) {
                        // The video result carries its duration under "dur", 0 if absent, and the
                        // file path under "path".
                        int duration = data.getIntExtra("dur", 0);
                        String videoPath = data.getStringExtra("path");
                        // The thumbnail goes into a new file in the SDK image directory, named
                        // with the current time in milliseconds so repeated videos do not
                        // overwrite each other.
                        File file = new File(PathUtil.getInstance().getImagePath(),
                                "thvideo" + System.currentTimeMillis());
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            try {
                                // The JPEG is written at quality 100.
                                Bitmap thumbBitmap = ThumbnailUtils
                                        .createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
                                thumbBitmap.compress(
                                        Bitmap.CompressFormat.JPEG,
                                        100, fos);
                            } finally {
                                // The stream is closed before sending, so the thumbnail file is
                                // complete when the message refers to its path.
                                fos.close();
                            }
                            sendVideoMessage(videoPath, file.getAbsolutePath(),
                                    duration);
                        } catch (Exception e) {
                            // Any failure while writing the thumbnail, including a null bitmap
                            // from createVideoThumbnail, ends here and no video message is sent.
                            e.printStackTrace();
                        }
                    }

                    break;
                case REQUEST_PICK_IMAGE:
                    if (data != null) {
                        // The picked image arrives as a content Uri; a result without one is
                        // ignored.
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            sendPicByUri(selectedImage);
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    //设置属性，如环信机器人时需要
    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // The attribute is added only in robot chats, so other messages carry no em_robot_message
        // key.
        if(isRobotChat){
            message.setAttribute("em_robot_message", isRobotChat);
        }
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new ChatRowProvider();
    }

    /**
     * Supplies four custom row types; the count of 4 matches the types 1 to 4 returned below.
     */
    private final class ChatRowProvider implements EaseCustomChatRowProvider {

        @Override
        public int getCustomChatRowTypeCount() {
            return 4;
        }

        /**
         * 语音通话：发出 1，收到 2；视频通话：发出 3，收到 4
         */
        @Override
        public int getCustomChatRowType(EMMessage message) {
            // Only text messages are checked, and the voice flag is tested first, so a message
            // carrying both flags counts as a voice call. Example: a received text with
            // is_video_call true and no voice flag yields 4; an image message or plain text yields
            // 0, meaning no custom row.
            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getBooleanAttribute(
                        "is_voice_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE
                            ? 2 : 1;
                } else if (message.getBooleanAttribute(
                        "is_video_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE
                            ? 4 : 3;
                }
            }
            return 0;
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position,
                                            BaseAdapter adapter) {
            if (message.getType() == EMMessage.Type.TXT) {
            }
            return null;
        }

    }

    /**
     * 覆盖父类 消息长按菜单
     *
     * @param message
     */
    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        // The long-pressed message is handed to ContextMenuActivity; its choice comes back in
        // onActivityResult under REQUEST_CONTEXT_MENU.
        startActivityForResult(new Intent(getActivity(),ContextMenuActivity.class).putExtra("message", message), REQUEST_CONTEXT_MENU);
    }

    /**
     * 设置扩展输入栏item点击事件监听
     *
     * @param itemId
     *            文本输入框扩展栏菜单项中item的id
     * @param view
     *
     * @return true 覆盖默认点击事件 ；false-默认点击事件
     */
    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Returning false in every case also lets the default click handling run, as the contract
        // above describes.
        switch (itemId) {
            case MENU_PICK_IMAGE:
                pickImage();
                break;
            case MENU_CAMERA:
                pickVideo();
                break;
            case MENU_CONTEXT:
                pickLocation();
                break;
        }
        return false;
    }

    /**
     * 上传图片后发送图片消息
     *
     * @param path
     * @param localUrl
     * @return 返回true自己处理
     */
    @Override
    public boolean onSendImageMessage(final String path, final String localUrl) {
        // One key is generated and given to both the upload step and the send step, so the sent
        // message refers to the image that was uploaded.
        final String imageId = ImageKeys.messageImageKey();

        // The chain starts from a placeholder item on the main thread, switches to IO for the
        // upload and the send, and returns to the main thread for the handlers;
        // bindUntilEvent(DESTROY) stops delivery once the fragment is destroyed.
        Observable.just("begin").subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).
                flatMap(new ChatUploadImageFunc(this, imageId, path)).
                observeOn(Schedulers.io())
                .flatMap(new ChatSendMessageFunc(this, imageId, localUrl))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ChatSendResponseHandler(this),new ChatSendErrorHandler(this));

        // Returning true tells the caller that this fragment sends the image itself.
        return true;
    }

    /**
     * 申请添加好友
     *
     * @param str_content 申请内容
     * @param uid         申请人id
     */
    @Override
    public boolean onFriendRequest(String str_content, String uid) {
        // Both ids are compared as ints, and Integer.parseInt throws NumberFormatException if uid
        // is not numeric. The request is sent only when friendDao does not report the user as a
        // friend, and false is returned either way.
        int my_uid = RyApplication.getInstance().getLoginInfo().getUser().getUid();
        if (!friendDao.isMyFriend(my_uid, Integer.parseInt(uid))) {
            requestFriend(str_content, my_uid, Integer.parseInt(uid));
        }
        return false;
    }


    /**
     * 请求添加好友
     *
     * @param str_content 请求内容
     */
    private void requestFriend(String str_content, int my_UId, int uId) {
        // The sender's name and small picture from the cached profile are sent along with the
        // request text.
        String str_my_name = RyApplication.getInstance().getProfile().getName();
        String str_my_thumb = RyApplication.getInstance().getProfile().getSmallPicture();//用户头像

        // Sent on an IO thread with results on the main thread; the subscription is dropped when
        // the fragment is destroyed.
        friendRepository.sendMessage(uId, 2, my_UId, str_my_name, str_my_thumb, str_content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new ChatUploadResponseHandler(this), new ChatUploadErrorHandler(this));
    }


    @Override
    public void onAvatarClick(String uid) {     //跳转个人信息

        Intent intent = new Intent();

        // The logged-in uid is turned into a string for the comparison, e.g. 42 becomes "42", so
        // only an exact textual match opens the own-profile screen.
        if (uid.equals(RyApplication.getInstance().getLoginInfo().getUser().getUid() + "")) {
            intent.setClass(getActivity(), MyProfileActivity.class);
        } else {
            intent.setClass(getActivity(), OtherProfileActivity.class);
        }
        // A uid that is not a number makes parseInt throw before startActivity, so the tap opens
        // nothing.
        try {
            intent.putExtra("uid", Integer.parseInt(uid));
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * 根据消息类型处理页面点击事件
     *
     * @param message
     * @param view    被点击的view
     * @return true-图片消息已在此处理；false-其他消息
     */
    @Override
    public boolean onMessageBubbleClick(EMMessage message, View view) {
        if (message.getType() == EMMessage.Type.IMAGE) {  //消息内容是否为图片
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            EMImageMessageBody imageBody = (EMImageMessageBody) message.getBody();
            Intent intent = new Intent(getActivity(), ChatImageDetailActivity.class);
            // The local file Uri is passed only if the file still exists; the viewer always gets
            // the secret, remote path and local path.
            File file = new File(imageBody.getLocalUrl());
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                intent.putExtra("uri", uri);
            }

            // The thumbnail's size and on-screen position go into the intent, while its drawable
            // is handed over through a static setter rather than the intent.
            intent.putExtra("height", imageView.getHeight());
            intent.putExtra("width", imageView.getWidth());
            int[] locations = new int[2];
            imageView.getLocationOnScreen(locations);
            ChatImageDetailActivity.setCachedDrawable(imageView.getDrawable());
            intent.putExtra("locations", locations);

            intent.putExtra("secret", imageBody.getSecret());
            intent.putExtra("remotepath", imageBody.getRemoteUrl());
            intent.putExtra("localUrl", imageBody.getLocalUrl());
            getActivity().startActivity(intent);
            // Zero animations suppress the default activity transition.
            getActivity().overridePendingTransition(0, 0);
            return true;
        }
        // Non-image messages return false so the default handling applies.
        return false;
    }


    /**
     * 聊天类型 群聊 单聊
     */
    @Override
    public void onEnterToChatDetails() {
        // Only the group case acts: if the SDK's group manager does not know the group, a toast
        // reports it.
        if (chatType == 2) { //群聊
            if (EMClient.getInstance().groupManager().getGroup(toChatUsername) == null)
                Toast.makeText(getActivity(), R.string.gorup_not_found, Toast.LENGTH_SHORT).show();
        } else if (chatType == 3) { //chatroom
        }

    }


    protected void pickVideo() {
    }

    /**
     * 显示图库照片
     */
    protected void pickImage() {
        Intent intent;
        // Before API 19 a generic openable content chooser accepting any type is used; from API 19
        // the media store image picker is used. Either result returns as REQUEST_PICK_IMAGE.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    protected void pickLocation() {
    }
}
