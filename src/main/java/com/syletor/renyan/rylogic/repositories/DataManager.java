package com.syletor.renyan.rylogic.repositories;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.event.AppEvent;
import com.syletor.renyan.model.RxBus;
import com.syletor.renyan.service.PollService;

/**
 * The older home's link to PollService: starts it, asks it to poll when the screen resumes, and
 * while the screen shows turns its "new system message" broadcasts into an AppEvent on the RxBus.
 */
public class DataManager {

    private final int uid;
    private final Context context = RyApplication.getInstance();
    private final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
    private BroadcastReceiver receiver;

    public DataManager(int uid) {
        this.uid = uid;
    }

    /**
     * Starts polling for the signed-in user (PollService reads the user itself; -1 is nobody).
     */
    public void start() {
        if (uid != -1) {
            context.startService(new Intent(context, PollService.class));
        }
    }

    public void resume() {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    if (intent.getBooleanExtra("hasmsg", false)) {
                        RxBus.getInstance().post(new AppEvent());
                    }
                }
            };
            broadcastManager.registerReceiver(receiver, new IntentFilter("POLL_NEW_MSG_OTHER"));
        }
        broadcastManager.sendBroadcast(new Intent("ACTIVITY_RESUME"));
    }

    public void stop() {
        if (receiver != null) {
            broadcastManager.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void release() {
        stop();
    }
}
