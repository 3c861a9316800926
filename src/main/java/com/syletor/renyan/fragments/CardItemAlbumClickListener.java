/*
 * Click handler for a CardItemFragment's album name. When logged in, it logs a stats event and
 * then either opens AlbumCardsActivity or, if the fragment is expanded, calls onFinished on the
 * hosting activity.
 */
package com.syletor.renyan.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syletor.renyan.activities.AlbumCardsActivity;
import com.syletor.renyan.activities.CommonCardsDetailActivity;
import com.syletor.renyan.stats.StatsReporter;

class CardItemAlbumClickListener implements View.OnClickListener {

  final CardItemFragment fragment;

  CardItemAlbumClickListener(CardItemFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Clicks while not logged in are ignored, including the stats event.
    if (fragment.loggedIn) {
      StatsReporter.logClickContentAlbumName(fragment.getContext());
      // A collapsed fragment opens the album screen; an expanded one asks its host activity to
      // finish instead.
      if (!fragment.expanded) {
        Intent intent = new Intent(fragment.getContext(), AlbumCardsActivity.class);
        intent.putExtra("uid", fragment.card.getUid());
        intent.putExtra("aid", fragment.card.getAid());
        // page_status is 101 when getUid2() differs from the card's uid and 100 when they match.
        if (fragment.getUid2() != fragment.card.getUid()) {
          intent.putExtra("page_status", (short) 101);
        } else {
          intent.putExtra("page_status", (short) 100);
        }
        fragment.startActivity(intent);
      } else {
        Activity activity = fragment.getActivity();
        // Hosts of any other activity type get no call.
        if (activity instanceof CommonCardsDetailActivity) {
          ((CommonCardsDetailActivity) activity).onFinished();
        }
      }
    }
  }
}
