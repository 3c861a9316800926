/*
 * Handles the result of a PayActivity account request: loading is hidden in every case, retcode 1
 * hides noTopMask and finishes the activity, and the server message is toasted whether the request
 * succeeded or not.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.AccountResponse;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class PayAccountResponseAction implements Action1 {

    final PayActivity activity;

    PayAccountResponseAction(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleAccountResult((AccountResponse) o);
    }

    public void handleAccountResult(AccountResponse result) {
        activity.hideLoading();
        if (result.getRetcode() == 1) {
            activity.noTopMask.setVisibility(View.GONE);
            activity.finish();
        }
        ToastUtils.showShortToast(result.getMsg());
    }
}
