/*
 * Static helpers for the image disk cache. They create or empty the renyan-pic folder under the
 * app cache directory, size the cache from the volume, and close streams without throwing.
 */
package com.syletor.renyan.image;

import android.content.Context;
import android.os.StatFs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class DiskCache {
    private static final int MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024; // 5MB
    private static final int MAX_DISK_CACHE_SIZE = 500 * 1024 * 1024; // 500MB

    static File getCacheDirectory(Context context) {
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "renyan-pic");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return cacheDir;
    }

    public static void clearCache(Context context) {
        // Only the direct entries are deleted; the folder itself is kept.
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "renyan-pic");
        if (cacheDir.exists()) {
            File[] files = cacheDir.listFiles();
            for (File file : files) {
                file.delete();
            }
        }
    }

    static long calculateDiskCacheSize(File dir) {
        long size = MIN_DISK_CACHE_SIZE;

        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // Block count times block size gives the volume's total size, not its free space.
            long available = ((long) statFs.getBlockCount()) * statFs.getBlockSize();
            // Target 2% of the total space.
            size = available / 50;
        } catch (IllegalArgumentException ignored) {
        }
        // Bound inside min/max size for disk cache.
        return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
    }

    static void closeQuietly(InputStream is) {
        if (is != null){
            try {
                is.close();
            } catch (IOException e) {
            }
        }
    }
}
