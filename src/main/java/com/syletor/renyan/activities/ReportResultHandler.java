/*
 * Handles the report response. Loading is hidden first. A retcode of 1 shows a fixed success toast
 * and closes the activity. Any other code toasts the server message and keeps the screen open.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class ReportResultHandler implements Action1 {
    final ReportActivity activity;

    ReportResultHandler(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        call((ResponseHeaderEntity) o);
    }

    public void call(ResponseHeaderEntity result) {
        activity.hideLoading();
        if (result.getRetcode() == 1) {
            ToastUtils.showShortToast("举报成功");
            activity.finish();
            return;
        }
        ToastUtils.showShortToast(result.getMsg());
    }
}
