/*
 * Moves the card editor's pager one page forward. On the last page, for example index 2 of 3
 * frames, the bounds check leaves the pager where it is.
 */
package com.syletor.renyan.activities;

import android.view.View;

class CreateCardNextClickListener implements View.OnClickListener {
  final CreateCardContentActivity activity;

  CreateCardNextClickListener(CreateCardContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    int index = activity.mViewPager.getCurrentItem();
    if (index + 1 < activity.pageFrames.size()) {
      activity.mViewPager.setCurrentItem(index + 1);
    }
  }
}
