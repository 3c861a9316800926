/*
 * For a save stream error, adds one to pendingCount after a toast and calls proceedIfAllUploaded,
 * matching the handling of a non-200 result code.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class CreateLongContentSaveErrorHandler implements Action1 {
    final CreateLongContentActivity activity;

    CreateLongContentSaveErrorHandler(CreateLongContentActivity a) {
        activity = a;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable throwable) {
        ToastUtils.showShortToast("数据出错");
        ++(activity.pendingCount);
        activity.proceedIfAllUploaded();
    }
}
