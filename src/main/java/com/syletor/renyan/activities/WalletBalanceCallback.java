/*
 * Shows the loaded wallet account. On retcode 1 it stores and displays the balance, and when a
 * wxid is present it marks WeChat as bound and calls updateFreeVisibility. Any other retcode
 * toasts the server message.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.AccountResponse;
import com.syletor.renyan.util.ToastUtils;

import java.text.DecimalFormat;

import rx.functions.Action1;

class WalletBalanceCallback implements Action1 {
    final WalletActivity activity;

    WalletBalanceCallback(WalletActivity activity){
        this.activity = activity;
    }

    @Override
    public void call(Object object) {
        AccountResponse response = (AccountResponse) object;
        onAccountLoaded(response);
    }

    public void onAccountLoaded(AccountResponse response){
        if(response.getRetcode() == 1){
            // The balance is shown to the fen; withdrawal goes by whole yuan, so it keeps those.
            activity.balanceAmount = response.getAccount().getBalance() / 100;
            // The balance value is in hundredths, so a balance of 12345 shows as ¥123.45 with two
            // fixed decimals.
            activity.balance.setText("¥" + new DecimalFormat("0.00").format(response.getAccount().getBalance() / 100.0));
            // A null wxid leaves weChatBound as it was rather than clearing it.
            if(response.getAccount().getWxid() != null){
                activity.weChatBound = true;
                activity.updateFreeVisibility();
            }
        } else {
            ToastUtils.showShortToast(response.getMsg());
        }
    }
}
