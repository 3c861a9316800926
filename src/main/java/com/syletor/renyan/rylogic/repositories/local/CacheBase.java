package com.syletor.renyan.rylogic.repositories.local;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.syletor.renyan.application.RyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers of the disk caches: the cache directory, the version that invalidates old entries and
 * reading an entry back as text.
 */
public class CacheBase {

    /**
     * The external cache directory when storage is mounted, else the internal one.
     */
    protected File getDiskCacheDir(Context context, String uniqueName) {
        File base = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalCacheDir();
        }
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, uniqueName);
    }

    /**
     * The app's version code, so a new version starts with empty caches.
     */
    protected int getAppVersion() {
        try {
            Context context = RyApplication.getInstance();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 1;
    }

    protected String streamToString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toString("UTF-8");
    }
}
