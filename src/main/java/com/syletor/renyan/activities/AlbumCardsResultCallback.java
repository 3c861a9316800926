/*
 * Handles a header-only response for the album cards screen. On success it switches the visible
 * page; on failure it shows the server message as a short toast.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class AlbumCardsResultCallback implements Action1 {
    final AlbumCardsActivity albumCardsActivity;

    AlbumCardsResultCallback(AlbumCardsActivity activity) {
        albumCardsActivity = activity;
    }

    public void call(Object o) {
        showResult((ResponseHeaderEntity) o);
    }

    public void showResult(ResponseHeaderEntity responseHeaderEntity) {
        // Retcode 1 counts as success: page one is set to GONE, which also frees its layout space,
        // and page two is shown. Any other code leaves both pages as they were.
        if (responseHeaderEntity.getRetcode() == 1) {
            albumCardsActivity.page1View.setVisibility(View.GONE);
            albumCardsActivity.page2View.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showShortToast(responseHeaderEntity.getMsg());
        }
    }
}
