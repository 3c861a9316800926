/*
 * Binds an image row's holder: the image view goes into imageView and its taps call imageViewClick
 * through a debouncing listener, while the play button is only stored in playButton; unbind nulls
 * both fields.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syletor.renyan.R;

public class RichCardItemFragment$ContentListAdapt$RichContentListImageHolder$$ViewBinder<T extends RichCardItemFragment.ContentListAdapt.RichContentListImageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rich_content_list_image, "field 'imageView' and method 'imageViewClick'");
    target.imageView = finder.castView(view, R.id.rich_content_list_image, "field 'imageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.imageViewClick();
      }
    });
    // The play button gets no listener here, so this binder routes none of its taps to the holder.
    view = finder.findRequiredView(source, R.id.player_button, "field 'playButton'");
    target.playButton = finder.castView(view, R.id.player_button, "field 'playButton'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.playButton = null;
  }
}
