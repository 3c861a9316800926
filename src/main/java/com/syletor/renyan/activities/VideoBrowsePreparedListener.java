/*
 * Runs once the media player is prepared. It hides the cover image and the loading view, then
 * starts playback.
 */
package com.syletor.renyan.activities;

import android.media.MediaPlayer;
import android.view.View;

class VideoBrowsePreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoBrowseActivity activity;

    VideoBrowsePreparedListener(VideoBrowseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        activity.coverImage.setVisibility(View.GONE);
        activity.hideLoading();
        // An IllegalStateException from start is caught and printed so the screen does not crash.
        // The cover stays hidden in that case.
        try {
            player.start();
        } catch(IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
