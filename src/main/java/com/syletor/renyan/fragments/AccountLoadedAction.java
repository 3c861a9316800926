/*
 * Adapts an RxJava Action1 callback for a CardItemFragment: each emitted value is cast to
 * AccountResponse and handed to onAccountLoaded.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.AccountResponse;
import rx.functions.Action1;

class AccountLoadedAction implements Action1 {

  final CardItemFragment fragment;

  AccountLoadedAction(CardItemFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object o) {
    // The cast throws ClassCastException if the stream emits anything other than an
    // AccountResponse.
    onAccountLoaded((AccountResponse) o);
  }

  public void onAccountLoaded(AccountResponse accountResponse) {
  }
}
