package com.syletor.renyan.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The unfinished card of an editor (its text, its picture and whether it has one), kept under the
 * editor's key in the "draft" SharedPreferences, and the per-user guide flags.
 */
public class PreferenceStore {

    private static final String PREFS = "draft";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * A draft is there while its picture flag is set or its text is not empty.
     */
    public static boolean hasDraft(Context context, String key) {
        return prefs(context).getBoolean(key + "_has_image", false) || !getContent(context, key).equals("");
    }

    public static String getContent(Context context, String key) {
        return prefs(context).getString(key + "_content", "");
    }

    public static void setContent(Context context, String content, String key) {
        prefs(context).edit().putString(key + "_content", content).apply();
    }

    public static String getImagePath(Context context, String key) {
        return prefs(context).getString(key + "_image_path", "");
    }

    public static void setImagePath(Context context, String path, String key) {
        prefs(context).edit().putString(key + "_image_path", path).apply();
    }

    public static void setHasImage(Context context, boolean hasImage, String key) {
        prefs(context).edit().putBoolean(key + "_has_image", hasImage).apply();
    }

    /**
     * The guide bits are the user's setting bits kept by AppPrefs.
     */
    public static int getGuideFlags(Context context, int uid) {
        return AppPrefs.getUidSetting(context, uid);
    }

    public static void saveGuideFlags(Context context, int uid, int flags) {
        AppPrefs.setUidSetting(context, uid, flags);
    }
}
