/*
 * Click handler for a CardItemFragment's card image that opens ImageDetailActivity. It passes the
 * big picture URL, the album name as watermark text, and the view's size and screen position, and
 * registers the drawable and a visibility callback statically.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.activities.ImageDetailActivity;

class CardItemImageClickListener implements View.OnClickListener {

  final CardItemFragment fragment;

  CardItemImageClickListener(CardItemFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Both the image view and the card must be present, since the card supplies the URL and
    // watermark.
    if (fragment.mCardImage != null && fragment.card != null) {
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
      ImageDetailActivity.setDrawable(fragment.mCardImage.getDrawable());
      // Set before startActivity so the detail activity finds the drawable and callback when it
      // starts.
      ImageDetailActivity.setCallback(new CardItemImageDetailListener(this));
      fragment.startActivity(intent);
      // Zero animation resources turn off the default transition.
      fragment.getActivity().overridePendingTransition(0, 0);
    }
  }
}
