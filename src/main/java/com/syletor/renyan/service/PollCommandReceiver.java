/*
 * Listens for local command broadcasts to the poll service and acts on its package-private fields
 * directly. On "ACTIVITY_RESUME" it adds the chat helper's unread count to the invite-message
 * store's unread count for the user, then broadcasts "HX_ACTION_NEW_MSG" with a "hasmsg" flag and
 * mirrors that flag in PollService.hasUnreadMsg. It then starts one immediate system-message poll.
 * On "SERVICE_DESTORY" it stops the service.
 */
package com.syletor.renyan.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syletor.renyan.receivers.ChatHelper;

class PollCommandReceiver extends BroadcastReceiver {
    final PollService service;

    PollCommandReceiver(PollService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("ACTIVITY_RESUME")) {
            int size = ChatHelper.getInstance().getUnreadCount() + this.service.messageDao.getUnreadMessagesCount(this.service.userId);
            Intent broadcast = new Intent("HX_ACTION_NEW_MSG");
            if (size > 0) {
                broadcast.putExtra("hasmsg", true);
                PollService.hasUnreadMsg = true;
            } else {
                broadcast.putExtra("hasmsg", false);
                PollService.hasUnreadMsg = false;
            }
            this.service.broadcastManager.sendBroadcast(broadcast);
            // Stamping the time before the one-off poll starts makes the timer thread see a recent
            // poll, so it skips its next check until a full interval has passed.
            this.service.lastPollTime = System.currentTimeMillis();
            this.service.new PollOnceThread(this.service.pollRepository, this.service.userId).start();
        } else if (intent.getAction().equals("SERVICE_DESTORY")) {
            this.service.stopSelf();
        }
    }
}
