/*
 * Runnable that, when run, opens PayActivity's confirm layout with the amount currently held in
 * confirmPayHolder.
 */
package com.syletor.renyan.activities;

class PayAmountRunnable implements Runnable {

    final PayActivity activity;

    PayAmountRunnable(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showConfirmLayout(activity.confirmPayHolder.amount);
    }
}
