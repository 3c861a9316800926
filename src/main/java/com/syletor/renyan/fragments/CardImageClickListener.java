/*
 * Click handler for a CardFragment's card image that opens ImageDetailActivity. It passes the big
 * picture URL, the album name as watermark text, and the clicked view's size and screen position.
 * It also hands over the current drawable and a visibility callback through static setters.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.activities.ImageDetailActivity;

class CardImageClickListener implements View.OnClickListener {

  final CardFragment fragment;

  CardImageClickListener(CardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Does nothing until the fragment's image view exists.
    if (fragment.mCardImage != null) {
      int h = v.getHeight();
      int w = v.getWidth();
      int[] locs = new int[2];
      // Fills locs with the view's x and y on screen.
      v.getLocationOnScreen(locs);
      Intent intent = new Intent(fragment.getContext(), ImageDetailActivity.class);
      intent.putExtra("image_url", fragment.card.getPictureBig());
      intent.putExtra("height", h);
      intent.putExtra("width", w);
      intent.putExtra("locations", locs);
      intent.putExtra("watermarktext", fragment.card.getAlbumName());
      // The drawable and callback are set statically before startActivity, so the detail activity
      // can read them when it starts.
      ImageDetailActivity.setDrawable(fragment.mCardImage.getDrawable());
      ImageDetailActivity.setCallback(new CardImageDetailListener(this));
      fragment.startActivity(intent);
      // Passing 0 for both animations turns off the default activity transition.
      fragment.getActivity().overridePendingTransition(0, 0);
    }
  }
}
