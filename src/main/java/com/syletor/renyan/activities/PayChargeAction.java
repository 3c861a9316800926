package com.syletor.renyan.activities;

import com.pingplusplus.android.Pingpp;
import rx.functions.Action1;

class PayChargeAction implements Action1 {

    final PayActivity activity;

    PayChargeAction(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleCharge((com.google.a.y) o);
    }

    public void handleCharge(com.google.a.y result) {
        // The string form of the response's charge entry goes to Pingpp.createPayment with this
        // activity.
        com.google.a.y charge = result.c("charge").t();
        Pingpp.createPayment(activity, charge.toString());
    }
}
