package com.syletor.renyan.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Countdown of the "get code" button: once started it reports the seconds left every second on the
 * main thread, and at the end reports 0 with isFinish true.
 */
public class CountDownTimer2 {
    private static final int SECONDS = 60;

    private final CountdownListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int left;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            if (left > 0) {
                listener.onStateChanged(left, false);
                handler.postDelayed(this, 1000L);
            } else {
                listener.onStateChanged(0, true);
            }
        }
    };

    public CountDownTimer2(CountdownListener listener) {
        this.listener = listener;
    }

    public void start() {
        handler.removeCallbacks(tick);
        left = SECONDS;
        listener.onStateChanged(left, false);
        handler.postDelayed(tick, 1000L);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public void cancel() {
        stop();
        left = 0;
    }

    public interface CountdownListener {
        void onStateChanged(int state, boolean isFinish);
    }
}
