/*
 * Click handler for a CardFragment that opens AlbumCardsActivity for the fragment's current card,
 * passing the card's uid and aid and a short page_status flag.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.activities.AlbumCardsActivity;

class CardAlbumClickListener implements View.OnClickListener {

  final CardFragment fragment;

  CardAlbumClickListener(CardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(fragment.getContext(), AlbumCardsActivity.class);
    intent.putExtra("uid", fragment.card.getUid());
    intent.putExtra("aid", fragment.card.getAid());
    // The flag is 101 when getUid2() differs from the card's uid and 100 when they match, so the
    // album screen can tell whose album it is showing.
    if (fragment.getUid2() != fragment.card.getUid()) {
      intent.putExtra("page_status", (short) 101);
    } else {
      intent.putExtra("page_status", (short) 100);
    }
    fragment.startActivity(intent);
  }
}
