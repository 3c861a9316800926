/*
 * Binds the card detail screen's views to the fields of a CardDetailFragment and clears them
 * again. bind() looks up each required view by id in `source` and casts it to the field's type;
 * unbind() nulls the same eleven fields. The text passed with each id names the field so that
 * ButterKnife's error message for a missing view can say which one it was.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

/**
 * The type parameter lets subclasses of CardDetailFragment use the same binder, because it assigns
 * fields that are declared on CardDetailFragment.
 */
public class CardDetailFragment$$ViewBinder<T extends CardDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView call fails with an exception when its id is absent from `source`, so
    // the layout must contain every id listed here.
    View view;
    view = finder.findRequiredView(source, R.id.floating_menu, "field 'mFloatingMenu'");
    target.mFloatingMenu = finder.castView(view, R.id.floating_menu, "field 'mFloatingMenu'");
    view = finder.findRequiredView(source, R.id.trigger, "field 'mTrigger'");
    target.mTrigger = finder.castView(view, R.id.trigger, "field 'mTrigger'");
    view = finder.findRequiredView(source, R.id.sys_info, "field 'mSysMsg'");
    target.mSysMsg = finder.castView(view, R.id.sys_info, "field 'mSysMsg'");
    view = finder.findRequiredView(source, R.id.subscribe, "field 'mSubscribe'");
    target.mSubscribe = finder.castView(view, R.id.subscribe, "field 'mSubscribe'");
    view = finder.findRequiredView(source, R.id.subscribe_text, "field 'mSubscribeText'");
    target.mSubscribeText = finder.castView(view, R.id.subscribe_text, "field 'mSubscribeText'");
    view = finder.findRequiredView(source, R.id.frame_view_pager, "field 'mFrameViewPager'");
    target.mFrameViewPager = finder.castView(view, R.id.frame_view_pager, "field 'mFrameViewPager'");
    view = finder.findRequiredView(source, R.id.rest_hint, "field 'mRestHint'");
    target.mRestHint = finder.castView(view, R.id.rest_hint, "field 'mRestHint'");
    view = finder.findRequiredView(source, R.id.card_base_layout, "field 'mBaseLayout'");
    target.mBaseLayout = finder.castView(view, R.id.card_base_layout, "field 'mBaseLayout'");
    view = finder.findRequiredView(source, R.id.content_container, "field 'mContentContainer'");
    target.mContentContainer = finder.castView(view, R.id.content_container, "field 'mContentContainer'");
    view = finder.findRequiredView(source, R.id.thumbnail_item_bg, "field 'mThumbnailItemBg'");
    target.mThumbnailItemBg = finder.castView(view, R.id.thumbnail_item_bg, "field 'mThumbnailItemBg'");
    view = finder.findRequiredView(source, R.id.guide_src, "field 'gifImageView'");
    target.gifImageView = finder.castView(view, R.id.guide_src, "field 'gifImageView'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind() set, so that once the fragment's view is released the fragment
    // holds no references to it.
    target.mFloatingMenu = null;
    target.mTrigger = null;
    target.mSysMsg = null;
    target.mSubscribe = null;
    target.mSubscribeText = null;
    target.mFrameViewPager = null;
    target.mRestHint = null;
    target.mBaseLayout = null;
    target.mContentContainer = null;
    target.mThumbnailItemBg = null;
    target.gifImageView = null;
  }
}
