/*
 * Attaches ChooseAlbumFragment's recyclerView and previewBtn fields to views in the inflated
 * layout, with debounced clicks on preview calling onClick and on back calling back; unbind clears
 * both fields.
 */
package com.syletor.renyan.fragments.PreviewFragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syletor.renyan.R;

public class ChooseAlbumFragment$$ViewBinder<T extends ChooseAlbumFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
        // The preview view is stored and wired in one lookup, so previewBtn and its click handler
        // refer to the same view.
        view = finder.findRequiredView(source, R.id.preview, "field 'previewBtn' and method 'onClick'");
        target.previewBtn = finder.castView(view, R.id.preview, "field 'previewBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.back();
            }
        });
    }

    /**
     * Listeners set in bind are left in place.
     */
    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.previewBtn = null;
    }
}
