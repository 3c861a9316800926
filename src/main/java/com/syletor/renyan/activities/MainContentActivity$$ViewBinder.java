/*
 * Fills the thirteen view fields of a MainContentActivity from its layout and clears them again.
 * bind looks up each id with findRequiredView, which fails with the given field description when
 * the view is absent, and castView converts the result to the field's type. unbind sets the same
 * fields back to null, so the views must not be used after it runs.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class MainContentActivity$$ViewBinder<T extends MainContentActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// Reused for every lookup; each pair of lines binds one field, and a missing id stops
		// binding at that field.
		View view;
		view = finder.findRequiredView(source, R.id.recycler_view_holder, "field 'mRecyclerViewHolder'");
		target.mRecyclerViewHolder = finder.castView(view, R.id.recycler_view_holder, "field 'mRecyclerViewHolder'");
		view = finder.findRequiredView(source, R.id.play_pager, "field 'mPlayPager'");
		target.mPlayPager = finder.castView(view, R.id.play_pager, "field 'mPlayPager'");
		view = finder.findRequiredView(source, R.id.floating_menu, "field 'mFloatingMenu'");
		target.mFloatingMenu = finder.castView(view, R.id.floating_menu, "field 'mFloatingMenu'");
		view = finder.findRequiredView(source, R.id.trigger, "field 'mTrigger'");
		target.mTrigger = finder.castView(view, R.id.trigger, "field 'mTrigger'");
		// The sys_info id fills the field named mSysMsg; the description string names the field,
		// not the id.
		view = finder.findRequiredView(source, R.id.sys_info, "field 'mSysMsg'");
		target.mSysMsg = finder.castView(view, R.id.sys_info, "field 'mSysMsg'");
		view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
		target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
		view = finder.findRequiredView(source, R.id.viewed_count, "field 'mViewedCount'");
		target.mViewedCount = finder.castView(view, R.id.viewed_count, "field 'mViewedCount'");
		view = finder.findRequiredView(source, R.id.favor_count, "field 'mFavorCount'");
		target.mFavorCount = finder.castView(view, R.id.favor_count, "field 'mFavorCount'");
		view = finder.findRequiredView(source, R.id.card_count, "field 'mCardCount'");
		target.mCardCount = finder.castView(view, R.id.card_count, "field 'mCardCount'");
		view = finder.findRequiredView(source, R.id.view_count_block, "field 'mViewCountBlock'");
		target.mViewCountBlock = finder.castView(view, R.id.view_count_block, "field 'mViewCountBlock'");
		view = finder.findRequiredView(source, R.id.favor_count_block, "field 'mFavorCountBlock'");
		target.mFavorCountBlock = finder.castView(view, R.id.favor_count_block, "field 'mFavorCountBlock'");
		view = finder.findRequiredView(source, R.id.card_count_block, "field 'mCardCountBlock'");
		target.mCardCountBlock = finder.castView(view, R.id.card_count_block, "field 'mCardCountBlock'");
		// The description uses the field's own name, shadowBg, which lacks the m prefix of the
		// others.
		view = finder.findRequiredView(source, R.id.shadow_bg, "field 'shadowBg'");
		target.shadowBg = finder.castView(view, R.id.shadow_bg, "field 'shadowBg'");
	}

	@Override
	public void unbind(T target) {
		// Clears exactly the fields that bind set, leaving the activity with no references to the
		// bound views.
		target.mRecyclerViewHolder = null;
		target.mPlayPager = null;
		target.mFloatingMenu = null;
		target.mTrigger = null;
		target.mSysMsg = null;
		target.mIndicator = null;
		target.mViewedCount = null;
		target.mFavorCount = null;
		target.mCardCount = null;
		target.mViewCountBlock = null;
		target.mFavorCountBlock = null;
		target.mCardCountBlock = null;
		target.shadowBg = null;
	}

}
