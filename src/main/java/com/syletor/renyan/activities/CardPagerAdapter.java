/*
 * Supplies the card creation pager with pages taken straight from the activity's pageFrames list,
 * so each page's view also serves as its key object.
 */
package com.syletor.renyan.activities;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class CardPagerAdapter extends PagerAdapter {
  final CreateCardContentActivity activity;

  CardPagerAdapter(CreateCardContentActivity a) {
    super();
    activity = a;
  }

  @Override public int getCount() {
    return activity.pageFrames.size();
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    // Identity comparison holds because instantiateItem returns the added view itself as the key.
    return view == object;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(activity.pageFrames.get(position));
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    container.addView(activity.pageFrames.get(position));
    return activity.pageFrames.get(position);
  }
}
