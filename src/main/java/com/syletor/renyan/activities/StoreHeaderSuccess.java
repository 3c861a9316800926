/*
 * Handles the reply to removing the selected store cards. It hides the loading view, then drops
 * the selected cards on retcode 1, or otherwise shows the server message and clears the selection.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

class StoreHeaderSuccess implements Action1 {
    final MyStoreActivity activity;

    StoreHeaderSuccess(MyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleHeaderResult((ResponseHeaderEntity) o);
    }

    public void handleHeaderResult(ResponseHeaderEntity header) {
        // Hidden first, so the loading view closes on both outcomes.
        activity.hideLoading();
        if (header.getRetcode() == 1) {
            activity.removeSelectedCards();
        } else {
            ToastUtils.showShortToast(header.getMsg());
            activity.clearSelection();
        }
    }
}
