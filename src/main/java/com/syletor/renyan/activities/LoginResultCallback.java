/*
 * Callback for a UserRepository2 call made from the login screen; success and failure are treated
 * alike, each showing the response message as a short toast.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.UserRepository2;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;

class LoginResultCallback implements UserRepository2.Callback2 {
    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseHeaderEntity responseHeaderEntity) {
        // A null response shows nothing rather than throwing.
        if (responseHeaderEntity != null)
            ToastUtils.showShortToast(responseHeaderEntity.getMsg());
    }

    @Override
    public void onFailure(ResponseHeaderEntity responseHeaderEntity) {
        if (responseHeaderEntity != null)
            ToastUtils.showShortToast(responseHeaderEntity.getMsg());
    }
}
