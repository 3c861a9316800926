/*
 * Moves the card editor's pager back one page. At index 0 the check index - 1 >= 0 fails, so
 * nothing happens.
 */
package com.syletor.renyan.activities;

import android.view.View;

class CreateCardPrevClickListener implements View.OnClickListener {
  final CreateCardContentActivity activity;

  CreateCardPrevClickListener(CreateCardContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    int index = activity.mViewPager.getCurrentItem();
    if (index - 1 >= 0) {
      activity.mViewPager.setCurrentItem(index - 1);
    }
  }
}
