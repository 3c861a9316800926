package com.syletor.renyan.receivers;

import android.content.Context;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.AppPrefs;
import com.syletor.renyan.util.BitUtil;
import rx.functions.Action1;

/**
 * Sets the per-user flag only when the server answers retcode 1. Any other code leaves the flag
 * clear, so PushReceiver sends the client id again next time.
 */
class PushResultHandler implements Action1 {

    final PushReceiver receiver;
    final Context context;
    final int userId;
    final int currentStatus;

    PushResultHandler(PushReceiver receiver, Context context, int userId, int currentStatus) {
        this.receiver = receiver;
        this.context = context;
        this.userId = userId;
        this.currentStatus = currentStatus;
    }

    @Override
    public void call(Object responseHeaderEntity) {
        ResponseHeaderEntity entity = (ResponseHeaderEntity) responseHeaderEntity;
        if (entity != null && entity.getRetcode() == 1) {
            AppPrefs.setUidSetting(context, userId, BitUtil.withFlag(currentStatus));
        }
    }
}
