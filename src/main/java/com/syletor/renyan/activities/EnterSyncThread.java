package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.AppPrefs;
import com.syletor.renyan.util.BitUtil;

/**
 * Sends the push client id (session) of user id to the server off the main thread: the device is registered unless the stored setting says it already is; the setting then keeps its other bits.
 * On success the user's setting records that the device is registered.
 */
class EnterSyncThread extends Thread {
    final EnterActivity activity;
    final int id;
    final String session;
    final int state;

    EnterSyncThread(EnterActivity activity, int id, String session, int state) {
        this.activity = activity;
        this.id = id;
        this.session = session;
        this.state = state;
    }

    @Override
    public void run() {
        try {
            ResponseHeaderEntity result = activity.dataRepository.getResponseHeader(id, session).toBlocking().first();
            if (result != null && result.getRetcode() == 1) {
                AppPrefs.setUidSetting(activity.getApplicationContext(), id, BitUtil.toSettingFlags(state));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
