package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.AppPrefs;
import com.syletor.renyan.util.BitUtil;

/**
 * Sends the push client id (session) of user id to the server off the main thread: the device is registered again.
 * On success the user's setting records that the device is registered.
 */
class EnterCacheThread extends Thread {
    final EnterActivity activity;
    final int id;
    final String session;

    EnterCacheThread(EnterActivity activity, int id, String session) {
        this.activity = activity;
        this.id = id;
        this.session = session;
    }

    @Override
    public void run() {
        try {
            ResponseHeaderEntity result = activity.dataRepository.getResponseHeader(id, session).toBlocking().first();
            if (result != null && result.getRetcode() == 1) {
                AppPrefs.setUidSetting(activity.getApplicationContext(), id, BitUtil.toSettingFlags(AppPrefs.getUidSetting(activity, id)));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
