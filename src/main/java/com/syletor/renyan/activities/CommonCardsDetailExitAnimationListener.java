/*
 * Ends the card detail screen once its exit animation finishes, then shows the card again through
 * the static controller.
 */
package com.syletor.renyan.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CommonCardsDetailExitAnimationListener extends AnimatorListenerAdapter {
  final CommonCardsDetailActivity activity;

  CommonCardsDetailExitAnimationListener(CommonCardsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    super.onAnimationEnd(animator);
    activity.finish();
    // Passing 0, 0 turns off the window transition so only the exit animation is seen. Because
    // controller is static and may be null, it is checked before use.
    activity.overridePendingTransition(0, 0);
    if (CommonCardsDetailActivity.controller != null) {
      CommonCardsDetailActivity.controller.showCard();
    }
  }
}
