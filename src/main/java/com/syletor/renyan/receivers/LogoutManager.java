package com.syletor.renyan.receivers;

import android.content.Context;
import android.content.Intent;

import com.syletor.renyan.activities.LoginActivity;
import com.syletor.renyan.rylogic.repositories.UserRepository2;
import com.syletor.renyan.stats.StatsReporter;

public class LogoutManager {

    protected static LogoutManager instance;

    public LogoutManager() {
    }

    public static LogoutManager getInstance() {
        if (instance == null) {
            instance = new LogoutManager();
        }
        return instance;
    }

    // 清除登录状态
    public void logout(Context context, boolean loginOut) {
        // 1. Notify PollService to shut down
        ChatHelper.getInstance().sendServiceDestroyBroadcast();
        // 2. Log out through the user repository
        new UserRepository2().logout(context);
        // 3. Log out current user in HuanXin
        ChatHelper.getInstance().logout2(true, new LogoutManagerCallback(this));
        // 4. Redirect to LoginActivity
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("HXLOGINOUT", loginOut);
        // CLEAR_TASK with NEW_TASK drops the existing back stack, so Back cannot return to
        // logged-in screens. NEW_TASK also permits starting from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starts immediately; the chat logout above completes later through its callback.
        context.startActivity(intent);
        // 5. StatsReport
        StatsReporter.onAppExit();
    }
}
