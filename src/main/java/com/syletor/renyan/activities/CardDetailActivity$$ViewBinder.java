/*
 * Connects the nine view fields of CardDetailActivity to views looked up by resource id in the
 * given source, and sets the same nine fields back to null on unbind. Each field is found and then
 * cast, and the description string names the field, so a failure message says which field went
 * wrong.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

/**
 * T is bounded by CardDetailActivity, so the generated code can assign the activity's
 * package-private fields directly.
 */
public class CardDetailActivity$$ViewBinder<T extends com.syletor.renyan.activities.CardDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks an id, so every bound view must exist in
    // activity_card_detail.
    view = finder.findRequiredView(source, R.id.iv_frame_anim, "field 'iv_frame_anim'");
    target.iv_frame_anim = finder.castView(view, R.id.iv_frame_anim, "field 'iv_frame_anim'");
    view = finder.findRequiredView(source, R.id.iv_frame_disused_anim, "field 'iv_frame_disused_anim'");
    target.iv_frame_disused_anim = finder.castView(view, R.id.iv_frame_disused_anim, "field 'iv_frame_disused_anim'");
    // The field names differ from the ids here (floating_menu goes to mFloatingMenu), and the
    // description uses the field name.
    view = finder.findRequiredView(source, R.id.floating_menu, "field 'mFloatingMenu'");
    target.mFloatingMenu = finder.castView(view, R.id.floating_menu, "field 'mFloatingMenu'");
    view = finder.findRequiredView(source, R.id.trigger, "field 'mTrigger'");
    target.mTrigger = finder.castView(view, R.id.trigger, "field 'mTrigger'");
    view = finder.findRequiredView(source, R.id.sys_info, "field 'mSysMsg'");
    target.mSysMsg = finder.castView(view, R.id.sys_info, "field 'mSysMsg'");
    view = finder.findRequiredView(source, R.id.message, "field 'mChatMsg'");
    target.mChatMsg = finder.castView(view, R.id.message, "field 'mChatMsg'");
    view = finder.findRequiredView(source, R.id.frame_view_pager, "field 'mFrameViewPager'");
    target.mFrameViewPager = finder.castView(view, R.id.frame_view_pager, "field 'mFrameViewPager'");
    view = finder.findRequiredView(source, R.id.card_base_layout, "field 'mBaseLayout'");
    target.mBaseLayout = finder.castView(view, R.id.card_base_layout, "field 'mBaseLayout'");
    view = finder.findRequiredView(source, R.id.content_container, "field 'mContentContainer'");
    target.mContentContainer = finder.castView(view, R.id.content_container, "field 'mContentContainer'");
  }

  /**
   * Nulling every field lets the activity drop its view references when ButterKnife.unbind runs in
   * onDestroy.
   */
  @Override public void unbind(T target) {
    target.iv_frame_anim = null;
    target.iv_frame_disused_anim = null;
    target.mFloatingMenu = null;
    target.mTrigger = null;
    target.mSysMsg = null;
    target.mChatMsg = null;
    target.mFrameViewPager = null;
    target.mBaseLayout = null;
    target.mContentContainer = null;
  }
}
