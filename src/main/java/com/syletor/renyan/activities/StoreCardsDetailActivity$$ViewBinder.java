/*
 * Binds four views from the store-cards detail layout into StoreCardsDetailActivity. bind looks up
 * each view by resource id, so a missing view makes the lookup fail and names the field in the
 * message, then casts it into the target's field. unbind nulls the same four fields, so bind must
 * run again before they are used.
 */
package com.syletor.renyan.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

// Generated code from Butter Knife. Do not modify!
public class StoreCardsDetailActivity$$ViewBinder<T extends StoreCardsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView and castView pair uses the same id, so the quoted field name reported
    // on failure matches the field that would have received the view.
    view = finder.findRequiredView(source, R.id.cards_view_pager, "field 'mCardsPager'");
    target.mCardsPager = finder.castView(view, R.id.cards_view_pager, "field 'mCardsPager'");
    view = finder.findRequiredView(source, R.id.base_layout, "field 'mBaseLayout'");
    target.mBaseLayout = finder.castView(view, R.id.base_layout, "field 'mBaseLayout'");
    view = finder.findRequiredView(source, R.id.thumbnail, "field 'mThumbnail'");
    target.mThumbnail = finder.castView(view, R.id.thumbnail, "field 'mThumbnail'");
    view = finder.findRequiredView(source, R.id.card_detail_menu_container, "field 'mCardDetailMenuContainer'");
    target.mCardDetailMenuContainer = finder.castView(view, R.id.card_detail_menu_container, "field 'mCardDetailMenuContainer'");
  }

  /**
   * Only the field references are cleared; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.mCardsPager = null;
    target.mBaseLayout = null;
    target.mThumbnail = null;
    target.mCardDetailMenuContainer = null;
  }
}
