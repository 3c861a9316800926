package com.syletor.renyan.receivers;

import android.content.Context;

import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.dbs.conversationutil.FriendMapHelper;
import com.syletor.renyan.dbs.conversationutil.InviteMessageMapHelper;
import com.syletor.renyan.dbs.dao.FriendDao;
import com.syletor.renyan.dbs.dao.InviteMessgeDao;
import com.syletor.renyan.dbs.domain.FriendBean;
import com.syletor.renyan.dbs.domain.InviteMessageBean;
import com.syletor.renyan.dbs.domain.PushInfoBean;

/**
 * Singleton that applies friend and invite pushes to the database and the in-memory friend cache.
 * Each handler ends with a broadcast so unread badges recount.
 */
public class PushHelper {
    private String tag = "PushHelper";
    private static PushHelper instance;
    private static FriendDao friendDao;
    private static InviteMessgeDao inviteMessageDao;

    private static Context context;

    InviteMessageMapHelper inviteMessageMapper;
    private FriendMapHelper friendMapper;

    public static synchronized PushHelper getInstance() {
        if (instance == null) {
            instance = new PushHelper();
        }
        return instance;
    }

    /**
     * Must be called before any handle method, because the DAOs and mappers stay null until then.
     */
    public void init(Context cxt) {
        context = cxt;
        friendDao = new FriendDao(context);
        inviteMessageDao = new InviteMessgeDao(context);
        inviteMessageMapper = new InviteMessageMapHelper();
        friendMapper = new FriendMapHelper();
    }

    public void handleFriendDelete(PushInfoBean msg) {
        // Deletes the row keyed by the current user's uid and the pushed user id, then drops that
        // friend from the cache.
        friendDao.deleteByUserId(RyApplication.getInstance().getLoginInfo().getUser().getUid(), msg.getUserId());
        RyApplication.getInstance().removeFriend(msg.getUserId());
        ChatHelper.getInstance().sendNewMessageBroadcast();
    }


    public void handleInvite(PushInfoBean msg) {
        int my_uid = RyApplication.getInstance().getLoginInfo().getUser().getUid();
        InviteMessageBean inviteBean = inviteMessageMapper.mapBeanToEntity(my_uid, msg);
        // Stored with status BEINVITEED before insertion.
        inviteBean.setStatus(InviteMessageBean.InviteMesageStatus.BEINVITEED);
        inviteMessageDao.add(inviteBean);
        ChatHelper.getInstance().sendNewMessageBroadcast();
    }

    public void handleUnknownType(PushInfoBean pushInfoBean) {
    }

    public void handleFriendAdd(PushInfoBean msg) {
        int my_uid = RyApplication.getInstance().getLoginInfo().getUser().getUid();
        FriendBean friendBean = friendMapper.mapBeanToEntity(my_uid, msg);
        friendDao.add(friendBean);
        RyApplication.getInstance().addFriend(friendBean);
        ChatHelper.getInstance().sendNewMessageBroadcast();
    }
}
