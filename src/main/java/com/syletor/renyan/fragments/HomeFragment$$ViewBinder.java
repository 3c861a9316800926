/*
 * Finds the pager, the floating tab bar and the two tab labels in the inflated layout and stores
 * them in HomeFragment's fields for ButterKnife.bind; unbind clears all four. Every lookup is
 * required, so the layout must contain all four ids or binding fails with the quoted field name.
 */
package com.syletor.renyan.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    // castView converts to each field's declared type: ViewPager here, then LinearLayout and
    // TextView below.
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.select_bar_home, "field 'menuHolder'");
    target.menuHolder = finder.castView(view, R.id.select_bar_home, "field 'menuHolder'");
    view = finder.findRequiredView(source, R.id.album_btn, "field 'albumBtn'");
    target.albumBtn = finder.castView(view, R.id.album_btn, "field 'albumBtn'");
    view = finder.findRequiredView(source, R.id.card_btn, "field 'cardBtn'");
    target.cardBtn = finder.castView(view, R.id.card_btn, "field 'cardBtn'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.menuHolder = null;
    target.albumBtn = null;
    target.cardBtn = null;
  }
}
