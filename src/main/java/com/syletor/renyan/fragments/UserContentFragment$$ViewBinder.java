/*
 * Finds the view with id player_view in the source, casts it to PlayerView and stores it in the
 * fragment's mPlayerView. unbind sets that field back to null, so the fragment stops holding the
 * view.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.views.widgets.PlayerView;

public class UserContentFragment$$ViewBinder<T extends UserContentFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails at bind time, with the field description in its message, when the
        // layout has no player_view.
        target.mPlayerView = finder.castView((View) finder.findRequiredView(source, R.id.player_view, "field 'mPlayerView'"), R.id.player_view, "field 'mPlayerView'");
    }

    @Override
    public void unbind(T target) {
        target.mPlayerView = null;
    }
}
