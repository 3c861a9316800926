/*
 * Repository callback for the password change screen that shows the server's message as a short
 * toast on success and does nothing on failure.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.UserRepository2;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;

class ChangePsdResponseCallback implements UserRepository2.Callback2 {
    final ChangePsdActivity activity;

    ChangePsdResponseCallback(ChangePsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseHeaderEntity responseHeaderEntity) {
        // A null response shows no toast at all.
        if (responseHeaderEntity != null)
            ToastUtils.showShortToast(responseHeaderEntity.getMsg());
    }

    @Override
    public void onFailure(ResponseHeaderEntity responseHeaderEntity) {
    }
}
