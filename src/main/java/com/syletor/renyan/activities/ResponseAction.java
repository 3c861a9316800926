/*
 * Rx success callback that hides loading, then on retcode 1 removes the selected cards from the
 * activity; otherwise it leaves selection mode and toasts the server message.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

 class ResponseAction implements Action1 {
    final AlbumCardsActivity activity;

    ResponseAction(AlbumCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object response) {
        onResponse((ResponseHeaderEntity) response);
    }

    public void onResponse(ResponseHeaderEntity result) {
        activity.hideLoading();
        if (result.getRetcode() == 1) {
            // Only the failure branch calls exitSelectionMode directly.
            activity.deleteSelectedCards();
        } else {
            activity.exitSelectionMode();
            ToastUtils.showShortToast(result.getMsg());
        }
    }
}
