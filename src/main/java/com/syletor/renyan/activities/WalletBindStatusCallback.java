/*
 * Handles the reply to a WeChat bind-state request. On retcode 1 it flips weChatBound and calls
 * updateFreeVisibility. Otherwise it toasts the server message and leaves the state unchanged.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.AccountResponse;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

class WalletBindStatusCallback implements Action1 {
    final WalletActivity activity;

    WalletBindStatusCallback(WalletActivity activity){
        this.activity = activity;
    }

    @Override
    public void call(Object object) {
        AccountResponse response = (AccountResponse) object;
        onBindStatusLoaded(response);
    }

    public void onBindStatusLoaded(AccountResponse response){
        if(response.getRetcode() == 1){
            // a successful request flips the bound state
            if(activity.weChatBound == false){
                activity.weChatBound = true;
            } else {
                activity.weChatBound = false;
            }
            activity.updateFreeVisibility();
        } else {
            ToastUtils.showShortToast(response.getMsg());
        }
    }
}
