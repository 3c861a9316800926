/*
 * Static helpers that read and write ints and two timestamps in the shared "system" preferences
 * file. Writes go through apply. When a value is unset, reads return the caller's default for ints
 * and 0 for the timestamps.
 */
package com.syletor.renyan.rylogic.repositories.local;

import android.content.Context;
import android.content.SharedPreferences;

public class SystemPrefs {

    public static int getInt2(Context context, String key, int df) {
        SharedPreferences sp = context.getSharedPreferences("system", Context.MODE_PRIVATE);
        return sp.getInt(key, df);
    }

    /**
     * This shares the file with the "daily" and "normalize" long values. Reusing either key here
     * would make getDailyTime or getNormalizeTime hit a type mismatch.
     */
    public static void putInt(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences("system", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt(key, value);
        ed.apply();
    }

    public static void saveDailyTime(Context context, long time) {
        SharedPreferences sp = context.getSharedPreferences("system", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putLong("daily", time);
        ed.apply();
    }

    public static void saveNormalizeTime(Context context, long time) {
        SharedPreferences sp = context.getSharedPreferences("system", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putLong("normalize", time);
        ed.apply();
    }

    /**
     * A result of 0 means no daily time has been saved yet.
     */
    public static long getDailyTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("system", Context.MODE_PRIVATE);
        return sp.getLong("daily", 0);
    }

    public static long getNormalizeTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("system", Context.MODE_PRIVATE);
        return sp.getLong("normalize", 0);
    }


}
