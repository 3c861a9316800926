/*
 * Attaches the footer's loading spinner to a ProgressViewHolder on bind and clears it on unbind;
 * the spinner is required, so a footer layout without R.id.loading fails to bind.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class CardAbsAdapter$ProgressViewHolder$$ViewBinder<T extends CardAbsAdapter.ProgressViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.loading, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.loading, "field 'progressBar'");
    }

    @Override
    public void unbind(T target) {
        target.progressBar = null;
    }
}
