/*
 * Positions a TextView above the fragment's mTagMain once layout has run. On the first global
 * layout it sets the view's Y to mTagMain's Y minus its height minus AppUtils.dpToPx of 10; with Y
 * 300, height 40 and an offset of 20 the view lands at 240.
 */
package com.syletor.renyan.fragments;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.syletor.renyan.util.AppUtils;

class TagLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CardItemFragment fragment;
    final TextView view;
    TagLayoutListener(final CardItemFragment fragment,TextView view) {
      this.fragment = fragment;
      this.view = view;
    }

    @Override
    public void onGlobalLayout() {
      view.setY(fragment.mTagMain.getY()-fragment.mTagMain.getHeight()- AppUtils.dpToPx(fragment.getContext(),10.0F));
      // Unregistering makes this run once, so later layouts leave the view where it was put.
      fragment.mTagMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
  }
