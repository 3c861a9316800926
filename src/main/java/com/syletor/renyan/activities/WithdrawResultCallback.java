/*
 * Handles a withdrawal reply. The server message is shown as a toast in every case. The withdraw
 * screen closes only on retcode 1, so a failed request leaves the user on it to try again.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.AccountResponse;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

class WithdrawResultCallback implements Action1 {
    final WithdrawActivity activity;

    WithdrawResultCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object object) {
        AccountResponse response = (AccountResponse) object;
        onWithdrawResult(response);
    }

    public void onWithdrawResult(AccountResponse response) {
        ToastUtils.showShortToast(response.getMsg());
        if (response.getRetcode() == 1) {
            activity.finish();
        }
    }
}
