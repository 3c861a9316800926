/*
 * Turns byte counts into a whole percentage for the download task; for example, 1023 of 2048 bytes
 * gives 102300 / 2048, which truncates to 49.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.http.ProgressListener;

class DownloadProgressForwarder implements ProgressListener {

    final AppUpdater.DownloadApkTask downloader;

    DownloadProgressForwarder(AppUpdater.DownloadApkTask downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onProgress(long progress, long total, boolean done) {
        downloader.postProgress(progress * 100 / total);
    }
}
