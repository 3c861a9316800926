/*
 * Tracks a vertical swipe on the card comment screen. DOWN records the start point, MOVE updates
 * the latest point, and UP compares the two to decide whether to slide out and finish. The points
 * are stored in fields on the activity.
 */
package com.syletor.renyan.activities;

import android.view.MotionEvent;
import android.view.View;

class CardCommentSwipeTouchListener implements View.OnTouchListener {

    final CardCommentActivity activity;

    CardCommentSwipeTouchListener(CardCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.touchStartX = event.getX();
                activity.touchStartY = event.getY();
                // The current point is reset on DOWN as well, so a tap with no MOVE gives a
                // distance of zero and triggers nothing.
                activity.touchX = event.getX();
                activity.touchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                activity.touchX = event.getX();
                activity.touchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // a downward swipe of more than 25 px closes the screen
                if (activity.touchY - activity.touchStartY > 0 && Math.abs(activity.touchY - activity.touchStartY) > 25) {
                    // For example, a start y of 100 and a last move at 140 give 40, so
                    // slideOutAndFinish runs, while 120 gives 20 and nothing happens. The UP
                    // event's own coordinates are not read.
                    activity.slideOutAndFinish();
                } else if (activity.touchY - activity.touchStartY < 0 && Math.abs(activity.touchY - activity.touchStartY) > 25) {
                    
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // receives it.
        return false;
    }
}
