/*
 * Content click listener for a RichCardItemFragment: image taps go to openImage and other content
 * taps go to openVideo.
 */
package com.syletor.renyan.fragments;

import android.widget.ImageView;

import com.syletor.renyan.rylogic.repositories.entities.CardContentEntity;

class RichCardImageCallbackImpl implements RichCardItemFragment.ContentClickListener {

    final RichCardItemFragment fragment;

    RichCardImageCallbackImpl(RichCardItemFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onImageClick(CardContentEntity entity, ImageView imageView) {
        // The image path is skipped when either argument is null; the content path below forwards
        // its entity without this check.
        if (imageView != null && entity != null)
            this.fragment.openImage(imageView, entity);
    }

    @Override
    public void onContentClick(CardContentEntity entity) {
        this.fragment.openVideo(entity);
    }
}
