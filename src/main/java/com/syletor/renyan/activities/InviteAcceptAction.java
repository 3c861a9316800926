package com.syletor.renyan.activities;

import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.dbs.conversationutil.FriendMapHelper;
import com.syletor.renyan.dbs.domain.FriendBean;
import com.syletor.renyan.dbs.domain.InviteMessageBean;
import com.syletor.renyan.receivers.ChatHelper;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class InviteAcceptAction implements Action1 {
    final InviteRequestItemListener parent;
    final InviteMessageBean bean;

    InviteAcceptAction(InviteRequestItemListener parent, InviteMessageBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void call(Object responseHeaderEntity) {
        handleAcceptResult((ResponseHeaderEntity) responseHeaderEntity);
    }

    public void handleAcceptResult(ResponseHeaderEntity r) {
        // Error code 0 means accepted. Any other code only toasts the server message and changes
        // nothing locally.
        if (r.getErrorCode() == 0) {
            // The invite is saved as agreed. The sender is added as a friend in the database and
            // in the application's list, then the broadcast goes out.
            bean.setStatus(InviteMessageBean.InviteMesageStatus.BEAGREED);
            parent.activity.inviteMessageDao.update(bean);

            FriendBean friendUser = new FriendMapHelper().mapBeanToEntity(RyApplication.getInstance().getUser().getUser().getUid(), bean);
            parent.activity.friendDao.add(friendUser);
            RyApplication.getInstance().addFriend(friendUser);

            ChatHelper.getInstance().sendNewMessageBroadcast();
            ToastUtils.showShortToast("已同意");
        } else {
            ToastUtils.showShortToast(r.getMsg());
        }
    }
}
