/*
 * Handles the advice submission response: the loading indicator is hidden first on every response,
 * then a retcode of 1 shows a thank-you toast and closes AdviceActivity.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class AdviceSubmitHandler implements Action1 {
    final AdviceActivity activity;

    AdviceSubmitHandler(AdviceActivity a) {
        activity = a;
    }

    @Override
    public void call(Object o) {
        handleResponse((ResponseHeaderEntity) o);
    }

    public void handleResponse(ResponseHeaderEntity responseHeaderEntity) {
        activity.hideLoading();
        if (responseHeaderEntity.getRetcode() == 1) {
            ToastUtils.showShortToast("建议已收到,感谢您的反馈");
            activity.finish();
        } else {
            // Any other retcode shows the server's own message, and the activity stays open.
            ToastUtils.showShortToast(responseHeaderEntity.getMsg());
        }
    }
}
