/*
 * Attaches the views of one card thumbnail to a CardThumbHolder: bind looks each id up in the
 * source and casts it to the field's type, and unbind sets all five fields back to null.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class CardThumbAdapter$CardThumbHolder$$ViewBinder<T extends CardThumbAdapter.CardThumbHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.album_cover_thumbnail, "field 'albumCover'");
        target.albumCover = finder.castView(view, R.id.album_cover_thumbnail, "field 'albumCover'");
        view = finder.findRequiredView(source, R.id.album_name, "field 'albumName'");
        target.albumName = finder.castView(view, R.id.album_name, "field 'albumName'");
        // Card image and content are optional because thumbnail templates differ; when absent the
        // field stays null and CardThumbAdapter skips it. Cover, name and follow icon must exist
        // in every template or binding fails.
        view = finder.findOptionalView(source, R.id.card_image, null);
        target.cardImage = finder.castView(view, R.id.card_image, "field 'cardImage'");
        view = finder.findOptionalView(source, R.id.card_content, null);
        target.cardContent = finder.castView(view, R.id.card_content, "field 'cardContent'");
        view = finder.findRequiredView(source, R.id.is_follow_iv, "field 'followIv'");
        target.followIv = finder.castView(view, R.id.is_follow_iv, "field 'followIv'");
    }

    @Override
    public void unbind(T target) {
        target.albumCover = null;
        target.albumName = null;
        target.cardImage = null;
        target.cardContent = null;
        target.followIv = null;
    }
}
