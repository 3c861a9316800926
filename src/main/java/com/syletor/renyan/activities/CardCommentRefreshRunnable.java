/*
 * Runnable whose run method asks the card comment screen to show its comment input, for use
 * wherever a Runnable is expected.
 */
package com.syletor.renyan.activities;

class CardCommentRefreshRunnable implements Runnable {
        final CardCommentActivity activity;

        CardCommentRefreshRunnable(CardCommentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.showCommentInput();
        }
    }
