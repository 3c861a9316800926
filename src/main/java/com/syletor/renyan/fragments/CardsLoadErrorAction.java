/*
 * Error callback for UserViewsFragment card loads that stops the refresh indicator and then either
 * reloads the latest cards or reports the error.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class CardsLoadErrorAction implements Action1 {

  final UserViewsFragment fragment;
  final boolean loadMore;

  CardsLoadErrorAction(UserViewsFragment fragment, boolean loadMore) {
    this.fragment = fragment;
    this.loadMore = loadMore;
  }

  @Override
  public void call(Object o) {
    handleError((Throwable) o);
  }

  public void handleError(Throwable e) {
    fragment.refreshLayout.setRefreshing(false);
    // A failed load-more falls back to loadLatest and does not reach handleError.
    if (loadMore) {
      fragment.loadLatest();
    } else {
      fragment.handleError(e);
    }
  }
}
