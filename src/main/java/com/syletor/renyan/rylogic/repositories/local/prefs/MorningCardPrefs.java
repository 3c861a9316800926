package com.syletor.renyan.rylogic.repositories.local.prefs;

import android.content.Context;

import com.syletor.renyan.rylogic.repositories.local.SystemPrefs;

/**
 * When the morning card was last loaded: the "daily" time of SystemPrefs, which MainActivity also
 * reads to open the user tab in the morning.
 */
public class MorningCardPrefs {

    public static long getLastLoadTime(Context context) {
        return SystemPrefs.getDailyTime(context);
    }

    public static void saveLastLoadTime(Context context, long time) {
        SystemPrefs.saveDailyTime(context, time);
    }
}
