/*
 * Attaches the views of one album card row to an AlbumCardHolder and releases them again. bind
 * looks each view up by id in the source and casts it to the type of the matching holder field.
 * unbind sets the same six fields back to null.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class CardAbsAdapter$AlbumCardHolder$$ViewBinder<T extends CardAbsAdapter.AlbumCardHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Image, text and container are looked up as optional because card templates differ in
        // what they contain; a missing view leaves the field null, and CardAbsAdapter checks for
        // that before using it.
        view = finder.findOptionalView(source, R.id.image, null);
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findOptionalView(source, R.id.card_text, null);
        target.cardText = finder.castView(view, R.id.card_text, "field 'cardText'");
        view = finder.findOptionalView(source, R.id.image_container, null);
        target.imageContainer = finder.castView(view, R.id.image_container, "field 'imageContainer'");
        // The overlay, chosen icon and new mark are required, so any card layout lacking one fails
        // at bind time with the quoted field name.
        view = finder.findRequiredView(source, R.id.choose_overlay, "field 'chooseOverlay'");
        target.chooseOverlay = finder.castView(view, R.id.choose_overlay, "field 'chooseOverlay'");
        view = finder.findRequiredView(source, R.id.chosen_icon, "field 'chosenIcon'");
        target.chosenIcon = finder.castView(view, R.id.chosen_icon, "field 'chosenIcon'");
        view = finder.findRequiredView(source, R.id.new_mark_iv, "field 'newMark'");
        target.newMark = finder.castView(view, R.id.new_mark_iv, "field 'newMark'");
    }

    @Override
    public void unbind(T target) {
        target.image = null;
        target.cardText = null;
        target.imageContainer = null;
        target.chooseOverlay = null;
        target.chosenIcon = null;
        target.newMark = null;
    }
}
