/*
 * Shows the latest punch cards when retcode is 1 and refreshes the adapter. Any other retcode
 * shows the response message as a toast and leaves the list untouched.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.PunchCard;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class PunchCardsSubscriber implements Action1 {
  final PunchFragment fragment;

  PunchCardsSubscriber(PunchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object o) {
    showCards((PunchCard) o);
  }

  public void showCards(PunchCard cards) {
    if (cards.getRetcode() == 1) {
      // Clearing before addAll makes the list hold only this response instead of accumulating
      // earlier ones.
      fragment.punchCards.clear();
      fragment.punchCards.addAll(cards.getPunchCards());
      fragment.adapter.notifyDataSetChanged();
    } else {
      ToastUtils.showShortToast(cards.getMsg());
    }
  }
}
