/*
 * Adapts ResultCallback for PhoneAuthApi.submitPhoneRegister: getType names User, and success and
 * failure are handed unchanged to the PhoneAuthApi's repository.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.http.callback.ResultCallback;
import com.syletor.renyan.rylogic.repositories.entities.User;

class PhoneSubmitCallback extends ResultCallback {

    final PhoneAuthApi owner;

    PhoneSubmitCallback(PhoneAuthApi phoneAuthApi) {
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
        return User.class;
    }

}
