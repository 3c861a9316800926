/*
 * Takes the server's payment response and hides the loading indicator. It then turns the charge
 * object back into a JSON string and hands it to Pingpp.createPayment with the host activity.
 */
package com.syletor.renyan.fragments;

import com.pingplusplus.android.Pingpp;
import rx.functions.Action1;

class PaymentCallback implements Action1 {
    final EaseChatFragment fragment;

    PaymentCallback(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object event) {
        this.createPayment((com.google.gson.JsonObject)event);
    }

    public void createPayment(com.google.gson.JsonObject paymentResult) {
        fragment.hideLoading();
        String rawCharge = paymentResult.get("charge").getAsJsonObject().toString();
        Pingpp.createPayment(fragment.getActivity(), rawCharge);
    }
}
