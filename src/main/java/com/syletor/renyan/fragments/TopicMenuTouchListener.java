/*
 * Touch listener that shows the topic menu once per gesture: the first move sets isLoaded and
 * calls showMenu, and later moves are skipped until an up event clears the flag.
 */
package com.syletor.renyan.fragments;

import android.view.MotionEvent;
import android.view.View;

class TopicMenuTouchListener implements View.OnTouchListener {

    final TopicClassifiedFragment fragment;

    TopicMenuTouchListener(TopicClassifiedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!this.fragment.isLoaded) {
                    this.fragment.isLoaded = true;
                    this.fragment.showMenu();
                }
                break;
            case MotionEvent.ACTION_UP:
                this.fragment.isLoaded = false;
                break;
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
