/*
 * Fills the four view fields of a CommonCardsDetailFragment from an inflated layout and clears
 * them again. Each id is looked up as a required view through the ButterKnife Finder and cast to
 * the field's type. The quoted field text is what the Finder uses to describe the field if the
 * lookup or cast fails.
 */
package com.syletor.renyan.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class CommonCardsDetailFragment$$ViewBinder<T extends CommonCardsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cards_view_pager, "field 'mCardsPager'");
    target.mCardsPager = (ViewPager) finder.castView(view, R.id.cards_view_pager, "field 'mCardsPager'");
    view = finder.findRequiredView(source, R.id.base_layout, "field 'mBaseLayout'");
    target.mBaseLayout = (FrameLayout) finder.castView(view, R.id.base_layout, "field 'mBaseLayout'");
    view = finder.findRequiredView(source, R.id.thumbnail, "field 'mThumbnail'");
    target.mThumbnail = (ImageView) finder.castView(view, R.id.thumbnail, "field 'mThumbnail'");
    view = finder.findRequiredView(source, R.id.card_detail_menu_container, "field 'mCardDetailMenuContainer'");
    target.mCardDetailMenuContainer = (FrameLayout) finder.castView(view, R.id.card_detail_menu_container, "field 'mCardDetailMenuContainer'");
  }

  /**
   * Nulls the same four fields that bind set, so the fragment holds no views once its layout is
   * gone.
   */
  @Override public void unbind(T target) {
    target.mCardsPager = null;
    target.mBaseLayout = null;
    target.mThumbnail = null;
    target.mCardDetailMenuContainer = null;
  }
}
