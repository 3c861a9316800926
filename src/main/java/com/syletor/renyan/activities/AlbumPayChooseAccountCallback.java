/*
 * RxJava Action1 that receives the loaded account for the pay choice screen. It hides the loading
 * indicator, then stores the wallet balance on the activity and in the payment method holder.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.AccountResponse;
import rx.functions.Action1;

class AlbumPayChooseAccountCallback implements Action1 {
    final AlbumPayChooseActivity payChooseActivity;

    AlbumPayChooseAccountCallback(AlbumPayChooseActivity payChooseActivity) {
        this.payChooseActivity = payChooseActivity;
    }

    @Override
    public void call(Object o) {
        onAccountLoaded((AccountResponse) o);
    }

    public void onAccountLoaded(AccountResponse accountResponse) {
        payChooseActivity.hideLoading();
        // If getAccount() returns null, this line throws NullPointerException after the loading
        // indicator has already been hidden.
        payChooseActivity.walletBalance = accountResponse.getAccount().getBalance();
        payChooseActivity.payMethodSelectHolder.setWalletBalance(accountResponse.getAccount().getBalance());
    }
}
