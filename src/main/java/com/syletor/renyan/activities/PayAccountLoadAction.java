/*
 * Handles a loaded wallet account for PayActivity: it hides loading, shows the balance in
 * confirmPayHolder, picks a default pay method by comparing that balance with the chosen amount,
 * then refreshes the holder's views.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.AccountResponse;
import rx.functions.Action1;

class PayAccountLoadAction implements Action1 {

    final PayActivity activity;

    PayAccountLoadAction(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleAccount((AccountResponse) o);
    }

    public void handleAccount(AccountResponse response) {
        activity.hideLoading();
        activity.confirmPayHolder.setWalletBalance(response.getAccount().getBalance());
        // Strict less-than: with an amount of 50, a balance of 50 keeps the wallet method and a
        // balance of 49 switches to WeChat.
        if (response.getAccount().getBalance() < activity.confirmPayHolder.amount) {
            //如果余额不足默认微信支付
            activity.confirmPayHolder.setPayMethod(PayActivity.WECHAT_PAY_METHOD);
        } else {
            activity.confirmPayHolder.setPayMethod(PayActivity.WALLET_PAY_METHOD);
        }
        activity.confirmPayHolder.refreshViews();
    }
}
