/*
 * Drives one video row of CreateContentAdapter from TextureVideoView callbacks, showing or hiding
 * its play button and preview image as playback changes. A ready surface triggers prepareVideo and
 * a destroyed one releases the player, so the player lives only as long as the surface. Each
 * callback casts the stored holder to VideoViewHolder, so it must only be attached to such
 * holders.
 */
package com.syletor.renyan.adapter;

import android.graphics.SurfaceTexture;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syletor.renyan.views.widgets.TextureVideoView;

/**
 * 视频状态监听器
 */
class VideoStateListener implements TextureVideoView.VideoViewCallback {

    final CreateContentAdapter adapter;
    final RecyclerView.ViewHolder holder;

    VideoStateListener(CreateContentAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSurfaceReady(SurfaceTexture surfaceTexture) {
        ((CreateContentAdapter.VideoViewHolder) holder).video.prepareVideo();
    }

    @Override
    public void onPlayStarted() {
        ((CreateContentAdapter.VideoViewHolder) holder).playBtn.setVisibility(View.GONE);
    }

    @Override
    public void onVideoPrepared() {
        ((CreateContentAdapter.VideoViewHolder) holder).playBtn.setVisibility(View.GONE);
        ((CreateContentAdapter.VideoViewHolder) holder).preview.setVisibility(View.GONE);
    }

    @Override
    public void onSizeChanged(int previewWidth, int previewHeight) {

    }

    /**
     * A stop brings back both the button and the preview, while a pause brings back only the
     * button, so the paused frame stays in view.
     */
    @Override
    public void onPlayStopped() {
        ((CreateContentAdapter.VideoViewHolder) holder).playBtn.setVisibility(View.VISIBLE);
        ((CreateContentAdapter.VideoViewHolder) holder).preview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayPaused() {
        ((CreateContentAdapter.VideoViewHolder) holder).playBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoCompleted() {

    }

    @Override
    public void onSurfaceDestroyed() {
        ((CreateContentAdapter.VideoViewHolder) holder).video.releasePlayer();
    }

    @Override
    public void onError() {

    }
}
