/*
 * Drives a MediaPlayer through the State values. play stores the path and sets PREPARING;
 * prepareVideo or startPreparing then hand the player the surface and the file and call
 * prepareAsync, and PreparedListener starts playback once the state is still PREPARING. pause and
 * resume switch between PLAYING and PAUSE, while stop and releasePlayer end in STOP and RELEASE.
 * The Surface comes from onSurfaceTextureAvailable and is dropped in onSurfaceTextureDestroyed,
 * separately from the player.
 */
package com.syletor.renyan.views.widgets;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays one video file on a TextureView with a MediaPlayer and reports its state changes to a
 * VideoViewCallback. The player is made when the surface is ready (prepareVideo) and released when
 * it goes away (releasePlayer).
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public enum State {
        INIT, PREPARING, PLAYING, PAUSE, STOP, RELEASE
    }

    public interface VideoViewCallback {
        void onSurfaceReady(SurfaceTexture surfaceTexture);

        void onPlayStarted();

        void onVideoPrepared();

        void onSizeChanged(int previewWidth, int previewHeight);

        void onPlayStopped();

        void onPlayPaused();

        void onVideoCompleted();

        void onSurfaceDestroyed();

        void onError();
    }

    private MediaPlayer player;
    private Surface surface;
    private State state = State.INIT;
    private String path;
    private boolean looping;
    private VideoViewCallback callback;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setOnStateChangeListener(VideoViewCallback callback) {
        this.callback = callback;
    }

    public State getState() {
        return state;
    }

    /**
     * Makes the player for the current surface; playback starts once a path is set and the player
     * is prepared.
     */
    public void prepareVideo() {
        // The player is made once and reused until releasePlayer clears it.
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(new PreparedListener());
            player.setOnCompletionListener(new CompletionListener());
            player.setOnErrorListener(new ErrorListener());
        }
        if (surface != null) {
            player.setSurface(surface);
        }
        // Starts loading only while a play request is pending, so a call after releasePlayer just
        // makes a new idle player.
        if (path != null && state == State.PREPARING) {
            startPreparing();
        }
    }

    public void play(String path, boolean looping) {
        this.path = path;
        this.looping = looping;
        // Set before prepareVideo so its PREPARING check goes on to load the file.
        state = State.PREPARING;
        if (player == null) {
            prepareVideo();
        } else {
            startPreparing();
        }
    }

    private void startPreparing() {
        try {
            // reset returns a reused player to idle, where setDataSource is accepted.
            player.reset();
            if (surface != null) {
                player.setSurface(surface);
            }
            player.setDataSource(path);
            player.setLooping(looping);
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            state = State.STOP;
            if (callback != null) callback.onError();
        }
    }

    public void pause() {
        if (player != null && state == State.PLAYING) {
            player.pause();
            state = State.PAUSE;
            if (callback != null) callback.onPlayPaused();
        }
    }

    public void resume() {
        if (player != null && state == State.PAUSE) {
            player.start();
            state = State.PLAYING;
            if (callback != null) callback.onPlayStarted();
        }
    }

    public void stop() {
        // MediaPlayer.stop is called only in these states; STOP and onPlayStopped follow in every
        // case.
        if (player != null && (state == State.PLAYING || state == State.PAUSE || state == State.PREPARING)) {
            player.stop();
        }
        state = State.STOP;
        if (callback != null) callback.onPlayStopped();
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        // With player null, later pause, resume and stop calls leave the player alone until play
        // makes a new one.
        state = State.RELEASE;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Kept for prepareVideo and startPreparing to attach to the player.
        surface = new Surface(surfaceTexture);
        if (callback != null) callback.onSurfaceReady(surfaceTexture);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (callback != null) callback.onSizeChanged(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (callback != null) callback.onSurfaceDestroyed();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    private class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (callback != null) callback.onVideoPrepared();
            // A stop during preparation moves the state off PREPARING, so the prepared video is
            // reported but not started.
            if (state == State.PREPARING) {
                mp.start();
                state = State.PLAYING;
                if (callback != null) callback.onPlayStarted();
            }
        }
    }

    private class CompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // While looping the player restarts by itself, so the state stays PLAYING.
            if (!looping) {
                state = State.STOP;
                if (callback != null) callback.onVideoCompleted();
            }
        }
    }

    private class ErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            state = State.STOP;
            if (callback != null) callback.onError();
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        }
    }
}
