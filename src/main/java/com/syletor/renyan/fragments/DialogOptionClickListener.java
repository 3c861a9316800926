/*
 * Closes the chat fragment's payment dialog, then starts payment with the type of the tapped
 * option.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.util.ToastUtils;

class DialogOptionClickListener implements View.OnClickListener {
    final EaseChatFragment fragment;

    DialogOptionClickListener(EaseChatFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
        // The view tag must be an Integer. A value of 0 is treated as bad data and shows an error
        // toast. Any other value goes to payWithType together with DEFAULT_PAY_TYPE.
        int payType = (Integer) v.getTag();
        if (payType == 0) {
            ToastUtils.showShortToast("数据出错");
        }else {
            fragment.payWithType(payType, EaseChatFragment.DEFAULT_PAY_TYPE);
        }
    }
}
