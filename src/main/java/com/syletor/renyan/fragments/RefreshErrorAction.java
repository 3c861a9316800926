/*
 * Error callback for UserViewsFragment that stops the refresh indicator when built for a refresh
 * and always forwards the error to handleError.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class RefreshErrorAction implements Action1 {

  final UserViewsFragment fragment;
  final boolean refresh;

  RefreshErrorAction(UserViewsFragment fragment, boolean refresh) {
    this.fragment = fragment;
    this.refresh = refresh;
  }

  @Override
  public void call(Object o) {
    handleError((Throwable) o);
  }

  public void handleError(Throwable e) {
    if (refresh) {
      fragment.refreshLayout.setRefreshing(false);
    }
    fragment.handleError(e);
  }
}
