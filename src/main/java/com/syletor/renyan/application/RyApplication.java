package com.syletor.renyan.application;

import android.app.Application;

import com.igexin.sdk.PushManager;
import com.syletor.renyan.dbs.domain.FriendBean;
import com.syletor.renyan.receivers.ChatHelper;
import com.syletor.renyan.receivers.PushHelper;
import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.rylogic.repositories.entities.RegisterLog;
import com.syletor.renyan.rylogic.repositories.entities.User;
import com.syletor.renyan.rylogic.repositories.local.ProfileStore;
import com.syletor.renyan.rylogic.repositories.local.UserStore;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the signed-in user and profile (loaded from the local stores on
 * create), the friend cache and the register log sent with the launch diagnostics.
 */
public class RyApplication extends Application {

    private static RyApplication instance;

    private User user;
    private Profile.ProfileEntity profile;
    private List<FriendBean> friends = new ArrayList<>();
    private final List<RegisterLog> registerLogs = new ArrayList<>();

    public static RyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        user = new UserStore().loadUser(this);
        profile = new ProfileStore().loadProfile(this);
        initSdks();
    }

    /**
     * Chat (Hyphenate through ChatHelper), the push handlers and Getui push (which hands the client
     * id to PushReceiver), and Umeng analytics (page statistics are reported by hand).
     */
    private void initSdks() {
        ChatHelper.getInstance().init2(this);
        PushHelper.getInstance().init(this);
        PushManager.getInstance().initialize(this);
        MobclickAgent.openActivityDurationTrack(false);
    }

    /**
     * The signed-in user. (Context.getUser() of newer SDKs takes the plain name getUser.)
     */
    public User getLoginInfo() {
        return user;
    }

    public User getSession() {
        return user;
    }

    public User getAccount() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Forgets the signed-in user, the profile and the friends; the stores are cleared by the caller.
     */
    public void clearSession() {
        user = null;
        profile = null;
        friends = new ArrayList<>();
    }

    public String getAuthToken() {
        return user != null ? user.getToken() : null;
    }

    public Profile.ProfileEntity getProfile() {
        return profile;
    }

    public void setProfile(Profile.ProfileEntity profile) {
        this.profile = profile;
    }

    public List<FriendBean> getFriends() {
        return friends;
    }

    public void setFriends(List<FriendBean> friends) {
        this.friends = friends;
    }

    public void addFriend(FriendBean friend) {
        friends.add(friend);
    }

    public void removeFriend(int uid) {
        for (int i = friends.size() - 1; i >= 0; i--) {
            if (friends.get(i).getUid() == uid) {
                friends.remove(i);
            }
        }
    }

    /**
     * True for any cached profile of that user, friend or not.
     */
    public boolean isFriend(int uid) {
        for (FriendBean friend : friends) {
            if (friend.getUid() == uid) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for a real friend: profiles cached for chats with strangers carry isfriend -1.
     */
    public boolean isConfirmedFriend(int uid) {
        for (FriendBean friend : friends) {
            if (friend.getUid() == uid && friend.getIsfriend() != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The cache without the non-friends (isfriend -1): the contact list.
     */
    public List<FriendBean> getNonFriends() {
        List<FriendBean> list = new ArrayList<>();
        for (FriendBean friend : friends) {
            if (friend.getIsfriend() != -1) {
                list.add(friend);
            }
        }
        return list;
    }

    public void addRegisterLog(String step, String value) {
        registerLogs.add(new RegisterLog(step, value));
    }

    public List<RegisterLog> getRegisterLogs() {
        return registerLogs;
    }
}
