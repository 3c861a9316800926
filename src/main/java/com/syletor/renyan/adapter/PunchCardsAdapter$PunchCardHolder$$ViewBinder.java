/*
 * Binds a PunchCardHolder's image view and text view, and routes clicks on the text view to the
 * holder's onItemClick. Both views are required, so bind fails if the item layout lacks either id.
 * Clicks pass through DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syletor.renyan.R;

public class PunchCardsAdapter$PunchCardHolder$$ViewBinder<T extends PunchCardsAdapter.PunchCardHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.image_view, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.text, "field 'textView' and method 'onItemClick'");
        target.textView = finder.castView(view, R.id.text, "field 'textView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onItemClick();
          }
        });
    }

    /**
     * Clears both fields but leaves the click listener attached to the text view.
     */
    @Override public void unbind(T target) {
        target.imageView = null;
        target.textView = null;
    }
}
