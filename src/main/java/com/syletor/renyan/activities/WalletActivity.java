/*
 * Wallet screen that shows the balance and allows withdrawal only once a WeChat account is bound.
 * onResume reloads the account each time, with results going to WalletBalanceCallback. Tapping
 * withdraw either opens the bind popup or starts WithdrawActivity with the balance, depending on
 * weChatBound and balanceAmount. Third-party auth results reach UMShareAPI through
 * onActivityResult, and bindWeChat sends an open id to the account repository.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.ActivityEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.syletor.renyan.R;
import com.syletor.renyan.rylogic.repositories.AccountRepository;
import com.syletor.renyan.util.ToastUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletActivity extends BaseActivity {

    @Bind(R.id.balance)
    TextView balance;
    @Bind(R.id.free)
    TextView freeWeChat;
    @Bind(R.id.guide)
    TextView guideBtn;
    @Bind(R.id.shadow)
    View shadow;


    /**
     * balanceAmount and weChatBound start at 0 and false, so until they change, withdraw opens the
     * bind popup.
     */
    int balanceAmount = 0;
    PopupWindow popupWindow;
    /**
     * Both listeners are built with this activity at construction, before onCreate runs.
     */
    UMAuthListener authListener = new WalletPlatformAuthListener(this);
    UMAuthListener authFailListener = new WalletOpenIdAuthListener(this);
    UMShareAPI shareApi;
    String wechatOpenId;
    private AccountRepository walletRepository = new AccountRepository();
    boolean weChatBound = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);

        shareApi = UMShareAPI.get(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadWallet();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so UMShareAPI receives the result of an auth flow that returned through this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @OnClick(R.id.back)
    void onBack(View view) {
        finish();
    }

    @OnClick(R.id.detail)
    void onDetail(View view) {
        startActivity(new Intent(this, WalletDetaillActivity.class));
    }
    @OnClick(R.id.withdraw)
    void onWidthdraw(View view) {
        // Example: when bound with balanceAmount 150 it starts WithdrawActivity carrying 150 as
        // "balance"; when bound with 0 it shows a toast; when unbound it always shows the popup.
        if (!weChatBound) {
            showBindPopup();
        } else {
            if (balanceAmount > 0) {
                Intent intent = new Intent(this, WithdrawActivity.class);
                intent.putExtra("balance", balanceAmount);
                startActivity(intent);
            } else {
                ToastUtils.showShortToast("余额不足");
            }
        }
    }

    @OnClick(R.id.free)
    void onFree(View view) {
        // Passes a null open id to getAccountByKey; results go to WalletBindStatusCallback.
        bindWeChat(null);
    }

    final void updateFreeVisibility() {
        // freeWeChat is shown only while an account is bound.
        if (weChatBound) {
            freeWeChat.setVisibility(View.VISIBLE);
        } else {
            freeWeChat.setVisibility(View.GONE);
        }
    }

    private void loadWallet() {
        walletRepository.getAccount(getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new WalletBalanceCallback(this), new WalletAccountErrorCallback(this));
    }

    void bindWeChat(String openId) {
        walletRepository.getAccountByKey(getUserId(), openId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new WalletBindStatusCallback(this), new WalletToggleErrorCallback(this));
    }

    private void showBindPopup() {
        // Built once on first use and reused; later calls only show it again.
        if (popupWindow == null) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.popup_bind_wechat, null);
            popupWindow = new PopupWindow(this);
            // Touches outside the popup do not dismiss it.
            popupWindow.setOutsideTouchable(false);
            popupWindow.setAnimationStyle(R.style.windowPopAnimation);
            popupWindow.setContentView(popupView);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setWindowLayoutMode(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView cancelView = (TextView) popupView.findViewById(R.id.cancel);
            TextView confirmView = (TextView) popupView.findViewById(R.id.btn_ok);
            cancelView.setOnClickListener(new WalletShadowDismissClickListener(this));
            confirmView.setOnClickListener(new WalletBindClickListener(this));
        }

        // Uses freeWeChat's window and centers the popup on screen; the shadow view is made
        // visible alongside it.
        popupWindow.showAtLocation(freeWeChat,
                Gravity.CENTER, 0, 0);
        popupWindow.update();
        shadow.setVisibility(View.VISIBLE);
    }
}
