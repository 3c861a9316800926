/*
 * RxJava success callback for login. Retcode 1 saves the user through the account repository and
 * then requests a new verification code with the user's uid and token; any other code hides the
 * loading state, toasts the server message and re-enables the view that was passed in.
 */
package com.syletor.renyan.activities;

import android.widget.TextView;

import com.syletor.renyan.rylogic.repositories.entities.User;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class LoginSuccessAction implements Action1 {
    final LoginActivity activity;
    final TextView view;

    LoginSuccessAction(LoginActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void call(Object user) {
        handleLoginResult((User) user);
    }

    public void handleLoginResult(final User user) {
        if (user.getRetcode() == 1) {
            activity.accountRepository.saveUser(activity, user);
            activity.resendVerifyCode(user.getUser().getUid(), user.getToken());
        } else {
            activity.hideLoading();
            ToastUtils.showShortToast(user.getMsg());
            view.setEnabled(true);
        }
    }
}
