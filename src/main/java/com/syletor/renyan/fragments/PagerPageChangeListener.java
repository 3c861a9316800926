package com.syletor.renyan.fragments;

import android.support.v4.view.ViewPager;

/**
 * CommonCardsDetailFragment's pager: reports the selected page and asks for more cards on the
 * last one.
 */
class PagerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final CommonCardsDetailFragment fragment;

    PagerPageChangeListener(CommonCardsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        if (fragment.pageListener != null) {
            fragment.pageListener.onPageSelected(position);
        }
        if (fragment.loadMoreEnabled && fragment.onLoadMoreListener != null
                && position == fragment.cards.size() - 1) {
            fragment.onLoadMoreListener.run();
        }
    }
}
