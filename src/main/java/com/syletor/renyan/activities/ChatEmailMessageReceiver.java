/*
 * Broadcast receiver for the chat screen. For every broadcast it gets, it fetches page 1 of the
 * messages between the current user and toUid again. The request runs on the io scheduler, and
 * results are delivered on the main thread. The subscription is bound to end when the activity is
 * destroyed, so results are dropped once the screen is gone.
 */
package com.syletor.renyan.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.trello.rxlifecycle.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ChatEmailMessageReceiver extends BroadcastReceiver {
    final ChatEmailActivity activity;

    ChatEmailMessageReceiver(ChatEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.messageRepository.fetchMessagesPage(activity.getUserId(), activity.toUid,
                1, -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ChatEmailLoadAction(this),
                        new ChatEmailLoadErrorAction(this));
    }
}
