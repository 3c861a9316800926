/*
 * Connects the album cover row's views to an AlbumCoverHolder and routes its taps to the holder's
 * methods. bind looks up each view by id in source and casts it into the holder field. For the
 * cancel button, picture icon and camera icon it also attaches a debouncing click listener that
 * calls the matching holder method. unbind nulls the three fields again.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syletor.renyan.R;

public class CreateAlbumAdapter$AlbumCoverHolder$$ViewBinder<T extends CreateAlbumAdapter.AlbumCoverHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous listeners capture it. findRequiredView uses the quoted
   * description in its error when the id is missing from the layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.album_cover, "field 'cover'");
    // One view serves both as a field and as a click target, so the same reference is stored and
    // then given the listener.
    view = finder.findRequiredView(source, R.id.cancel_cover_button, "field 'cancelCoverButton' and method 'onClickCancelCoverButton'");
    target.cancelCoverButton = finder.castView(view, R.id.cancel_cover_button, "field 'cancelCoverButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClickCancelCoverButton();
      }
    });
    view = finder.findRequiredView(source, R.id.add_album_cover_container, "field 'coverContainer'");
    target.coverContainer = finder.castView(view, R.id.add_album_cover_container, "field 'coverContainer'");
    // The picture and camera icons have no holder field, so only their listeners are attached and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.picture_icon, "method 'onClickPictureSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClickPictureSelect();
      }
    });
    view = finder.findRequiredView(source, R.id.camera_icon, "method 'onClickCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClickCamera();
      }
    });
  }

  /**
   * Only the stored fields are nulled; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.cover = null;
    target.cancelCoverButton = null;
    target.coverContainer = null;
  }
}
