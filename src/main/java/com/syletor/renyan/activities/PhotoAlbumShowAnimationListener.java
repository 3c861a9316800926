/*
 * Animation callbacks for showing the folder list: when the animation starts, the list is made
 * VISIBLE so it can be seen sliding in, and the arrow switches to the upward icon. End and repeat
 * do nothing.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.view.animation.Animation;

import com.syletor.renyan.R;

class PhotoAlbumShowAnimationListener implements Animation.AnimationListener {

    final PhotoAlbumActivity activity;

    PhotoAlbumShowAnimationListener(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.albumRecyclerView.setVisibility(View.VISIBLE);
        activity.arrowImage.setImageResource(R.mipmap.arrow_above);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
