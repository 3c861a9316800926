package com.syletor.renyan.activities;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the main thread: message 1 (sent by PhotoAlbumLoadRunnable once albumMap is filled)
 * sets up the photo grid and the folder list.
 */
class PhotoAlbumHandler extends Handler {
    final PhotoAlbumActivity activity;

    PhotoAlbumHandler(PhotoAlbumActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && !activity.isFinishing()) {
            activity.setupAdapters();
        }
    }
}
