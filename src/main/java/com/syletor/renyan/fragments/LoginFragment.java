/*
 * Handles the login screen: phone-and-password sign-in through a host activity, and third-party
 * sign-in through the ShareFragment callbacks onRecord, onFailure and onFinish. onCreateView binds
 * the views, registers a layout listener given a density-scaled offset, and wires the login, focus
 * and third-party buttons; onDestroyView removes that layout listener. Host calls go to
 * enterActivity when setActivity has supplied one and to loginActivity otherwise, so one of the
 * two setters must run before submitLogin or showPage.
 */
package com.syletor.renyan.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syletor.renyan.R;
import com.syletor.renyan.activities.EnterActivity;
import com.syletor.renyan.activities.LoginActivity;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.util.ToastUtils;

public class LoginFragment extends ShareFragment {
    @Bind(R.id.bottom_bar)
    LinearLayout mBottomBar;
    @Bind(R.id.third_part_login)
    LinearLayout mLoginOpenBlock;
    @Bind(R.id.tel_num)
    EditText mTel;

    @Bind(R.id.psd)
    EditText mPsd;


    @Bind(R.id.login_btn)
    TextView mLoginBtn;


    ImageView qqButton;
    ImageView weiboButton;
    ImageView weixinButton;


    int retryCount = 0;


    View rootView;
    int keyboardOffset;
    LoginKeyboardLayoutListener keyboardListener;

    /**
     * When true, the next onResume writes one register log entry and clears the flag.
     */
    boolean analyticsPending = false;

    LoginActivity loginActivity;

    /**
     * Main-looper handler that onRecord uses to run the login request on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.login_main_fragment, container, false);
        // Binding comes first because bindThirdPartyButtons below uses the bound mLoginBtn, mTel
        // and mPsd.
        ButterKnife.bind(this, rootView);

        // The density is scaled before truncation
        int offset = (int) (getResources().getDisplayMetrics().density * 110);
        // For example, density 2.75 gives 302.
        keyboardListener = new LoginKeyboardLayoutListener(this, offset);
        // Registered on the root's tree observer and removed again in onDestroyView.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

        bindThirdPartyButtons();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (rootView != null && keyboardListener != null) {
            // Removed before super, so the listener stops receiving layout passes from a view tree
            // being torn down. Nulling the field stops a second onDestroyView from removing it
            // again.
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardListener);
            keyboardListener = null;
        }
        super.onDestroyView();
    }

    private View.OnClickListener clickDispatcher = new LoginTabClickListener(this);

    @OnClick({R.id.tel_register, R.id.forget_psd})
    void onClick(View v) {
        // Both ids go through the same dispatcher, together with the clicked view.
        clickDispatcher.onClick(v);
    }

    @OnClick(R.id.base_layout)
    void clickBaseLayout(View v) {
        // Only a LoginActivity host hides the keyboard; under EnterActivity the click does
        // nothing.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).hideKeyboard();
        }
    }

    private void bindThirdPartyButtons() {
        // These three views have no @Bind annotation, so they are looked up by id here.
        qqButton = (ImageView) rootView.findViewById(R.id.login_qq);
        weiboButton = (ImageView) rootView.findViewById(R.id.login_weibo);
        weixinButton = (ImageView) rootView.findViewById(R.id.login_weixin);

        // One dispatcher serves all three third-party buttons.
        LoginThirdPartyClickListener thirdPartyClickDispatcher = new LoginThirdPartyClickListener(this);
        qqButton.setOnClickListener(thirdPartyClickDispatcher);
        weiboButton.setOnClickListener(thirdPartyClickDispatcher);
        weixinButton.setOnClickListener(thirdPartyClickDispatcher);
        mLoginBtn.setOnClickListener(new LoginSubmitClickListener(this));
        mTel.setOnFocusChangeListener(new LoginTelFocusListener(this));
        mPsd.setOnFocusChangeListener(new LoginPsdFocusListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables all three third-party buttons on every resume.
        if (qqButton != null) {
            qqButton.setEnabled(true);
        }
        if (weixinButton != null) {
            weixinButton.setEnabled(true);
        }
        if (weiboButton != null) {
            weiboButton.setEnabled(true);
        }
        if (analyticsPending) {
            // Writes the entry with the current time and clears the flag, so it is written at most
            // once each time the flag is set.
            RyApplication.getInstance().addRegisterLog("34", System.currentTimeMillis() + "(time)");
            analyticsPending = false;
        }
    }

    // Accepts an 11-digit phone number and a password of at least six characters
    public void submitLogin() {
        String accountId = mTel.getText().toString();
        String psd = mPsd.getText().toString();
        // Only lengths are checked: a 10-character number fails even with a long password, and an
        // 11-character number with a 5-character password fails too.
        if (accountId.length() == 11 && psd.length() >= 6) {
            // The button is disabled before the host login starts, so taps while it is disabled do
            // not start another login; the same button is handed to the host.
            mLoginBtn.setEnabled(false);
            // enterActivity takes precedence when both hosts are set.
            if (enterActivity != null) enterActivity.login(accountId, psd, mLoginBtn); else loginActivity.login(accountId, psd, mLoginBtn);
        } else {
            ToastUtils.showShortToast("请输入正确的手机号和密码");
        }
    }


    public void hideThirdPartyBlock() {
        mLoginOpenBlock.setVisibility(View.INVISIBLE);
        mBottomBar.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the views' space. The root then scrolls by the negative bottom bar
        // height, which shifts its content down by that many pixels, or by 0 if the bar has not
        // been measured yet.
        rootView.scrollTo(0, -mBottomBar.getMeasuredHeight());
    }

    public void showThirdPartyBlock() {
        mLoginOpenBlock.setVisibility(View.VISIBLE);
        mBottomBar.setVisibility(View.VISIBLE);
        // Undoes the scroll from hideThirdPartyBlock.
        rootView.scrollTo(0, 0);
    }

    public void setLoginActivity(LoginActivity activity) {
        this.loginActivity = activity;
    }

    /** The older host: EnterActivity's login step. */
    EnterActivity enterActivity;

    public void setActivity(EnterActivity activity) {
        this.enterActivity = activity;
    }

    /** EnterActivity's Enter key: the same as the login button. */
    public void submit() {
        submitLogin();
    }

    /** The register (2) and reset (3) links open the page on whichever screen hosts this one. */
    void showPage(int page) {
        if (enterActivity != null) {
            enterActivity.showStep(page);
        } else {
            loginActivity.showPage(page);
        }
    }

    @Override
    public void onRecord(String type, String openId, String name, int gender) {
        super.onRecord(type, openId, name, gender);
        // The login request is posted to the main looper, so it runs on the UI thread after
        // onRecord returns.
        mainHandler.post(new LoginRequestRunnable(this, type, openId, gender, name));
    }

    @Override
    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
        // Failure and cancel both log the same register entry with the current time before showing
        // their toast; only failure also reports to StatsReporter.
        RyApplication.getInstance().addRegisterLog("34", System.currentTimeMillis() + "(time)");
        ToastUtils.showShortToast("授权错误");
        StatsReporter.logThirdPartyFail(getActivity());
    }

    @Override
    public void onFinish() {
        super.onFinish();
        RyApplication.getInstance().addRegisterLog("34", System.currentTimeMillis() + "(time)");
        ToastUtils.showShortToast("授权取消");
    }


}
