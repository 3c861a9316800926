/*
 * Shows a chat picture full screen. The row's drawable is shown at once and then replaced by the
 * loaded picture; a tap closes the screen with no exit animation.
 */
package com.syletor.renyan.activities;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import android.widget.ImageView;

/**
 * A chat picture full screen: the drawable the chat row showed (set before the start) at once,
 * then the local file (extra uri) or the remote picture (extra remotepath). A tap closes it.
 */
public class ChatImageDetailActivity extends BaseActivity {

    /**
     * Static, so it must be set through setCachedDrawable before the activity starts; onCreate
     * reads it.
     */
    private static Drawable cachedDrawable;

    ImageView image;

    public static void setCachedDrawable(Drawable drawable) {
        cachedDrawable = drawable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_image_detail);
        image = (ImageView) findViewById(R.id.image);
        // Without a cached drawable the view stays empty until a load finishes.
        if (cachedDrawable != null) {
            image.setImageDrawable(cachedDrawable);
        }
        Uri uri = getIntent().getParcelableExtra("uri");
        String remote = getIntent().getStringExtra("remotepath");
        // A local uri wins over remotepath; with neither, only the cached drawable shows.
        if (uri != null) {
            // noPlaceholder keeps the cached drawable on screen until Picasso swaps in the loaded
            // picture.
            PicassoImageLoader.getPicasso(this).load(uri).noPlaceholder().into(image);
        } else if (remote != null) {
            PicassoImageLoader.getPicasso(this).load(remote).noPlaceholder().into(image);
        }
        image.setOnClickListener(new ChatImageCloseClick(this));
    }

    @Override
    protected void onDestroy() {
        // Cleared on destroy, so the static field keeps no drawable alive and a later opening
        // shows no old picture.
        cachedDrawable = null;
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the closing uses no transition animation.
        overridePendingTransition(0, 0);
    }

    /**
     * A static class holding the activity explicitly, rather than an inner class.
     */
    static class ChatImageCloseClick implements View.OnClickListener {
        final ChatImageDetailActivity activity;

        ChatImageCloseClick(ChatImageDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
}
