/*
 * Drives an in-app update. parseAppInfo reads the release JSON, the query methods report on it,
 * and startDownload runs a DownloadApkTask that shows a progress dialog, downloads the APK into
 * external storage and, on success, opens the system installer. The download itself runs on the
 * AsyncTask worker thread, while dialog, progress and install callbacks run on the UI thread. The
 * activity is held only weakly and is captured by startDownload before the task executes, because
 * the dialog and the installer both read it.
 */
package com.syletor.renyan.rylogic.repositories;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.syletor.renyan.R;
import com.syletor.renyan.rylogic.http.ProgressClientFactory;
import com.syletor.renyan.rylogic.gson.GsonProvider;
import com.syletor.renyan.rylogic.repositories.entities.PgyApp;
import com.syletor.renyan.rylogic.repositories.entities.Version;
import com.syletor.renyan.util.AppPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class AppUpdater {

    /**
     * Returns false for a null URL, for a status other than 200, or for any IOException, and
     * returns true once the body has been written.
     */
    static class DownloadApkTask extends AsyncTask<String, Long, Boolean> {

        private AppUpdater updater;

        private String versionName;

        public DownloadApkTask(AppUpdater updater, String versionName) {
            this.updater = updater;
            this.versionName = versionName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            updater.showProgressDialog();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return downloadApk(params);
        }

        protected Boolean downloadApk(String... params) {
            String url = params[0];
            boolean ret = false;
            if (url != null) {
                OkHttpClient httpClient = new OkHttpClient();
                Request request = new Request.Builder().url(url).get().build();
                // Wraps the client so that download progress reaches postProgress through
                // DownloadProgressForwarder.
                httpClient = ProgressClientFactory.withProgressListener(httpClient, new DownloadProgressForwarder(this));
                try {
                    Response response = httpClient.newCall(request).execute();
                    try {
                        // Any other status writes no file and leaves ret false, but the finally
                        // block below still closes the body.
                        if (response.code() == 200) {
                            ret = true;
                            // This is the same path that installApk opens later: the external
                            // storage root plus versionName and ".apk".
                            File apkFile = new File(Environment.getExternalStorageDirectory(),
                                    versionName + ".apk");
                            if (!apkFile.exists()) {
                                ret = apkFile.createNewFile();
                            }
                            FileOutputStream outputStream = new FileOutputStream(apkFile);
                            try {
                                // bytes() loads the whole APK into memory and writes it in one
                                // call. FileOutputStream truncates any existing file of the same
                                // name.
                                outputStream.write(response.body().bytes());
                            } finally {
                                outputStream.close();
                            }
                        }
                    } finally {
                        response.body().close();
                    }
                } catch (IOException e) {
                    // Any IOException from the call, the file creation or the write makes the task
                    // report failure, so no install is attempted.
                    ret = false;
                    e.printStackTrace();
                }
            }
            return ret;
        }

        // 供下载进度监听器发布进度
        void postProgress(Long progress) {
            publishProgress(progress);
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            reportProgress(values);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            onDownloadFinished(aBoolean);
        }

        protected void reportProgress(Long... values) {
            super.onProgressUpdate(values);
            updater.updateProgress(values[0]);
        }

        /**
         * The dialog is dismissed on both outcomes, and only a true result goes on to the install.
         */
        protected void onDownloadFinished(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            updater.dismissProgressDialog();
            if (aBoolean) {
                updater.installApk(versionName);
            }
        }
    }

    private PgyApp appInfo;
    private Version.VersionEntity versionEntity;
    private Dialog progressDialog;
    private NumberProgressBar progressBar;
    /**
     * Held weakly so a pending download does not keep the activity alive. get() returns null once
     * the activity has been collected.
     */
    private WeakReference<Activity> activityRef;

    public void parseAppInfo(String pgyAppInfo) {
        appInfo = GsonProvider.getGson().fromJson(pgyAppInfo, PgyApp.class);
    }

    public void setVersionEntity(Version.VersionEntity versionEntity) {
        this.versionEntity = versionEntity;
    }

    /**
     * getReleaseNote2, getBuild2 and startDownload dereference appInfo.getData(), so they need
     * this check to return true.
     */
    public boolean hasData() {
        checkAppInfo();
        return appInfo.getData() != null;
    }

    /**
     * Depends only on versionEntity: null, or any type other than 1, means no new version. appInfo
     * must still be set, or checkAppInfo throws.
     */
    public boolean hasNewVersion() {
        checkAppInfo();
        return versionEntity != null && versionEntity.getType() == 1;
    }

    public String getReleaseNote2() {
        checkAppInfo();
        return appInfo.getData().getReleaseNote();
    }

    public String getBuild2() {
        checkAppInfo();
        return appInfo.getData().getBuild();
    }

    /**
     * Unlike the query methods, this skips checkAppInfo, so parseAppInfo must already have run
     * with data present.
     */
    public void startDownload(Activity activity) {
        activityRef = new WeakReference<>(activity);
        new DownloadApkTask(this, appInfo.getData().getVersionName())
                .execute(appInfo.getData().getDownloadURL());
    }

    /**
     * Goes through the SDK's UpdateManagerListener instead of DownloadApkTask. It parses appKey
     * into an app bean and downloads from that bean's URL.
     */
    public void openAppPage(Activity activity, String appKey) {
        com.pgyersdk.update.UpdateManagerListener.startDownloadTask(activity, com.pgyersdk.update.UpdateManagerListener.getAppBeanFromString(appKey).getDownloadURL());
    }

    private void checkAppInfo() {
        if (appInfo == null) {
            throw new IllegalStateException("you must call setBeanJson before any other invoke");
        }
    }

    private void showProgressDialog() {
        // The dialog and its NumberProgressBar are built once from the activity and reused on
        // later downloads.
        if (progressDialog == null) {
            FrameLayout layout = (FrameLayout) LayoutInflater.from(
                    activityRef.get()).inflate(R.layout.download_progress_layout, null);
            progressBar = (NumberProgressBar) layout.findViewById(R.id.num_bar);
            progressDialog = new Dialog(activityRef.get(),
                    R.style.downloadProgressDialogStyle);
            progressDialog.setContentView(layout);
            // Because the dialog cannot be cancelled, the user cannot close it during the
            // download; only onDownloadFinished dismisses it.
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void updateProgress(long progress) {
        // Progress values arriving before showProgressDialog has built the bar are dropped.
        if (progressBar != null) {
            progressBar.setProgress((int) progress);
        }
    }

    private void installApk(String versionName) {
        try {
            Context context = activityRef.get();
            // Records the installed versionCode and the new build number in AppPrefs before the
            // installer starts. getBuild2 needs appInfo to still be set at this point.
            AppPrefs.setVersionCode(context, context.getPackageManager().
                    getPackageInfo(activityRef.get().getPackageName(), 0).versionCode);
            AppPrefs.setBuildNumber(context, getBuild2());
            // ACTION_VIEW with the APK MIME type asks the system to open the downloaded file in
            // its package installer.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                    versionName + ".apk")), "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
