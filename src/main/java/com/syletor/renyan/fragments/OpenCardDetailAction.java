/*
 * RxJava callback that, on a successful Cards response, records the daily time for cardId and
 * opens DynamaticCardDetailActivity showing the single returned card with no entry animation.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;

import com.syletor.renyan.activities.DynamaticCardDetailActivity;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.local.SystemPrefs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import rx.functions.Action1;

class OpenCardDetailAction implements Action1 {

  final UserViewsFragment fragment;
  final long cardId;

  OpenCardDetailAction(UserViewsFragment fragment, long cardId) {
    this.fragment = fragment;
    this.cardId = cardId;
  }

  @Override
  public void call(Object o) {
    onCardLoaded((Cards) o);
  }

  public void onCardLoaded(Cards cards) {
    if (cards.getRetcode() == 1) {
      // Saved whenever retcode is 1, even if the response has no card.
      SystemPrefs.saveDailyTime(fragment.getActivity(), cardId);
      Cards.CardsEntity card = cards.getCard();
      if (card != null) {
        List<Cards.CardsEntity> singleCard = new ArrayList<>();
        singleCard.add(card);
        Intent intent = new Intent(fragment.getActivity(), DynamaticCardDetailActivity.class);
        // Zero size and position with ANIM_NONE mean no thumbnail is animated into the detail
        // view.
        intent.putExtra("width", 0);
        intent.putExtra("height", 0);
        intent.putExtra("AnimType", DynamaticCardDetailActivity.ANIM_NONE);
        intent.putExtra("x", 0);
        intent.putExtra("y", 0);
        // The card travels as a one-element ArrayList, which is Serializable.
        intent.putExtra("cards", (Serializable) singleCard);
        // Registered statically before starting, so the detail activity reports back to the
        // fragment's detailCallback.
        DynamaticCardDetailActivity.setCardDetailListener(fragment.detailCallback);
        fragment.getActivity().startActivity(intent);
        fragment.getActivity().overridePendingTransition(0, 0);
      }
    }
  }
}
