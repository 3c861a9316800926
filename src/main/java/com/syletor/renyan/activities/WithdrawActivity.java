/*
 * Lets the user withdraw a whole-number amount from the wallet balance passed in the intent. The
 * submit handler checks the typed amount against fixed limits and against that balance, and only a
 * valid amount is sent through the account repository after being multiplied by 100. Two
 * callbacks, each given this activity, handle the result or the error.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syletor.renyan.R;
import com.syletor.renyan.rylogic.repositories.AccountRepository;
import com.syletor.renyan.util.ToastUtils;
import com.trello.rxlifecycle.ActivityEvent;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithdrawActivity extends BaseActivity {

    @Bind(R.id.withdraw_num)
    EditText withdrawNum;

    @Bind(R.id.balance)
    TextView allBalance;

    /**
     * Balance from the "balance" extra, or 0 when absent; it is also the upper bound for a
     * withdrawal.
     */
    private int balance = 0;

    private AccountRepository repository = new AccountRepository();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        balance = intent.getIntExtra("balance", 0);

        allBalance.setText("钱包余额:¥" + balance);
    }

    @OnClick(R.id.withdraw)
    void onWithdraw() {
        // An empty field and a non-integer entry get the same prompt.
        if (withdrawNum.getText().length() == 0) {
            ToastUtils.showShortToast("请输入金额");
        } else {
            int num;
            try {
                num = Integer.parseInt(withdrawNum.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtils.showShortToast("请输入金额");
                return;
            }
            // Checks run in order. With balance 30: 3 fails the minimum of 5, 25000 fails the
            // 20000 cap, 40 fails the balance check, and 25 is sent as 2500.
            if (num < 5) {
                ToastUtils.showShortToast("一次最少提现5元");
            } else if (num > 20000) {
                ToastUtils.showShortToast("一次最多提现20000元");
            } else if (num > balance) {
                ToastUtils.showShortToast("余额不足");
            } else {
                requestWithdraw(num * 100);
            }
        }
    }

    @OnClick(R.id.all_button)
    void onAll() {
        // Fills in the full balance; a balance below 5 or above 20000 is still rejected on submit.
        withdrawNum.setText("" + balance);
    }

    private void requestWithdraw(int withdrawNum) {
        // Receives the already-multiplied amount; the request runs on io, delivers on the main
        // thread and is dropped when the activity is destroyed.
        repository.getAccountPage(2, getUserId(), withdrawNum)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(
                new WithdrawResultCallback(this),
                new WithdrawErrorCallback(this)
            );
    }

    @OnClick(R.id.back)
    void onBack(View v) {
        finish();
    }
}
