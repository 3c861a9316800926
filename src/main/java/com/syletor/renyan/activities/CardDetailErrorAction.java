package com.syletor.renyan.activities;

class CardDetailErrorAction implements f.d.c_2 {
  final CommonCardsDetailActivity activity;

  CardDetailErrorAction(CommonCardsDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Casts to Throwable and leaves all handling to the activity.
   */
  @Override public void call(Object o) {
    handleError((Throwable) o);
  }

  public void handleError(Throwable t) {
    activity.handleError(t);
  }
}
