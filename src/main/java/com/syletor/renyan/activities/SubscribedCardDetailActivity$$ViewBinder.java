/*
 * Binds the card_pager view into SubscribedCardDetailActivity.mCardPager for ButterKnife, and
 * clears the field again on unbind.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class SubscribedCardDetailActivity$$ViewBinder<T extends SubscribedCardDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error naming mCardPager if the layout lacks card_pager.
        View view = finder.findRequiredView(source, R.id.card_pager, "field 'mCardPager'");
        target.mCardPager = finder.castView(view, R.id.card_pager, "field 'mCardPager'");
    }

    @Override
    public void unbind(T target) {
        target.mCardPager = null;
    }
}
