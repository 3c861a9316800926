/*
 * Success callback that takes the "charge" object out of the server's JSON reply and passes its
 * string form to Ping++ to start a payment from PayActivity.
 */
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
        handleCharge((com.google.gson.JsonObject) o);
    }

    public void handleCharge(com.google.gson.JsonObject result) {
        com.google.gson.JsonObject charge = result.get("charge").getAsJsonObject();
        Pingpp.createPayment(activity, charge.toString());
    }
}
