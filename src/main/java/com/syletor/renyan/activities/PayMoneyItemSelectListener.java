/*
 * Reacts to a money list item being chosen: it reads the amount at that position in the adapter's
 * moneyList, stores it in confirmPayHolder, and then submits a wallet payment.
 */
package com.syletor.renyan.activities;

class PayMoneyItemSelectListener implements PayActivity.OnAmountSelectedListener {

    final PayActivity activity;
    final PayActivity.MoneyAdapter adapter;

    PayMoneyItemSelectListener(PayActivity activity, PayActivity.MoneyAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onAmountSelected(int position) {
        int amount = adapter.moneyList.get(position);
        activity.confirmPayHolder.setAmount(amount);
        activity.submitWalletPayment();
    }
}
