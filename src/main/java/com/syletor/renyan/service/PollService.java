package com.syletor.renyan.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonSyntaxException;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.dbs.dao.InviteMessgeDao;
import com.syletor.renyan.rylogic.repositories.api.SysMsgRepository;
import com.syletor.renyan.rylogic.repositories.entities.SysInfoNote;

import java.io.IOException;
import java.util.List;

/**
 * Polls system messages for the current user every 30 s on a background thread. It publishes each
 * result as a local "POLL_NEW_MSG_OTHER" broadcast and in hasNewMsg.
 */
public class PollService extends Service {
    /**
     * These are static, so the last results stay readable without a service reference. Poll
     * threads and the receiver write them.
     */
    public static boolean hasNewMsg = false;
    public static boolean hasUnreadMsg = false;

    SysMsgRepository pollRepository;
    InviteMessgeDao messageDao;
    LocalBroadcastManager broadcastManager;
    private BroadcastReceiver commandReceiver;
    private PollTimerThread pollThread;

    int userId;
    /**
     * Shared by the timer thread, the one-shot thread and the receiver. Starting at 0 makes the
     * timer's first check pass, because now - 0 is more than 30000.
     */
    long lastPollTime = 0;
    /**
     * 30 * 1000 = 30 s. It is both the staleness threshold and the timer's sleep length.
     */
    private long pollIntervalMillis = 30 * 1000;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started, not bound, so binding is refused.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        pollRepository = new SysMsgRepository();
        broadcastManager = LocalBroadcastManager.getInstance(getBaseContext());
        messageDao = new InviteMessgeDao(getApplicationContext());
        // Read once at creation, so the threads keep polling this uid for the service's lifetime.
        // Every getter in the chain must return non-null here.
        userId = RyApplication.getInstance().getUser().getUser().getUid();
        // Registered before the broadcast below, so the service receives its own ACTIVITY_RESUME.
        registerCommandReceiver();
        pollThread = new PollTimerThread(pollIntervalMillis, pollRepository, userId);
        pollThread.start();
        // Triggers the unread count and a one-shot poll right away, as a resume from an activity
        // would.
        Intent intent = new Intent("ACTIVITY_RESUME");
        broadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        // The flag is set before interrupting, so the loop ends even if the interrupt lands while
        // a fetch is running rather than during sleep.
        pollThread.stopRequested = true;
        pollThread.interrupt();
        // Unregistered so later commands don't reach a destroyed service.
        broadcastManager.unregisterReceiver(commandReceiver);
        super.onDestroy();
    }

    private void registerCommandReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTIVITY_RESUME");
        filter.addAction("SERVICE_DESTORY");
        commandReceiver = new PollCommandReceiver(this);
        broadcastManager.registerReceiver(commandReceiver, filter);
    }

    /**
     * One poll, started by the receiver on ACTIVITY_RESUME.
     */
    class PollOnceThread extends Thread {
        private SysMsgRepository repository;
        private int userId;

        public PollOnceThread(SysMsgRepository pollRepository, int userId) {
            super();
            setName("Thread-Poll");
            this.repository = pollRepository;
            this.userId = userId;
        }

        @Override
        public void run() {
            // Captured before the request. lastPollTime advances only if the fetch doesn't throw.
            long currentTimeMillis = System.currentTimeMillis();
            try {
                SysInfoNote data = repository.fetchSysInfo(userId);
                lastPollTime = currentTimeMillis;
                Intent intent = new Intent("POLL_NEW_MSG_OTHER");
                if (hasNewSysMsg(data)) {
                    intent.putExtra("hasmsg", true);
                    hasNewMsg = true;
                } else {
                    intent.putExtra("hasmsg", false);
                    hasNewMsg = false;
                }
                broadcastManager.sendBroadcast(intent);
            } catch (IOException | JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    private class PollTimerThread extends Thread {
        private long intervalMillis;
        public boolean stopRequested;
        private SysMsgRepository repository;
        private int userId;

        public PollTimerThread(long intervalMillis, SysMsgRepository repository, int userId) {
            super();
            setName("Thread-TimerPoll");
            this.intervalMillis = intervalMillis;
            this.repository = repository;
            this.userId = userId;
        }

        @Override
        public void run() {
            while (!stopRequested) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - lastPollTime > intervalMillis) {
                    // Set before the fetch, so a failing fetch still waits a full interval before
                    // retrying.
                    lastPollTime = currentTimeMillis;
                    try {
                        SysInfoNote data = repository.fetchSysInfo(userId);
                        Intent intent = new Intent("POLL_NEW_MSG_OTHER");
                        if (hasNewSysMsg(data)) {
                            intent.putExtra("hasmsg", true);
                            hasNewMsg = true;
                        } else {
                            intent.putExtra("hasmsg", false);
                            hasNewMsg = false;
                        }
                        broadcastManager.sendBroadcast(intent);
                    } catch (IOException | JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Always sleeps the full interval. If a resume at t=10 s sets lastPollTime,
                    // the check at t=30 s sees 20 s and skips. The next poll comes at t=60 s, so
                    // gaps can approach two intervals.
                    sleep(intervalMillis);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    stopRequested = true;
                }
            }
        }
    }

    /**
     * True only for retcode 1 with at least one entry whose getNewSysMsgTimes() is non-zero and
     * whose type is not 2. A null note, another retcode, or a null or empty list gives false.
     */
    public static boolean hasNewSysMsg(SysInfoNote note) {
        if (note != null && note.getRetcode() == 1) {
            List<SysInfoNote.SysMsgIdInfosEntity> msgs = note.getSysMsgIdInfos();
            if (msgs != null && msgs.size() > 0) {
                for (SysInfoNote.SysMsgIdInfosEntity msg : msgs) {
                    // messages of type 2 do not count as new
                    if (msg.getNewSysMsgTimes() != 0 && msg.getSysMsgType() != 2) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
