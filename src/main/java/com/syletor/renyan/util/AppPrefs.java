/*
 * Every accessor opens the same private preferences file through prefs() and reads or writes a
 * single key, so the methods share no state beyond that file. Writes use apply(), which updates
 * the in-memory values at once and saves to disk in the background, so a read right after a write
 * already sees the new value. Keys that end in a uid keep separate values for each user. Reads
 * fall back to 0, false or null when a key was never stored.
 */
package com.syletor.renyan.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Application settings in the "app_prefs" SharedPreferences: the per-user setting bits (see
 * BitUtil), push client id, unread count, version marks and the home refresh time.
 */
public class AppPrefs {

    /**
     * The file name under which every value is kept; renaming it would leave all stored values
     * behind in the old file.
     */
    private static final String PREFS = "app_prefs";

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * For uid 42 the key is "uid_setting_42"; a user with nothing stored gets 0, meaning no bits
     * set.
     */
    public static int getUidSetting(Context context, int uid) {
        return prefs(context).getInt("uid_setting_" + uid, 0);
    }

    /**
     * Replaces the whole int, so callers must read the setting, add bits through BitUtil and write
     * the result back, or bits set earlier are lost.
     */
    public static void setUidSetting(Context context, int uid, int setting) {
        prefs(context).edit().putInt("uid_setting_" + uid, setting).apply();
    }

    /**
     * True once the push client id of this user reached the server.
     */
    public static boolean isDeviceRegistered(Context context, int uid) {
        // BitUtil.isFlagSet tests the bit of value 1: a setting of 5 (binary 101) gives true and 4
        // gives false.
        return BitUtil.isFlagSet(getUidSetting(context, uid));
    }

    public static int getUnreadMsgCount(Context context) {
        return prefs(context).getInt("unread_msg_count", 0);
    }

    public static void setUnreadMsgCount(Context context, int count) {
        prefs(context).edit().putInt("unread_msg_count", count).apply();
    }

    public static String getClientId(Context context) {
        return prefs(context).getString("client_id", null);
    }

    public static void setClientId(Context context, String clientId) {
        // A null clientId removes the key, so getClientId returns null again.
        prefs(context).edit().putString("client_id", clientId).apply();
    }

    public static void setSucceedLoginInHx(Context context, boolean succeed) {
        prefs(context).edit().putBoolean("succeed_login_hx", succeed).apply();
    }

    public static void setSucceedUpdateVersion(Context context, boolean succeed, int uid) {
        // Kept per uid, so each user has a separate mark.
        prefs(context).edit().putBoolean("succeed_update_version_" + uid, succeed).apply();
    }

    public static void setVersionCode(Context context, int versionCode) {
        prefs(context).edit().putInt("version_code", versionCode).apply();
    }

    public static void setBuildNumber(Context context, String build) {
        prefs(context).edit().putString("build_number", build).apply();
    }

    /**
     * The offered version the user chose to ignore; null until one is stored.
     */
    public static String getVersionNumber(Context context) {
        return prefs(context).getString("version_number", null);
    }

    public static void setVersionNumber(Context context, String version) {
        prefs(context).edit().putString("version_number", version).apply();
    }

    public static boolean getFirstSuccessEnter(Context context) {
        // False until setFirstSuccessEnter(true) has been called.
        return prefs(context).getBoolean("first_success_enter", false);
    }

    public static void setFirstSuccessEnter(Context context, boolean entered) {
        prefs(context).edit().putBoolean("first_success_enter", entered).apply();
    }

    public static void markLaunched(Context context) {
        prefs(context).edit().putBoolean("launched", true).apply();
    }

    /**
     * One key per version name; only true is ever written under it.
     */
    public static void markFirstInVersion(Context context, String versionName) {
        prefs(context).edit().putBoolean("first_in_" + versionName, true).apply();
    }

    public static long getRefreshTime(Context context) {
        // 0 when no refresh time was ever saved.
        return prefs(context).getLong("refresh_time", 0);
    }

    public static void setRefreshTime(Context context, long time) {
        prefs(context).edit().putLong("refresh_time", time).apply();
    }

    public static int getReadCount(Context context, int uid) {
        // Counted per uid; 0 for a user with nothing stored.
        return prefs(context).getInt("read_count_" + uid, 0);
    }

    public static void setReadCount(Context context, int uid, int count) {
        prefs(context).edit().putInt("read_count_" + uid, count).apply();
    }
}
