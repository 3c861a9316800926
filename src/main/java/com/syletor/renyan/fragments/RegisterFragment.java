/*
 * Runs the phone sign-up form. onCreateView binds the views, attaches a layout listener whose
 * offset comes from screen density, and sets the click and focus handlers. sendCode looks the
 * phone up off the main thread and passes the answer to RegisterUserCheckSubscriber. register
 * checks the three inputs and passes them to whichever host was set, with EnterActivity taking
 * priority over LoginActivity. The countdown timer, the layout listener and the view bindings are
 * released in onDestroyView.
 */
package com.syletor.renyan.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syletor.renyan.R;
import com.syletor.renyan.activities.EnterActivity;
import com.syletor.renyan.activities.LoginActivity;
import com.syletor.renyan.rylogic.repositories.UserRepository2;
import com.syletor.renyan.util.CountDownTimer2;
import com.syletor.renyan.util.ToastUtils;
import com.trello.rxlifecycle.FragmentEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Phone registration page of LoginActivity: the phone is checked to be new, a code is sent, and
 * the code with a password registers and signs in the new user.
 */
public class RegisterFragment extends BaseFragment {
    @Bind(R.id.tel_num)
    EditText mTel;
    @Bind(R.id.code)
    EditText mCode;
    @Bind(R.id.psd)
    EditText mPsd;
    @Bind(R.id.get_key)
    TextView mSendCode;
    @Bind(R.id.next)
    TextView mNext;
    @Bind(R.id.back)
    View mBack;

    View rootView;
    RegisterKeyboardLayoutListener keyboardListener;
    /**
     * Created with the fragment rather than its view, so onDestroyView cancels it each time the
     * view goes away.
     */
    CountDownTimer2 timer = new CountDownTimer2(new RegisterKeyboardListener(this));
    UserRepository2 repository;
    LoginActivity loginActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.register_fragment, container, false);
        ButterKnife.bind(this, rootView);

        // 110 dp converted to pixels and truncated to int; for example, density 3.0 gives 330 px.
        int offset = (int) (getResources().getDisplayMetrics().density * 110);
        keyboardListener = new RegisterKeyboardLayoutListener(this, rootView, offset);
        // Removed again in onDestroyView, since the listener holds this fragment and the old root
        // view.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

        mSendCode.setOnClickListener(new RegisterSendCodeClick(this));
        mNext.setOnClickListener(new RegisterNextClick(this));
        mTel.setOnFocusChangeListener(new RegisterNameFocusListener(this));
        mCode.setOnFocusChangeListener(new RegisterCodeFocusListener(this));
        mPsd.setOnFocusChangeListener(new RegisterPsdFocusListener(this));
        return rootView;
    }

    public void setLoginActivity(LoginActivity activity) {
        this.loginActivity = activity;
    }

    public void setRepository(UserRepository2 repository) {
        this.repository = repository;
    }

    /** The older host: EnterActivity's step. */
    EnterActivity enterActivity;

    public void setActivity(EnterActivity activity) {
        this.enterActivity = activity;
    }

    /** EnterActivity's Enter key: the same as the next button. */
    public void submit() {
        register();
    }

    /** A code goes only to a phone that is not registered yet (RegisterUserCheckSubscriber). */
    void sendCode(String phone) {
        showLoading();
        repository.getUserInfo(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new RegisterUserCheckSubscriber(this, phone), new RegisterErrorSubscriber(this));
    }

    // Accepts an 11-digit phone, a code and a password of at least six characters
    public void register() {
        String phone = mTel.getText().toString();
        String code = mCode.getText().toString();
        String psd = mPsd.getText().toString();
        // The checks run in order and only the first failure is toasted. For example, a 10-digit
        // phone with an empty code shows only the phone message. Only lengths are checked, not
        // whether the characters are digits.
        if (phone.length() != 11) {
            ToastUtils.showShortToast("请输入正确的手机号");
        } else if (code.length() == 0) {
            ToastUtils.showShortToast("请输入验证码");
        } else if (psd.length() < 6) {
            ToastUtils.showShortToast("密码不能少于6位");
        } else {
            // Disabled before the hand-off so repeated taps cannot submit twice. The button goes
            // to the host with the inputs, and nothing in this method enables it again.
            mNext.setEnabled(false);
            // LoginActivity.resetPassword submits phone, code and password to /phone_register/submit.
            if (enterActivity != null) {
                enterActivity.verifyAccount(phone, code, psd, mNext);
            } else {
                loginActivity.resetPassword(phone, code, psd, mNext);
            }
        }
    }

    /** Seconds left on the send button; at the end the button is usable again. */
    void updateCountdown(int state, boolean isFinish) {
        // ButterKnife.unbind clears the bound views in onDestroyView, so a tick arriving after
        // that returns here instead of touching a null view.
        if (mSendCode == null) {
            return;
        }
        if (!isFinish) {
            mSendCode.setGravity(Gravity.CENTER);
            // The count is shown as plain text; for example, 42 becomes "42".
            mSendCode.setText(state + "");
        } else {
            mSendCode.setEnabled(true);
            mSendCode.setText(getString(R.string.get_key));
            timer.stop();
        }
    }

    @OnClick(R.id.back)
    void onBack(View v) {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.base_layout)
    void clickBaseLayout(View v) {
        // Taps are ignored unless the host is a LoginActivity.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).hideKeyboard();
        }
    }

    void hideBackButton() {
        // INVISIBLE keeps the button's space in the layout, so the rest of the page does not
        // shift.
        mBack.setVisibility(View.INVISIBLE);
    }

    void showBackButton() {
        mBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
        // rootView is still held here, so the same listener instance can be removed. Unbinding
        // comes last.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        ButterKnife.unbind(this);
    }
}
