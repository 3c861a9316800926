/*
 * Handles taps in the expandable contact list: tapping a contact or an invite's sender opens a
 * profile screen, and the two invite actions send accept or refuse requests whose results are
 * applied by the Friend*Callback classes. Network calls run on the io scheduler, deliver on the
 * main thread and are bound to the fragment's DESTROY event, so no result is handled after that.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.activities.MyProfileActivity;
import com.syletor.renyan.activities.OtherProfileActivity;
import com.syletor.renyan.adapter.ContactExpandableAdapter;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.dbs.domain.ConstactListBean;
import com.syletor.renyan.dbs.domain.InviteMessageBean;
import com.trello.rxlifecycle.FragmentEvent;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ContactActionListener implements ContactExpandableAdapter.ContactClickCallback {
    final ContactListFragment fragment;

    ContactActionListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContactClick(View view, ConstactListBean contact) {
        Intent intent = new Intent();
        // Both ids are compared as strings built by appending an empty string; a match means the
        // tapped contact is the logged-in user, so their own profile screen is opened instead.
        String uid = contact.getUser().getUid() + "";
        if (uid.equals(RyApplication.getInstance().getLoginInfo().getUser().getUid() + "")) {
            intent.setClass(fragment.getActivity(), MyProfileActivity.class);
        } else {
            intent.setClass(fragment.getActivity(), OtherProfileActivity.class);
        }
        // A uid that fails to parse, or any exception from startActivity, is swallowed and nothing
        // opens.
        try {
            intent.putExtra("uid", Integer.parseInt(uid));
            fragment.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void onContactMenu(View view, ConstactListBean bean) {

    }

    @Override
    public void onChildClick(View view, ConstactListBean bean, int groupPosition, int childPosition) {
        final InviteMessageBean inviteMessage = bean.getInviteMessage();
        // Rows without an invite message do nothing on tap; for invite rows the tap accepts the
        // friend request.
        if (inviteMessage != null) {
            fragment.contactRepository.addFriend(inviteMessage.getMyid(), inviteMessage.getUserId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new FriendAcceptCallback(this, inviteMessage, groupPosition, childPosition), new FriendAcceptErrorCallback(this));
        }
    }

    @Override
    public void onChildAction(View view, ConstactListBean bean, int groupPosition, int childPosition) {
        final InviteMessageBean inviteMessage = bean.getInviteMessage();
        // Tapping the row's action refuses the invitation; the positions travel with the callbacks
        // so the row can be removed later.
        fragment.contactRepository.refuseInvitation(inviteMessage.getMyid(), inviteMessage.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new FriendRefuseCallback(this, inviteMessage, groupPosition, childPosition), new FriendRefuseErrorCallback(this));
    }

    @Override
    public void onContactAction(View view, ConstactListBean bean) {
        Intent intent = new Intent();
        // Here the profile id comes from the invite's sender rather than from a user record.
        int uid = bean.getInviteMessage().getUserId();
        if (uid == RyApplication.getInstance().getLoginInfo().getUser().getUid()) {
            intent.setClass(fragment.getActivity(), MyProfileActivity.class);
        } else {
            intent.setClass(fragment.getActivity(), OtherProfileActivity.class);
        }
        intent.putExtra("uid", uid);

        fragment.startActivity(intent);
    }
}
