/*
 * Connects a CardItemFragment to its inflated layout. bind finds each view id in the source view,
 * casts the view to the field's type and stores it on the fragment. It also wires two click
 * handlers back to fragment methods. unbind later clears the same fields. bind must run before the
 * fragment reads any view field.
 */
package com.syletor.renyan.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syletor.renyan.R;
import com.syletor.renyan.views.widgets.DragUpFrameLayout;
import com.syletor.renyan.views.widgets.VerticalTextView;

public class CardItemFragment$$ViewBinder<T extends CardItemFragment> extends Object implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws, using the quoted description, if the id is absent from
   * source, so every layout passed here must contain all required ids. Only card_image and
   * card_content use findOptionalView, and their fields may stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewed_count, "field 'mViewedCount'");
    target.mViewedCount = finder.castView(view, R.id.viewed_count, "field 'mViewedCount'");
    view = finder.findRequiredView(source, R.id.comment_count, "field 'mCommentCount'");
    target.mCommentCount = finder.castView(view, R.id.comment_count, "field 'mCommentCount'");
    view = finder.findRequiredView(source, R.id.location, "field 'mLocation'");
    target.mLocation = finder.castView(view, R.id.location, "field 'mLocation'");
    view = finder.findRequiredView(source, R.id.location_holder, "field 'mLocationHolder'");
    target.mLocationHolder = finder.castView(view, R.id.location_holder, "field 'mLocationHolder'");
    view = finder.findRequiredView(source, R.id.edit_holder, "field 'mEditHolder'");
    target.mEditHolder = finder.castView(view, R.id.edit_holder, "field 'mEditHolder'");
    // Optional because some layouts have no card_image; the fragment null-checks mCardImage at
    // every use.
    view = finder.findOptionalView(source, R.id.card_image, null);
    target.mCardImage = finder.castView(view, R.id.card_image, "field 'mCardImage'");
    view = finder.findOptionalView(source, R.id.card_content, null);
    target.mCardContent = finder.castView(view, R.id.card_content, "field 'mCardContent'");
    view = finder.findRequiredView(source, R.id.card_album_name, "field 'mCardAlbumName'");
    target.mCardAlbumName = finder.castView(view, R.id.card_album_name, "field 'mCardAlbumName'");
    view = finder.findRequiredView(source, R.id.tag_main, "field 'mTagMain'");
    target.mTagMain = finder.castView(view, R.id.tag_main, "field 'mTagMain'");
    view = finder.findRequiredView(source, R.id.tag_sub, "field 'mTagSub'");
    target.mTagSub = finder.castView(view, R.id.tag_sub, "field 'mTagSub'");
    view = finder.findRequiredView(source, R.id.is_follow_iv, "field 'mFollowIV'");
    target.mFollowIV = finder.castView(view, R.id.is_follow_iv, "field 'mFollowIV'");
    // follow_holder is both stored as followBtn and given a click handler, so the description
    // names both uses for a missing-view error.
    view = finder.findRequiredView(source, R.id.follow_holder, "field 'followBtn' and method 'onClockFollow'");
    target.followBtn = finder.castView(view, R.id.follow_holder, "field 'followBtn'");
    // The debouncing listener ignores further clicks until its re-enable is posted back to the
    // main thread, so a burst of taps in that window calls onClockFollow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClockFollow();
      }
    });
    view = finder.findRequiredView(source, R.id.follow_text, "field 'follow_text'");
    target.follow_text = finder.castView(view, R.id.follow_text, "field 'follow_text'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.drag, "field 'drag'");
    target.drag = finder.castView(view, R.id.drag, "field 'drag'");
    // share_holder is not kept in a field; only its click handler is installed.
    view = finder.findRequiredView(source, R.id.share_holder, "method 'onClickShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickShare();
      }
    });
  }

  /**
   * Clears only the view fields. The click listeners set in bind stay on their views, and non-view
   * state such as card is left as it was.
   */
  @Override public void unbind(T target) {
    target.mViewedCount = null;
    target.mCommentCount = null;
    target.mLocation = null;
    target.mLocationHolder = null;
    target.mEditHolder = null;
    target.mCardImage = null;
    target.mCardContent = null;
    target.mCardAlbumName = null;
    target.mTagMain = null;
    target.mTagSub = null;
    target.mFollowIV = null;
    target.followBtn = null;
    target.follow_text = null;
    target.time = null;
    target.drag = null;
  }
}
