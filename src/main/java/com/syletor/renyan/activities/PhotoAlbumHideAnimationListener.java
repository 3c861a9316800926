/*
 * Animation callbacks for hiding the folder list: when the animation starts, the arrow switches to
 * the downward icon, and the list becomes INVISIBLE only after the animation ends.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.view.animation.Animation;

import com.syletor.renyan.R;

class PhotoAlbumHideAnimationListener implements Animation.AnimationListener {

    final PhotoAlbumActivity activity;

    PhotoAlbumHideAnimationListener(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.arrowImage.setImageResource(R.mipmap.arrow_below);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The toggle listener checks for INVISIBLE, not GONE, to decide whether to show the list.
        activity.albumRecyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
