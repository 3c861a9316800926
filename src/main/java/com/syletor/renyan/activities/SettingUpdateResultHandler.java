/*
 * Handles the settings update response. Loading is hidden first. A retcode of 1 shows a fixed
 * success toast and closes the activity. Any other code toasts the server message and keeps the
 * screen open.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class SettingUpdateResultHandler implements Action1 {
    final SettingActivity activity;

    SettingUpdateResultHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        call((ResponseHeaderEntity) o);
    }

    public void call(ResponseHeaderEntity result) {
        activity.hideLoading();
        if (result.getRetcode() == 1) {
            ToastUtils.showShortToast("更新成功");
            activity.finish();
            return;
        }
        ToastUtils.showShortToast(result.getMsg());
    }
}
