/*
 * Closes the wallet popup when its shadow is tapped. It hides the shadow view and dismisses the
 * popup window together.
 */
package com.syletor.renyan.activities;

import android.view.View;

class WalletShadowDismissClickListener implements View.OnClickListener {
    final WalletActivity activity;

    WalletShadowDismissClickListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shadow.setVisibility(View.GONE);
        activity.popupWindow.dismiss();
    }
}
