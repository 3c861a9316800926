/*
 * When a content view gains focus, sets lastIndex to the view's Integer tag plus one, so tag 2
 * gives 3; losing focus changes nothing.
 */
package com.syletor.renyan.activities;

import android.view.View;

class FocusPositionListener implements View.OnFocusChangeListener {
    final CreateLongContentActivity  activity;

    FocusPositionListener(CreateLongContentActivity a) {
        activity = a;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b)
            activity.lastIndex = (int) view.getTag() + 1;
    }
}
