/*
 * Finishes the card detail entrance when its animation ends. It updates the activity's
 * transitionDone flag, tells the shared static controller that the cards are ready, and shows the
 * floating menu; the controller and the menu are each null-checked.
 */
package com.syletor.renyan.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CardEnterAnimatorListener extends AnimatorListenerAdapter {
  final CardEnterAnimator parent;

  CardEnterAnimatorListener(CardEnterAnimator parent) {
    this.parent = parent;
  }

  @Override public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    parent.activity.transitionDone = false;
    if (CommonCardsDetailActivity.controller != null) {
      CommonCardsDetailActivity.controller.onCardsReady();
    }
    if (parent.activity.floatingMenu != null) {
      parent.activity.floatingMenu.setVisibility(View.VISIBLE);
    }
  }
}
