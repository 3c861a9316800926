package com.syletor.renyan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syletor.renyan.util.AppPrefs;

/**
 * The unsent card draft (text, picture path, whether it has a picture) kept per draft key, and
 * the per-user guide flags, which are the user's setting bits of AppPrefs.
 */
public class PreferenceStore {

    private static SharedPreferences drafts(Context context) {
        return context.getSharedPreferences("card_draft", Context.MODE_PRIVATE);
    }

    public static String getContent(Context context, String key) {
        return drafts(context).getString(key + "_content", "");
    }

    public static void setContent(Context context, String content, String key) {
        drafts(context).edit().putString(key + "_content", content).apply();
    }

    public static String getImagePath(Context context, String key) {
        return drafts(context).getString(key + "_image_path", "");
    }

    public static void setImagePath(Context context, String path, String key) {
        drafts(context).edit().putString(key + "_image_path", path).apply();
    }

    public static void setHasImage(Context context, boolean hasImage, String key) {
        drafts(context).edit().putBoolean(key + "_has_image", hasImage).apply();
    }

    /**
     * A draft exists when text or a picture was kept.
     */
    public static boolean hasDraft(Context context, String key) {
        return !getContent(context, key).equals("") || drafts(context).getBoolean(key + "_has_image", false);
    }

    public static int getGuideFlags(Context context, int uid) {
        return AppPrefs.getUidSetting(context, uid);
    }

    public static void saveGuideFlags(Context context, int uid, int flags) {
        AppPrefs.setUidSetting(context, uid, flags);
    }
}
