/*
 * Attaches the card pager from the layout to DailyCardDetailActivity's mCardPager field on bind
 * and clears that field on unbind; a missing card_pager view makes bind fail.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.R;

public class DailyCardDetailActivity$$ViewBinder<T extends DailyCardDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.mCardPager = finder.castView((View) finder.findRequiredView(source, R.id.card_pager, "field 'mCardPager'"), R.id.card_pager, "field 'mCardPager'");
    }

    @Override
    public void unbind(T target) {
        target.mCardPager = null;
    }
}
