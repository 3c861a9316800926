/*
 * Animation listener for the topic menu that hides menuHolder once the animation ends; start and
 * repeat do nothing.
 */
package com.syletor.renyan.fragments;

import android.view.View;
import android.view.animation.Animation;

class TopicMenuAnimationListener implements Animation.AnimationListener {

    final TopicClassifiedFragment fragment;

    TopicMenuAnimationListener(TopicClassifiedFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAnimationStart(Animation arg0) {
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // INVISIBLE keeps the holder's layout space, unlike GONE.
        this.fragment.menuHolder.setVisibility(View.INVISIBLE);
    }
}
