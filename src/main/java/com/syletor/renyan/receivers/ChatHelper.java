package com.syletor.renyan.receivers;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.dbs.dao.InviteMessgeDao;
import com.syletor.renyan.dbs.domain.FriendBean;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.HeaderRepository;
import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.service.PollService;
import com.syletor.renyan.util.AppPrefs;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Process-wide singleton that connects the Hyphenate/EaseUI chat SDK to local user data and in-app
 * broadcasts.
 */
public class ChatHelper {

    protected static final String TAG = "ChatHelper";

    /**
     * message listener
     */
    EMMessageListener messageListener = new ChatMessageListener(this);

    Context context;
    private EaseUI easeUI;
    private LocalBroadcastManager broadcastManager;
    private InviteMessgeDao inviteMessageDao;
    private static ChatHelper instance = null;

    public synchronized static ChatHelper getInstance() {
        if (instance == null) {
            instance = new ChatHelper();
        }
        return instance;
    }


    /**
     * Must run before the broadcast and profile methods, since it creates the DAO and broadcast
     * manager they use. context, easeUI and the listeners are set only when EaseUI init returns
     * true.
     */
    public void init2(Context context) {
        inviteMessageDao = new InviteMessgeDao(context);
        broadcastManager = LocalBroadcastManager.getInstance(context);
        EMOptions options = createOptions();
        if (EaseUI.getInstance().init(context, options, new PicassoImageLoader())) {
            this.context = context;
            EMClient.getInstance().setDebugMode(false);
            easeUI = EaseUI.getInstance();
            setupProviders();
            registerListeners();
        }
    }

    private EMOptions createOptions() {
        Log.d(TAG, "init HuanXin Options");
        // create options
        EMOptions options = new EMOptions();
        // set if accept the invitation automatically
        options.setAcceptInvitationAlways(false);
        // set if you need read ack
        options.setRequireAck(false);
        // set if need delivery ack
        options.setRequireDeliveryAck(false);
        return options;
    }

    /**
     * set user profile provider and notification info provider
     */
    protected void setupProviders() {
        easeUI.setUserProfileProvider(new UserProfileProvider(this));
        easeUI.getNotifier().setNotificationInfoProvider(new ChatNotificationInfoProvider(this));
    }

    private void registerListeners() {
        EMClient.getInstance().addConnectionListener(new ConnectionListener());
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * get current user infos by Current User Object stored Locally
     *
     * @param username
     * @return
     */
    public EaseUser getEaseUser(String username) {
        EaseUser easeUser;
        // The current user's uid is compared as its decimal string, for example uid 42 against
        // "42". A match is served from the local profile rather than the friend list.
        if(!username.equals(""+ RyApplication.getInstance().getLoginInfo().getUser().getUid())) {
            easeUser = new EaseUser(username);
            // First matching friend wins. A username with no match gets no avatar and the
            // placeholder nickname.
            List<FriendBean> friends = RyApplication.getInstance().getFriends();
            for (int i = 0; i < friends.size(); i++) {
                FriendBean friend = friends.get(i);
                if (username.equals(""+friend.getUid())) {
                    easeUser.setAvatar(friend.getSmallPicture());
                    easeUser.setNick(friend.getName());
                    return easeUser;
                }
            }
            //默认地址
            easeUser.setAvatar(null);
            easeUser.setNick("陌生人");
            return easeUser;
        }
        else{
            Profile.ProfileEntity user = RyApplication.getInstance().getProfile();
            easeUser = new EaseUser(username);
            easeUser.setAvatar(user.getSmallPicture());
            easeUser.setNick(user.getName());
            return easeUser;
        }
    }

    /**
     * logout
     *
     * @param unbindDeviceToken whether you need unbind your device token
     * @param callback          callback
     */
    public void logout2(boolean unbindDeviceToken, final EMCallBack callback) {
        Log.d(TAG, "logout: " + unbindDeviceToken);
        // The callback is wrapped, so callers may pass null.
        EMClient.getInstance().logout(unbindDeviceToken, new LogoutCallback(this, callback));
    }

    /**
     * send a broadcast yo update unread count
     */
    public void sendNewMessageBroadcast() {
        // refresh unread count
        // send a new message broadcast
        Intent intent = new Intent("HX_ACTION_NEW_MSG");

        // Sum of unread chat messages (chat rooms excluded) and this user's unread invites. It
        // also sets PollService's shared flag.
        int paleyCount = getUnreadCount() + inviteMessageDao.getUnreadMessagesCount(RyApplication.getInstance().getLoginInfo().getUser().getUid());
        if (paleyCount > 0) {
            intent.putExtra("hasmsg", true);
            PollService.hasUnreadMsg = true;
        } else {
            intent.putExtra("hasmsg", false);
            PollService.hasUnreadMsg = false;
        }
        // send broadcast
        broadcastManager.sendBroadcast(intent);
    }

    public void sendSysMessageBroadcast() {
        Intent intent = new Intent("POLL_SYS_NEW_MSG");
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * PollService listens for this action to shut itself down.
     */
    public void sendServiceDestroyBroadcast() {
        Intent intent = new Intent("SERVICE_DESTORY");
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * easeUI is null until init2 succeeds.
     */
    public EaseNotifier getNotifier() {
        return easeUI.getNotifier();
    }

    public void pushActivity(Activity activity) {
        easeUI.pushActivity(activity);
    }

    public void popActivity(Activity activity) {
        easeUI.popActivity(activity);
    }

    /**
     * unread message count, not counting chat room messages
     */
    public int getUnreadCount() {
        // Subtracting chat-room counts leaves only other conversations. For example, 10 unread
        // with 3 in rooms gives 7.
        int totalUnread = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        int chatRoomUnread = 0;
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                chatRoomUnread += conversation.getUnreadMsgCount();
            }
        }
        return totalUnread - chatRoomUnread;
    }

    /**
     * Returns true when no task is known or the top task belongs to this application.
     */
    public boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return (tasks.isEmpty() || tasks.get(0).topActivity.getPackageName().equals(context.getPackageName()));
    }

    /**
     * connect listener
     */
    class ConnectionListener implements EMConnectionListener {
        private ConnectionListener() {
        }

        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(int error) {
            if (error == EMError.USER_REMOVED) {
                // account removed: nothing to do
            } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                // Login on another device clears the stored login flag and logs out with a device
                // token unbind. It then requests the header, whose result and errors are
                // discarded, and leaves for the login screen with its dialog (LogoutManager).
                AppPrefs.setSucceedLoginInHx(context, false);
                logout2(true, null);
                new HeaderRepository().getHeader(RyApplication.getInstance().getProfile().getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConnectionSuccessAction(this), new ConnectionErrorAction(this)); LogoutManager.getInstance().logout(context, true);
            }
        }
    }
}
