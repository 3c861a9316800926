package com.syletor.renyan.receivers;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.ChatMainActivity;
import com.syletor.renyan.activities.SysMessageMainActivity;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.dbs.domain.PushInfoBean;
import com.syletor.renyan.rylogic.gson.GsonProvider;
import com.syletor.renyan.rylogic.repositories.ResponseHeaderRepository;
import com.syletor.renyan.rylogic.repositories.entities.User;
import com.syletor.renyan.util.AppPrefs;
import com.syletor.renyan.util.BitUtil;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Handles push broadcasts. Action 10002 carries the client id and 10001 carries a JSON payload;
 * other actions are ignored.
 */
public class PushReceiver extends BroadcastReceiver {
    protected final Gson gson = GsonProvider.getGson();
    private PushHelper pushHelper = PushHelper.getInstance();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        switch (bundle.getInt("action")) {
            case 10002:
                processClientId(bundle, context);
                break;
            case 10001:
                processPush(bundle, context);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the client id and reports it to the server once per user, provided a logged-in user
     * with a token exists.
     */
    private void processClientId(Bundle bundle, Context context) {
        String cid = bundle.getString("clientid");
        if(cid != null) {
            AppPrefs.setClientId(context, cid);
        }
        // send clientId to Server
        User user = RyApplication.getInstance().getLoginInfo();
        if (user != null && cid != null) {
            String token = user.getToken();
            int uid = user.getUser().getUid();
            if (token != null && uid != -1) {
                int uidSetting = AppPrefs.getUidSetting(context, uid);
                // The flag bit in the per-user setting marks a registration that already
                // succeeded. PushResultHandler sets it, so each new client id is sent again until
                // one upload succeeds.
                if (!BitUtil.isFlagSet(uidSetting)) {
                    new ResponseHeaderRepository().getResponseHeader(uid, cid).observeOn(AndroidSchedulers.mainThread()).subscribe(new PushResultHandler(this, context, uid, uidSetting), new PushErrorHandler(this));
                }
            }
        }
    }

    /**
     * Parses the payload as PushInfoBean JSON and dispatches on its type. Types 9 and 10 never
     * raise a notification.
     */
    private void processPush(Bundle bundle, Context context) {
        byte[] payload = bundle.getByteArray("payload");
        String rawMsg = payload != null ? new String(payload) : null;
        // If parsing or a handler throws, the raw text is still shown, and tapping it opens the
        // system-message screen instead of chat.
        try {
            PushInfoBean msg = gson.fromJson(rawMsg, PushInfoBean.class);

            if (msg != null) {
                String humanMsg = msg.getMsg();
                boolean updateUnreadCount = true;
                // Type 8 and types without a case only reach the notification step.
                switch (msg.getType()) {
                    case 6:
                        pushHelper.handleInvite(msg);
                        break;
                    case 7:
                        // Add New Friend
                        pushHelper.handleFriendAdd(msg);
                        break;
                    case 8:
                        pushHelper.handleUnknownType(msg);
                        break;
                    case 9:
                        // Remove Friend
                        pushHelper.handleFriendDelete(msg);
                        updateUnreadCount = false;
                        break;
                    case 10:
                        ChatHelper.getInstance().sendSysMessageBroadcast();
                        updateUnreadCount = false;
                        break;
                }

                // A notification is shown only while the app is in the background and a user is
                // logged in.
                boolean isAppForeground = isAppForeground(context);
                if (!isAppForeground && updateUnreadCount
                        && RyApplication.getInstance() != null
                        && RyApplication.getInstance().getLoginInfo() != null) {
                    showNotification(humanMsg, context, true);
                }
            }
        } catch (Exception ex) {
            if (!isAppForeground(context)
                    && RyApplication.getInstance() != null
                    && RyApplication.getInstance().getLoginInfo() != null) {
                showNotification(rawMsg, context, false);
            }
        }
    }

    /**
     * The stored count is incremented before building, so the title shows the new total. For
     * example, 3 unread becomes 4.
     */
    private void showNotification(String msg, Context context, boolean isChat) {
        long[] vibrateEffect = {500, 500};
        // Increment Unread Count
        int unreadCount = AppPrefs.getUnreadMsgCount(context);
        AppPrefs.setUnreadMsgCount(context, ++unreadCount);

        Intent intent = new Intent();
        Intent intentDelete = new Intent("clear_note");
        // Next Jump To (either Chat Or SystemMessage)
        if (isChat) {
            intent.setClass(context, ChatMainActivity.class);
        } else {
            intent.setClass(context, SysMessageMainActivity.class);
        }
        // Notification Interactions
        PendingIntent pendingIntent = PendingIntent.getActivity(context
                , 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Dismissing the notification broadcasts clear_note, which NoteDeleteReceiver handles by
        // resetting the count to 0.
        PendingIntent pendingIntentDelete = PendingIntent.getBroadcast(context
                , 1, intentDelete, PendingIntent.FLAG_UPDATE_CURRENT);

        // Populate Notification
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .setContentTitle("你有" + unreadCount + "条未读信息")
                .setContentText(msg)
                .setTicker(msg)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setVibrate(vibrateEffect)
                .setDeleteIntent(pendingIntentDelete)
                .build();
        NotificationManagerCompat compat = NotificationManagerCompat.from(context);
        // Fixed id 110: each new push replaces the previous notification instead of stacking.
        compat.notify(110, notification);
    }

    /**
     * Returns true when no task is known or the top task belongs to this application.
     */
    public boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return (tasks.isEmpty() || tasks.get(0).topActivity.getPackageName().equals(context.getPackageName()));
    }
}
