/*
 * Success path of EnterActivity's password reset request. It keeps the email, the new password and
 * the button so it can start a login.
 */
package com.syletor.renyan.activities;

import android.widget.TextView;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

/**
 * A reset password logs in at once with the phone and the new password; a refused reset shows the
 * server's message.
 */
class EnterResetSuccessListener implements Action1 {
    final EnterActivity activity;
    final String email;
    final String newPw;
    final TextView hint;

    EnterResetSuccessListener(EnterActivity activity, String email, String newPw, TextView hint) {
        this.activity = activity;
        this.email = email;
        this.newPw = newPw;
        this.hint = hint;
    }

    @Override
    public void call(Object response) {
        handleResponse((ResponseHeaderEntity) response);
    }

    public void handleResponse(ResponseHeaderEntity response) {
        if (response.getRetcode() == 1) {
            // Loading stays visible here, because login starts the next request with the same
            // button.
            activity.login(email, newPw, hint);
        } else {
            activity.hideLoading();
            ToastUtils.showShortToast(response.getMsg());
        }
        // The button is enabled again after either branch, once this response has been handled.
        hint.setEnabled(true);
    }
}
