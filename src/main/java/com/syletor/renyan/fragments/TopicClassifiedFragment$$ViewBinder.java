/*
 * Links TopicClassifiedFragment's nine view fields to views in its inflated layout and clears them
 * again. bind looks up each id with findRequiredView, casts the view to the field's type and
 * stores it on the target. Each of the five menu buttons also gets a click listener built from
 * this binder and the target. unbind only sets the same nine fields back to null, so it pairs with
 * an earlier bind on the same target.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class TopicClassifiedFragment$$ViewBinder<T extends TopicClassifiedFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception carrying this description when the id is missing, so
    // the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.play_pager, "field 'mPlayPager'");
    target.mPlayPager = finder.castView(view, R.id.play_pager, "field 'mPlayPager'");
    view = finder.findRequiredView(source, R.id.recycler_view_holder, "field 'mRecyclerViewHolder'");
    target.mRecyclerViewHolder = finder.castView(view, R.id.recycler_view_holder, "field 'mRecyclerViewHolder'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.walk_btn, "field 'cardBtn' and method 'floatMenuClick'");
    target.cardBtn = finder.castView(view, R.id.walk_btn, "field 'cardBtn'");
    // Each of the five buttons gets a listener of a different class, and what a click does is
    // decided inside that class rather than here.
    view.setOnClickListener(
      new TopicFloatButtonClick(this, target));
    view = finder.findRequiredView(source, R.id.view_btn, "field 'viewBtn' and method 'floatMenuClick'");
    target.viewBtn = finder.castView(view, R.id.view_btn, "field 'viewBtn'");
    view.setOnClickListener(
      new TopicFloatMenuItemClick(this, target));
    view = finder.findRequiredView(source, R.id.article_btn, "field 'articleBtn' and method 'floatMenuClick'");
    target.articleBtn = finder.castView(view, R.id.article_btn, "field 'articleBtn'");
    view.setOnClickListener(
      new TopicFloatCloseClick(this, target));
    view = finder.findRequiredView(source, R.id.food_btn, "field 'foodBtn' and method 'floatMenuClick'");
    target.foodBtn = finder.castView(view, R.id.food_btn, "field 'foodBtn'");
    view.setOnClickListener(
      new TopicFloatShareClick(this, target));
    view = finder.findRequiredView(source, R.id.cate_btn, "field 'cateBtn' and method 'floatMenuClick'");
    target.cateBtn = finder.castView(view, R.id.cate_btn, "field 'cateBtn'");
    view.setOnClickListener(
      new TopicFloatActionClick(this, target));
    view = finder.findRequiredView(source, R.id.select_bar_topic, "field 'menuHolder'");
    target.menuHolder = finder.castView(view, R.id.select_bar_topic, "field 'menuHolder'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mPlayPager = null;
    target.mRecyclerViewHolder = null;
    target.mIndicator = null;
    target.cardBtn = null;
    target.viewBtn = null;
    target.articleBtn = null;
    target.foodBtn = null;
    target.cateBtn = null;
    target.menuHolder = null;
  }
}
