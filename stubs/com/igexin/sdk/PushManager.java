// Stand-in for the Getui push SDK's PushManager. initialize() gives this device a client id (kept
// in the app's preferences) and hands it to the app the way Getui does: a broadcast of ACTION to
// the app's own package whose extras hold "action" = 10002 and "clientid". Payloads go out the
// same way with "action" = 10001 and "payload" (bytes) while push is turned on.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    /** The action the app's push receiver is registered for in the manifest. */
    public static final String ACTION = "com.igexin.sdk.action.PUSH";
    private static final int GET_CLIENTID = 10002;
    private static final int GET_MSG_DATA = 10001;
    private static final String PREFS = "igexin_push";

    private static PushManager instance;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("action", GET_CLIENTID);
        intent.putExtra("clientid", getClientid(context));
        send(context, intent);
    }

    public String getClientid(Context context) {
        SharedPreferences prefs = prefs(context);
        String cid = prefs.getString("clientid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", cid).apply();
        }
        return cid;
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean("on", true).apply();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean("on", false).apply();
    }

    public boolean isPushTurnedOn(Context context) {
        return prefs(context).getBoolean("on", true);
    }

    /** Test hook: the push server sends a transparent message; dropped while push is off. */
    public boolean deliverPayload(Context context, byte[] payload) {
        if (!isPushTurnedOn(context)) {
            return false;
        }
        Intent intent = new Intent(ACTION);
        intent.putExtra("action", GET_MSG_DATA);
        intent.putExtra("payload", payload);
        send(context, intent);
        return true;
    }

    private static void send(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
