package com.syletor.renyan.activities;

class CommonCardsDetailFollowErrorAction implements f.d.c_2 {
  final CommonCardsDetailActivity activity;

  CommonCardsDetailFollowErrorAction(CommonCardsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    Throwable e = (Throwable) value;
    handleError(e);
  }

  public void handleError(Throwable e) {
    // Loading is hidden before delegating, so a failed follow does not leave it visible.
    activity.hideLoading();
    activity.handleError(e);
  }
}
