/*
 * Handles taps in the friend recommendation list. An accept tap calls blockFriend with the
 * logged-in user's uid and the tapped friend's uid, and an item tap opens a profile.
 * InviteResultCallback and InviteErrorCallback report the accept call's outcome as toasts.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.activities.MyProfileActivity;
import com.syletor.renyan.activities.OtherProfileActivity;
import com.syletor.renyan.adapter.FriendRecommendAdapter;
import com.syletor.renyan.application.RyApplication;
import com.trello.rxlifecycle.FragmentEvent;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class FriendRecommendItemListener implements FriendRecommendAdapter.ItemClickListener {
    final FriendRecommendFragment fragment;

    FriendRecommendItemListener(FriendRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAcceptClick(View view, int position) {
        // The request runs on the IO scheduler and its result arrives on the main thread, where
        // the callbacks can show toasts. bindUntilEvent ends the subscription when the fragment is
        // destroyed.
        fragment.friendService.blockFriend(RyApplication.getInstance().getLoginInfo().getUser().getUid(), fragment.friends.get(position).getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new InviteResultCallback(this), new InviteErrorCallback(this));
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping your own entry opens MyProfileActivity and anyone else opens
        // OtherProfileActivity; both receive the uid.
        int uid = fragment.friends.get(position).getUid();
        Intent intent = new Intent();
        if (uid == RyApplication.getInstance().getLoginInfo().getUser().getUid()){
            intent.setClass(fragment.getActivity(), MyProfileActivity.class);
        }else {
            intent.setClass(fragment.getActivity(), OtherProfileActivity.class);
        }

        intent.putExtra("uid", uid);
        fragment.startActivity(intent);
    }
}
