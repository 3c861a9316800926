/*
 * Reacts to the two actions on an invite row. Accepting calls unblockFriend for the logged-in user
 * and the inviter on an io thread, delivers the reply on the main thread to InviteAcceptAction or
 * InviteAcceptErrorAction, and drops it once the activity is destroyed. Refusing opens a profile
 * screen.
 */
package com.syletor.renyan.activities;

import android.content.Intent;

import com.syletor.renyan.adapter.InviteRequestAdapter;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.dbs.domain.InviteMessageBean;
import com.trello.rxlifecycle.ActivityEvent;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class InviteRequestItemListener implements InviteRequestAdapter.OnInviteActionListener {
    final InviteRequestActivity activity;

    InviteRequestItemListener(InviteRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccept(InviteMessageBean invite) {
        activity.contactRepository.unblockFriend(RyApplication.getInstance().getLoginInfo().getUser().getUid(), invite.getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new InviteAcceptAction(this, invite), new InviteAcceptErrorAction(this));
    }

    @Override
    public void onRefuse(InviteMessageBean invite) {
        Intent intent = new Intent();
        int uid = invite.getUserId();
        // The logged-in user's own uid opens MyProfileActivity and any other opens
        // OtherProfileActivity; both get the id as the "uid" extra.
        if (uid == RyApplication.getInstance().getLoginInfo().getUser().getUid()) {
            intent.setClass(activity, MyProfileActivity.class);
        } else {
            intent.setClass(activity, OtherProfileActivity.class);
        }
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }
}
