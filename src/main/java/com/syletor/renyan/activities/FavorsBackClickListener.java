/*
 * Debounced click handler, created by FavorsActivity's view binder with the binder and the
 * activity, that passes the clicked view to the activity's back method.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FavorsBackClickListener extends DebouncingOnClickListener {
    final FavorsActivity$$ViewBinder binder;
    final FavorsActivity activity;

    FavorsBackClickListener(FavorsActivity$$ViewBinder $$ViewBinder, FavorsActivity
            favorsActivity) {
        this.binder = $$ViewBinder;
        activity = favorsActivity;
    }

    @Override
    public void doClick(View v) {
        activity.back(v);
    }
}
