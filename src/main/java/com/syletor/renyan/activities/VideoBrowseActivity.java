/*
 * Plays a video given by the "url" extra with a media controller, and shows a cover image from the
 * "cover" extra. onCreate binds the views before reading the extras. setupPlayer then shows the
 * loading dialog and starts playback, and loadCover fetches the cover through the shared Picasso
 * instance.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.util.AppUtils;

public class VideoBrowseActivity extends BaseActivity {

    private String videoUrl;
    private String coverUrl;
    @Bind(R.id.cover_image)
    ImageView coverImage;

    @Bind(R.id.video_player)
    VideoView videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_browse);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("url");
        coverUrl = intent.getStringExtra("cover");
        setupPlayer();
        loadCover();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume, not only at creation.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @OnClick(R.id.back)
    void onBackClicked() {
        onBackPressed();
    }

    private void setupPlayer() {
        videoPlayer.setVideoURI(Uri.parse(videoUrl));
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoPlayer);
        videoPlayer.setMediaController(mediaController);
        // showLoading opens the loading dialog before playback starts.
        showLoading();
        videoPlayer.start();
        videoPlayer.setOnPreparedListener(new VideoBrowsePreparedListener(this));
    }

    private void loadCover() {
        // A missing cover extra means no image request at all.
        if (coverUrl != null) {
            String key = coverUrl;
            // For http URIs the cache key comes from bucketKeyFromUrl, so different URLs that map
            // to one key share a Picasso cache entry; other URIs are keyed on the string itself. A
            // failed load shows load_place_holder, and nothing is shown while loading.
            if (AppUtils.isHttpUri(Uri.parse(coverUrl))) {
                key = AppUtils.bucketKeyFromUrl(coverUrl);
            }
            PicassoImageLoader.getPicasso(this).load(coverUrl).noPlaceholder().error(R.drawable.load_place_holder).stableKey(key).into(coverImage);
        }
    }

}
