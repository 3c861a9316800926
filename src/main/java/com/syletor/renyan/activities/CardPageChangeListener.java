/*
 * Reacts to paging in the card detail pager. It forwards page events to the static controller and
 * starts loading more cards when the user nears the end. It also hides the floating menu while the
 * pager moves and shows it again once scrolling is idle.
 */
package com.syletor.renyan.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

class CardPageChangeListener implements ViewPager.OnPageChangeListener {
  final CommonCardsDetailActivity activity;

  CardPageChangeListener(CommonCardsDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onPageScrolled(int position, final float positionOffset,
      int positionOffsetPixels) {
  }

  @Override public void onPageSelected(int position) {
    if (CommonCardsDetailActivity.controller != null) {
      CommonCardsDetailActivity.controller.hideCardAt(position);
    }
    // load the next page when the user gets close to the end
    if (position >= activity.cards.size() - 2 && !activity.loading) {
      activity.loading = true;
      activity.loadMoreCards();
    }
  }

  @Override public void onPageScrollStateChanged(int state) {
    if (CommonCardsDetailActivity.controller != null) {
      CommonCardsDetailActivity.controller.showCardAt(state);
    }
    if (state == ViewPager.SCROLL_STATE_IDLE) {
      if (activity.floatingMenu != null) {
        activity.floatingMenu.setVisibility(View.VISIBLE);
      }
    } else {
      if (activity.floatingMenu != null) {
        activity.floatingMenu.setVisibility(View.GONE);
      }
    }
  }
}
