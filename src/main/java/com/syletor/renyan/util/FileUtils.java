package com.syletor.renyan.util;

import com.syletor.renyan.application.RyApplication;

import java.io.File;

/**
 * Files the app writes for itself: edited pictures and other working copies live in the app's
 * external files directory (its internal files directory when no external storage is mounted);
 * temporary files live in its cache directory.
 */
public class FileUtils {

    public static File getAppFile(String name) {
        RyApplication app = RyApplication.getInstance();
        File dir = app.getExternalFilesDir(null);
        if (dir == null) {
            dir = app.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, name);
    }

    public static File getFile(String name) {
        return getAppFile(name);
    }

    public static File getTempFile(String name) {
        File dir = RyApplication.getInstance().getCacheDir();
        dir.mkdirs();
        return new File(dir, name);
    }
}
