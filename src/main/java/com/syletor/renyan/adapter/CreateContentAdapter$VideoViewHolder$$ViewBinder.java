/*
 * Looks up the four views a video row needs and stores them on the holder: the video widget, the
 * play button, the preview image and the delete button. Unbind nulls the same four fields.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.views.widgets.TextureVideoView;

public class CreateContentAdapter$VideoViewHolder$$ViewBinder<T extends CreateContentAdapter.VideoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout missing any of these ids fails here rather than later
    // with a null field.
    target.video = finder.castView((View) finder.findRequiredView(source, R.id.video, "field 'video'"), R.id.video, "field 'video'");
    target.playBtn = finder.castView((View) finder.findRequiredView(source, R.id.play_btn, "field 'playBtn'"), R.id.play_btn, "field 'playBtn'");
    target.preview = finder.castView((View) finder.findRequiredView(source, R.id.preview, "field 'preview'"), R.id.preview, "field 'preview'");
    target.deleteBtn = finder.castView((View) finder.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn'"), R.id.delete_btn, "field 'deleteBtn'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field means the holder keeps no reference to the views it was bound to.
    target.video = null;
    target.playBtn = null;
    target.preview = null;
    target.deleteBtn = null;
  }
}
