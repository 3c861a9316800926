/*
 * Rx error callback that passes any chat screen load error to the activity's shared error
 * handling.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class ChatEmailErrorAction implements Action1 {
    final ChatEmailActivity activity;

    ChatEmailErrorAction(ChatEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onError((Throwable) o);
    }

    public void onError(java.lang.Throwable e) {
        activity.handleError(e);
    }
}
