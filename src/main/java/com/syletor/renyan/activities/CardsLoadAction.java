/*
 * Appends a page of fetched cards to the detail pager's list and refreshes the adapter. A retcode
 * other than 1 shows a failure toast instead.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.util.ToastUtils;

import java.util.List;
import rx.functions.Action1;

class CardsLoadAction implements Action1 {
  final CommonCardsDetailActivity activity;

  CardsLoadAction(CommonCardsDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object o) {
    handleCards((Cards) o);
  }

  public void handleCards(Cards cards) {
    if (cards.getRetcode() == 1) {
      List<Cards.CardsEntity> newCards = cards.getCards();
      if (newCards != null && newCards.size() > 0) {
        activity.cards.addAll(newCards);
        activity.pagerAdapter.notifyDataSetChanged();
        // Only a full page of 10 clears loading. A shorter or empty page leaves the flag set,
        // which stops further loads.
        if (newCards.size() == 10) {
          activity.loading = false;
        }
      }
    } else {
      ToastUtils.showShortToast("加载失败");
    }
  }
}
