package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.UserRepository2;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;

/**
 * Answers of the verify-code requests of EnterActivity's register and reset steps: the server's
 * message is shown either way.
 */
class EnterAccountListener implements UserRepository2.Callback2 {
    final EnterActivity activity;

    EnterAccountListener(EnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseHeaderEntity response) {
        if (response != null) {
            ToastUtils.showShortToast(response.getMsg());
        }
    }

    @Override
    public void onFailure(ResponseHeaderEntity response) {
        if (response != null) {
            ToastUtils.showShortToast(response.getMsg());
        }
    }
}
