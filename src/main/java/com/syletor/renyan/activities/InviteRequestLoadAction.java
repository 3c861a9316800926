/*
 * RxJava success callback for loading invites: stores the list on the activity, hands the same
 * list to the adapter and notifies it so the rows redraw.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.dbs.domain.InviteMessageBean;

import java.util.List;
import rx.functions.Action1;

class InviteRequestLoadAction implements Action1 {
    final InviteRequestActivity activity;

    InviteRequestLoadAction(InviteRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object inviteMessageBeen) {
        // Unchecked cast; the stream must emit a List of InviteMessageBean.
        handleInviteList((List) inviteMessageBeen);
    }

    public void handleInviteList(List<InviteMessageBean> inviteMessageBeen) {
        activity.inviteMessages = inviteMessageBeen;
        activity.adapter.setInvites(activity.inviteMessages);
        activity.adapter.notifyDataSetChanged();
    }
}
