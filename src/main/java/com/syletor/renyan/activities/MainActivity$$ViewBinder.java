/*
 * Binds the views of a MainActivity layout into its fields and click handlers, and clears them
 * again. bind finds each required view by id in the source through the finder, casts it into the
 * matching target field, and attaches debounced click listeners that forward to goToProfile and
 * goToSearch. unbind sets the same eight fields to null so the activity no longer holds those
 * views.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syletor.renyan.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.floating_menu, "field 'mFloatingMenu'");
    target.mFloatingMenu = finder.castView(view, R.id.floating_menu, "field 'mFloatingMenu'");
    view = finder.findRequiredView(source, R.id.trigger, "field 'mTrigger'");
    target.mTrigger = finder.castView(view, R.id.trigger, "field 'mTrigger'");
    view = finder.findRequiredView(source, R.id.sys_info, "field 'mSysMsg'");
    target.mSysMsg = finder.castView(view, R.id.sys_info, "field 'mSysMsg'");
    view = finder.findRequiredView(source, R.id.message, "field 'mChatMsg'");
    target.mChatMsg = finder.castView(view, R.id.message, "field 'mChatMsg'");
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.top_bar, "field 'topbar'");
    // The me view is both a stored field and the click source for goToProfile, so one lookup feeds
    // both the cast and the listener.
    view = finder.findRequiredView(source, R.id.me, "field 'me' and method 'goToProfile'");
    target.me = finder.castView(view, R.id.me, "field 'me'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToProfile(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_holder, "field 'menuViewPager'");
    target.menuViewPager = finder.castView(view, R.id.top_holder, "field 'menuViewPager'");
    view = finder.findRequiredView(source, R.id.base_layout, "field 'baseLayout'");
    target.baseLayout = finder.castView(view, R.id.base_layout, "field 'baseLayout'");
    // The search view only gets a listener and is never stored on the target, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.search, "method 'goToSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToSearch(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mFloatingMenu = null;
    target.mTrigger = null;
    target.mSysMsg = null;
    target.mChatMsg = null;
    target.topbar = null;
    target.me = null;
    target.menuViewPager = null;
    target.baseLayout = null;
  }
}
