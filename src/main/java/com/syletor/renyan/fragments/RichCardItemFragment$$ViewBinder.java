/*
 * Connects a RichCardItemFragment to the views of its layout and disconnects it again. bind looks
 * up each id under source as a required view and casts it into the matching field. For the
 * clickable holders it also attaches a listener that calls the fragment's handler, while back and
 * comment_holder get only a listener and no field. unbind nulls the twelve fields set in bind and
 * leaves the listeners on the views. bind has to run before the fragment reads these fields, and
 * after unbind they are null again.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syletor.renyan.R;

public class RichCardItemFragment$$ViewBinder<T extends RichCardItemFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field or method being bound and goes into the exception
   * ButterKnife throws when the view is missing or has the wrong type; the local view is reused
   * for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_list, "field 'contentListView'");
    target.contentListView = finder.castView(view, R.id.content_list, "field 'contentListView'");
    view = finder.findRequiredView(source, R.id.album_name, "field 'albumName' and method 'onAlbumNameClick'");
    target.albumName = finder.castView(view, R.id.album_name, "field 'albumName'");
    // ButterKnife's debouncing listener re-enables clicks only after a message posted to the main
    // thread runs, so taps landing before that, on this or any other debounced view, are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAlbumNameClick();
      }
    });
    view = finder.findRequiredView(source, R.id.record_info, "field 'recordInfo'");
    target.recordInfo = finder.castView(view, R.id.record_info, "field 'recordInfo'");
    view = finder.findRequiredView(source, R.id.share_holder, "field 'shareContainer' and method 'onShareClick'");
    target.shareContainer = finder.castView(view, R.id.share_holder, "field 'shareContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = finder.findRequiredView(source, R.id.comment_count, "field 'commentCountText'");
    target.commentCountText = finder.castView(view, R.id.comment_count, "field 'commentCountText'");
    view = finder.findRequiredView(source, R.id.viewed_count_holder, "field 'viewCountContainer' and method 'onViewCountClick'");
    target.viewCountContainer = finder.castView(view, R.id.viewed_count_holder, "field 'viewCountContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewCountClick();
      }
    });
    view = finder.findRequiredView(source, R.id.viewed_count, "field 'viewCountText'");
    target.viewCountText = finder.castView(view, R.id.viewed_count, "field 'viewCountText'");
    view = finder.findRequiredView(source, R.id.location_holder, "field 'locationContainer' and method 'onLocationClick'");
    target.locationContainer = finder.castView(view, R.id.location_holder, "field 'locationContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_holder, "field 'editContainer' and method 'onEditClick'");
    target.editContainer = finder.castView(view, R.id.edit_holder, "field 'editContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = finder.findRequiredView(source, R.id.location, "field 'locationText'");
    target.locationText = finder.castView(view, R.id.location, "field 'locationText'");
    view = finder.findRequiredView(source, R.id.is_follow_iv, "field 'followMark'");
    target.followMark = finder.castView(view, R.id.is_follow_iv, "field 'followMark'");
    view = finder.findRequiredView(source, R.id.follow_holder, "field 'followContainer' and method 'onFollowCilck'");
    target.followContainer = finder.castView(view, R.id.follow_holder, "field 'followContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFollowCilck();
      }
    });
    // These two ids are bound for clicks only, so they have no field and unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.comment_holder, "method 'onCommentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommentClick();
      }
    });
  }

  /**
   * Listeners set in bind stay attached; only the fields are cleared, so the fragment must not use
   * them afterwards.
   */
  @Override public void unbind(T target) {
    target.contentListView = null;
    target.albumName = null;
    target.recordInfo = null;
    target.shareContainer = null;
    target.commentCountText = null;
    target.viewCountContainer = null;
    target.viewCountText = null;
    target.locationContainer = null;
    target.editContainer = null;
    target.locationText = null;
    target.followMark = null;
    target.followContainer = null;
  }
}
