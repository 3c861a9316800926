/*
 * Full-screen viewer for one image. onCreate loads the URL from the big_picture extra into a
 * TouchImageView, or shows the placeholder when there is none, and onDestroy frees the loaded
 * bitmap. Resume and pause open and close a stats session, and each finish plays a custom exit
 * animation.
 */
package com.syletor.renyan.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.views.widgets.TouchImageView;

public class RenyanActivity extends BaseActivity {

    @Bind(R.id.image)
    TouchImageView mImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String big_picture = getIntent().getStringExtra("big_picture");
        setContentView(R.layout.activity_renyan);
        ButterKnife.bind(this);
        if (big_picture != null) {
            // Skips Picasso's memory cache both when looking up and when storing, so the decoded
            // bitmap is not kept in that cache.
            PicassoImageLoader.getPicasso(this).load(big_picture).placeholder(R.drawable.load_place_holder)
                    .memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE, com.squareup.picasso.MemoryPolicy.NO_STORE).into(mImage);
        } else {
            mImage.setImageResource(R.drawable.load_place_holder);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsReporter.startSession(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsReporter.endSession(this);
    }

    /**
     * frees the shown bitmap's pixels when the screen is destroyed; drawables that are not bitmaps
     * and the shared placeholder bitmap are left as they are
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Drawable drawable = mImage.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Drawable placeholder = getResources().getDrawable(R.drawable.load_place_holder);
            if (!(placeholder instanceof BitmapDrawable) || ((BitmapDrawable) placeholder).getBitmap() != bitmap) {
                bitmap.recycle();
            }
        }
        // Asks the runtime for a collection once the bitmap is released; it is only a request.
        System.gc();
    }

    @OnClick(R.id.back)
    void back(View view) {
        onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish, so back presses, which end in finish, also use the scale-in
        // and slide-out pair.
        overridePendingTransition(R.anim.activity_scale_in, R.anim.activity_slide_out);
    }
}
