// Stand-in for the Pgyer SDK's UpdateManagerListener: its two helpers. getAppBeanFromString reads
// a release from Pgyer's JSON (the "data" object of an app-info answer, or the object itself);
// startDownloadTask downloads the package at the address into the app's cache and opens the
// system installer on it.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Unlike the Pgyer SDK's listener, this stub declares no onUpdateAvailable or onNoUpdateAvailable
 * callback, so it holds only the two static helpers.
 */
public abstract class UpdateManagerListener {
    private static final String TAG = "PgyUpdate";

    public static AppBean getAppBeanFromString(String json) {
        AppBean bean = new AppBean();
        try {
            JSONObject object = new JSONObject(json);
            JSONObject data = object.optJSONObject("data");
            if (data != null) {
                object = data;
            }
            bean.setDownloadURL(object.optString("downloadURL", null));
            bean.setVersionName(object.optString("versionName", null));
            bean.setReleaseNote(object.optString("releaseNote", null));
        } catch (JSONException e) {
            Log.w(TAG, "not an app description: " + json);
        }
        return bean;
    }

    public static void startDownloadTask(final Activity activity, final String downloadUrl) {
        if (downloadUrl == null || downloadUrl.isEmpty()) {
            Log.w(TAG, "no download address");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = new File(activity.getCacheDir(), "pgy_update.apk");
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    Log.w(TAG, "download failed: " + downloadUrl, e);
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(install);
                    }
                });
            }
        }).start();
    }
}
