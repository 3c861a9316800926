/*
 * Binds the views of CardMainActivity's layout to its fields and clears them again. bind looks up
 * each id in the source with findRequiredView, which fails if the view is absent, then casts it to
 * the field's type. unbind sets the same six fields back to null so the activity no longer holds
 * the views.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;
import com.syletor.renyan.views.frameviewpager.FrameViewPager;

public class CardMainActivity$$ViewBinder<T extends CardMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each lookup names the target field, so an error for a missing id or a
   * failed cast can point at it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.floating_menu, "field 'mFloatingMenu'");
    target.mFloatingMenu = finder.castView(view, R.id.floating_menu, "field 'mFloatingMenu'");
    view = finder.findRequiredView(source, R.id.trigger, "field 'mTrigger'");
    target.mTrigger = finder.castView(view, R.id.trigger, "field 'mTrigger'");
    view = finder.findRequiredView(source, R.id.collect, "field 'mCollect'");
    target.mCollect = finder.castView(view, R.id.collect, "field 'mCollect'");
    view = finder.findRequiredView(source, R.id.frame_view_pager, "field 'mFrameViewPager'");
    target.mFrameViewPager = finder.castView(view, R.id.frame_view_pager, "field 'mFrameViewPager'");
    view = finder.findRequiredView(source, R.id.rest_hint, "field 'mRestHint'");
    target.mRestHint = finder.castView(view, R.id.rest_hint, "field 'mRestHint'");
    view = finder.findRequiredView(source, R.id.card_base_layout, "field 'baselayout'");
    target.baselayout = finder.castView(view, R.id.card_base_layout, "field 'baselayout'");
  }

  @Override public void unbind(T target) {
    target.mFloatingMenu = null;
    target.mTrigger = null;
    target.mCollect = null;
    target.mFrameViewPager = null;
    target.mRestHint = null;
    target.baselayout = null;
  }
}
