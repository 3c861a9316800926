/*
 * Connects SubscribeAlbumActivity to its layout: bind looks up each required view by id, casts it
 * into the matching target field and puts a click listener on the back button, while unbind clears
 * the four fields. It has to run after the content view is set, because every lookup is required.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class SubscribeAlbumActivity$$ViewBinder<T extends SubscribeAlbumActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description in its message when the id is absent,
        // so the layout must contain all five ids.
        view = finder.findRequiredView(source, R.id.subscribes, "field 'mSubscribesView'");
        target.mSubscribesView = finder.castView(view, R.id.subscribes, "field 'mSubscribesView'");
        view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
        target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.back, "method 'back'");
        view.setOnClickListener(new SubscribeAlbumBackClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the back button keeps its listener.
        target.mSubscribesView = null;
        target.mProgress = null;
        target.mRefreshLayout = null;
        target.title = null;
    }
}
