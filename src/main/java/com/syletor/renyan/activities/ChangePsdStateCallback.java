/*
 * Countdown listener that passes each timer state change, and whether the timer has finished, to
 * the activity so it can update its countdown display.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.util.CountDownTimer2;

class ChangePsdStateCallback implements CountDownTimer2.CountdownListener {
    final ChangePsdActivity activity;

    ChangePsdStateCallback(ChangePsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state, boolean isFinish) {
        activity.showCountdown(state, isFinish);
    }
}
