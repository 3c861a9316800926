package com.syletor.renyan.activities;

import android.widget.TextView;

import com.syletor.renyan.rylogic.repositories.entities.User;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

/**
 * On retcode 1 the user is stored and EnterActivity goes on with the user's device and profile;
 * otherwise the server's message is shown. The button is usable again either way. Serves the
 * login and the register steps.
 */
class EnterLoginSuccessListener implements Action1 {
    final EnterActivity activity;
    final TextView hint;

    EnterLoginSuccessListener(EnterActivity activity, TextView hint) {
        this.activity = activity;
        this.hint = hint;
    }

    @Override
    public void call(Object user) {
        handleUser((User) user);
    }

    public void handleUser(User user) {
        if (user.getRetcode() == 1) {
            activity.accountRepository.saveUser(activity, user);
            activity.refreshAll(user.getUser().getUid());
        } else {
            activity.hideLoading();
            ToastUtils.showShortToast(user.getMsg());
        }
        hint.setEnabled(true);
    }
}
