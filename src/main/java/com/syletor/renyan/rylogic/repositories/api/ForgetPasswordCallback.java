/*
 * Adapts ResultCallback for PhoneAuthApi.forgetPassword: success and error go unchanged to the
 * PhoneAuthApi's repository listener, and getType names ResponseHeaderEntity, the same class
 * forgetPasswordSync parses into.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.http.callback.ResultCallback;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

class ForgetPasswordCallback extends ResultCallback {

    final PhoneAuthApi owner;

    ForgetPasswordCallback(PhoneAuthApi phoneAuthApi) {
        owner = phoneAuthApi;
    }

    @Override
    public void onSuccess(Object result) {
        owner.repository.onSuccess(result);
    }

    @Override
    public void onError(Exception error) {
        owner.repository.onError(error);
    }

    @Override
    public Class getType() {
        return ResponseHeaderEntity.class;
    }

}
