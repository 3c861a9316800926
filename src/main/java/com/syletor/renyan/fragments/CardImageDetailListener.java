/*
 * Callback given to ImageDetailActivity that hides the CardFragment's card image while the detail
 * view is open and shows it again on close.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.activities.ImageDetailActivity;

class CardImageDetailListener implements ImageDetailActivity.ImageDetailCallback {

  final CardImageClickListener owner;

  CardImageDetailListener(CardImageClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onOpen() {
    // mCardImage was non-null when CardImageClickListener registered this callback.
    owner.fragment.mCardImage.setVisibility(View.GONE);
  }

  @Override
  public void onClose() {
    owner.fragment.mCardImage.setVisibility(View.VISIBLE);
  }
}
