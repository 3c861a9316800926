/*
 * Rx success callback for the password reset request. It always hides the loading indicator first.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

class ChangePsdSuccessAction implements Action1 {
    final ChangePsdActivity activity;

    ChangePsdSuccessAction(ChangePsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onResetResponse((ResponseHeaderEntity) o);
    }

    public void onResetResponse(ResponseHeaderEntity resp) {
        activity.hideLoading();
        // A return code of 1 shows a fixed success toast and closes the screen; any other code
        // shows the server's message and leaves the screen open.
        if (resp.getRetcode() == 1) {
            ToastUtils.showShortToast("重置密码成功");
            activity.finish();
        } else
            ToastUtils.showShortToast(resp.getMsg());
    }
}
