/*
 * Rx success callback for a card subscribe request. It casts the emitted item to
 * ResponseHeaderEntity, which throws ClassCastException for any other type, and passes it to
 * handleSubscribeResult.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import rx.functions.Action1;

class CardSubscribeSuccessAction implements Action1 {
  final CommonCardsDetailActivity activity;

  CardSubscribeSuccessAction(CommonCardsDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object o) {
    handleSubscribeResult((ResponseHeaderEntity) o);
  }

  public void handleSubscribeResult(ResponseHeaderEntity entity) {
  }
}
