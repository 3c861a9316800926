/*
 * Rx success callback that always hides the loading indicator first. On retcode 1 it closes the
 * activity; on any other code it leaves selection mode and toasts the server message.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

 class FinishResponseAction implements Action1 {
    final AlbumCardsActivity activity;

    FinishResponseAction(AlbumCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object response) {
        onResponse((ResponseHeaderEntity) response);
    }

    public void onResponse(ResponseHeaderEntity model) {
        activity.hideLoading();
        if (model.getRetcode() == 1) {
            activity.finish();
        } else {
            activity.exitSelectionMode();
            ToastUtils.showShortToast(model.getMsg());
        }
    }
}
