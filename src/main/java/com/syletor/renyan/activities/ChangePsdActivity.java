/*
 * Lets a user reset a password by phone number. getKey asks the repository to send a verification
 * code and starts a countdown that keeps the code button disabled. confirm checks the inputs and
 * submits number, code and new password. The generated binder fills the view fields during
 * onCreate, and the countdown reports back through showCountdown until it signals stop, which
 * re-enables the button.
 */
package com.syletor.renyan.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.rylogic.repositories.UserRepository2;
import com.syletor.renyan.util.CountDownTimer2;
import com.syletor.renyan.util.ToastUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePsdActivity extends BaseActivity {
    @Bind(R.id.tel_num)
    EditText mTelNum;
    @Bind(R.id.code)
    EditText mCode;
    @Bind(R.id.new_psd)
    EditText mNewPsd;
    @Bind(R.id.get_key)
    TextView mGetKey;

    private UserRepository2 accountRepository = new UserRepository2();
    private CountDownTimer2 countdownHelper;

    private CountDownTimer2.CountdownListener countdownListener = new ChangePsdStateCallback(this);
    private UserRepository2.Callback2 requestListener = new ChangePsdResponseCallback(this);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.change_psd_layout);
        ButterKnife.bind(this);
        countdownHelper = new CountDownTimer2(countdownListener);
        accountRepository.setListener(requestListener);
    }

    @OnClick(R.id.back) void back(View v) {
        onBackPressed();
    }

    @OnClick(R.id.confirm) void confirm() {
        String phoneStr = mTelNum.getText().toString();
        String codeStr = mCode.getText().toString();
        String pswStr = mNewPsd.getText().toString();
        // The number must be exactly 11 characters and the password at least 7, so a six-character
        // password such as "abcdef" is rejected; the code field is passed on unchecked.
        if (phoneStr.length() != 11) {
            ToastUtils.showShortToast("请输入正确的手机号码");
        } else if (pswStr.length() <= 6) {
            ToastUtils.showShortToast("密码必输大于6位");
        } else {
            showLoading();
            // The request runs on the io scheduler, its result is handled on the main thread, and
            // the subscription is dropped when the activity is destroyed.
            accountRepository.updateInfo(phoneStr, codeStr, pswStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ChangePsdSuccessAction(this), new ChangePsdErrorAction(this));
        }
    }

    @OnClick(R.id.get_key) void getKey() {
        if (mTelNum.getText().length() != 11) {
            ToastUtils.showShortToast("请输入正确的手机号码");
        } else {
            String phone = mTelNum.getText().toString();
            accountRepository.sendVerifyCode(phone);
            countdownHelper.start();
            mGetKey.setEnabled(false);
        }
    }

    /**
     * While stop is false the button text is the raw remaining value; on stop the button is
     * enabled again, its label and end alignment are restored and the timer is stopped.
     */
    public void showCountdown(int msTillFinished, boolean stop) {
        if (!stop) {
            mGetKey.setGravity(Gravity.CENTER);
            mGetKey.setText(msTillFinished + "");
        } else {
            mGetKey.setEnabled(true);
            mGetKey.setText(getString(R.string.get_key));
            mGetKey.setGravity(Gravity.END);
            countdownHelper.stop();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        countdownHelper.cancel();
    }
}
