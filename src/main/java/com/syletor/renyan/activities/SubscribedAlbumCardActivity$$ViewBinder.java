/*
 * Connects SubscribedAlbumCardActivity's annotated fields and click handlers to views in its
 * layout. bind finds each required view by id in source, casts it into the matching field of
 * target, and attaches debounced listeners that call back and toPublisher. unbind clears the view
 * fields so the activity stops holding them.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syletor.renyan.R;

public class SubscribedAlbumCardActivity$$ViewBinder<T extends SubscribedAlbumCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent from
        // source, so every id here must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.cards, "field 'mCardsView'");
        target.mCardsView = finder.castView(view, R.id.cards, "field 'mCardsView'");
        view = finder.findRequiredView(source, R.id.album_name, "field 'mAlbumName'");
        target.mAlbumName = finder.castView(view, R.id.album_name, "field 'mAlbumName'");
        view = finder.findRequiredView(source, R.id.album_cover, "field 'mAlbumCover'");
        target.mAlbumCover = finder.castView(view, R.id.album_cover, "field 'mAlbumCover'");
        view = finder.findRequiredView(source, R.id.viewed_count, "field 'mViewedCount'");
        target.mViewedCount = finder.castView(view, R.id.viewed_count, "field 'mViewedCount'");
        view = finder.findRequiredView(source, R.id.subscriber_count, "field 'mSubscriberCount'");
        target.mSubscriberCount = finder.castView(view, R.id.subscriber_count, "field 'mSubscriberCount'");
        view = finder.findRequiredView(source, R.id.no_card_hint, "field 'mNoCardHint'");
        target.mNoCardHint = finder.castView(view, R.id.no_card_hint, "field 'mNoCardHint'");
        view = finder.findRequiredView(source, R.id.floating_menu, "field 'mMenu'");
        target.mMenu = finder.castView(view, R.id.floating_menu, "field 'mMenu'");
        // The back and publisher_block views are not stored in fields; they only get listeners
        // that forward clicks to the activity.
        view = finder.findRequiredView(source, R.id.back, "method 'back'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // triggers back once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.back(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.publisher_block, "method 'toPublisher'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toPublisher();
            }
        });
    }

    /**
     * Only the view fields are cleared; the click listeners set in bind stay attached to their
     * views.
     */
    @Override public void unbind(T target) {
        target.mCardsView = null;
        target.mAlbumName = null;
        target.mAlbumCover = null;
        target.mViewedCount = null;
        target.mSubscriberCount = null;
        target.mNoCardHint = null;
        target.mMenu = null;
    }
}
