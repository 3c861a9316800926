/*
 * Copies the views of a card thumbnail row into a CardThumbHolder's fields, and clears them again
 * on unbind. The album cover, album name and follow icon are required, so bind fails if the
 * inflated layout lacks any of them. The card image and card content are looked up as optional and
 * may stay null. That is why onBindViewHolder null-checks those two fields before using them.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class PunchCardAdapter$CardThumbHolder$$ViewBinder<T extends PunchCardAdapter.CardThumbHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.album_cover_thumbnail, "field 'albumCover'");
        target.albumCover = finder.castView(view, R.id.album_cover_thumbnail, "field 'albumCover'");
        view = finder.findRequiredView(source, R.id.album_name, "field 'albumName'");
        target.albumName = finder.castView(view, R.id.album_name, "field 'albumName'");
        // No description is passed because a missing view is allowed here and raises no error.
        view = finder.findOptionalView(source, R.id.card_image, null);
        target.cardImage = finder.castView(view, R.id.card_image, "field 'cardImage'");
        view = finder.findOptionalView(source, R.id.card_content, null);
        target.cardContent = finder.castView(view, R.id.card_content, "field 'cardContent'");
        view = finder.findRequiredView(source, R.id.is_follow_iv, "field 'followIv'");
        target.followIv = finder.castView(view, R.id.is_follow_iv, "field 'followIv'");
    }

    /**
     * Nulls every field that bind set, so the holder no longer refers to the row's views.
     */
    @Override public void unbind(T target) {
        target.albumCover = null;
        target.albumName = null;
        target.cardImage = null;
        target.cardContent = null;
        target.followIv = null;
    }
}
