/*
 * Runs a top-up screen: a grid of preset amounts, a custom-amount entry, and three overlay panels
 * (custom amount, confirm, pay-method select) stacked in one mask container. onCreate reads uid
 * and cid from the intent, builds the grid and the panels, then loads the profile on an IO thread
 * and binds the name and avatar on the main thread. Panels hand over through hideThen, whose
 * fade-out listener either opens the next panel or hides the mask. Confirming calls startPayment
 * for the wallet or payWithMethod for WeChat; both use AccountRepository with results delivered on
 * the main thread until destroy. Amounts pass between methods as integers in hundredths of a yuan.
 */
package com.syletor.renyan.activities;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pingplusplus.android.Pingpp;
import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.AccountRepository;
import com.syletor.renyan.rylogic.repositories.ProfileRepository;
import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.util.KeyboardHelper;
import com.syletor.renyan.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayActivity extends BaseActivity {

    /**
     * ConfirmPayHolder compares against these codes to pick a payment path, and WECHAT_PAY_METHOD
     * is passed unchanged as the payType of getRawAccount.
     */
    static int WALLET_PAY_METHOD = 0;
    static int WECHAT_PAY_METHOD = 1;

    @Bind(R.id.avatar_image_view)
    ImageView avatar;

    @Bind(R.id.nick_name)
    TextView nickName;

    @Bind(R.id.grid_view_money)
    GridView gridView;

    @Bind(R.id.notop_screen_mask)
    FrameLayout noTopMask;

    @Bind(R.id.notop_screen_mask_alert_container)
    FrameLayout noTopContainer;

    private KeyboardHelper payHelper;
    /**
     * Each panel's show hides the other two panels through these fields, so all three must be
     * built in initPanels before any panel is shown.
     */
    private CustomPayHolder customPayHolder;
    private PayMethodSelectHolder payMethodSelectHolder;
    ConfirmPayHolder confirmPayHolder;
    /**
     * The pattern always prints two decimals: 30 becomes "30.00" and 12.34 stays "12.34".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");

    /**
     * Both stay -1 when the intent lacks the extra; uid selects the profile that is loaded and cid
     * is passed to getAccountByRange.
     */
    private int uid = -1;
    private int cid = -1;

    private ProfileRepository profileRepository = new ProfileRepository();
    private AccountRepository payRepository = new AccountRepository();

    Profile.ProfileEntity profile;

    @OnClick(R.id.custom_money)
    void onCustomMoneyClick() {
        customPayHolder.show();
    }

    @OnClick(R.id.notop_screen_mask)
    void onNoTopScreenMaskClick() {
        // Hides the mask at once, without the fade that hideThen does; the panels inside keep
        // their own visibility flags.
        noTopMask.setVisibility(View.GONE);
    }

    @OnClick(R.id.back)
    void onBace() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind finds the views, and readIntentExtras
        // must run before loadProfile, which reads uid.
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);

        readIntentExtras();
        initViews();
        loadProfile();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Only RESULT_OK is handled; any other result code leaves the loading indicator as it
            // was.
            if (resultCode == RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");

                if (result.equals("success")) {
                    // On success the loading indicator stays up, and PayAmountRunnable runs one
                    // second later on a Handler tied to the main looper, since this callback runs
                    // on the main thread.
                    Handler handler = new Handler();
                    handler.postDelayed(new PayAmountRunnable(this), 1000);
                } else if (result.equals("cancel")) {
                    hideLoading();
                    ToastUtils.showShortToast("取消支付操作");
                } else if (result.equals("invalid")) {
                    hideLoading();
                    ToastUtils.showShortToast("未安装支付插件客户端");
                } else {
                    // Any other result shows the error and extra messages joined by one space.
                    hideLoading();
                    ToastUtils.showShortToast(errorMsg + " " + extraMsg);
                }
            }
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        this.uid = intent.getIntExtra("uid", -1);
        this.cid = intent.getIntExtra("cid", -1);
    }

    private void initViews() {
        initMoneyGrid();
        initPanels();

        this.payHelper = new KeyboardHelper(this);
    }

    private void initMoneyGrid() {
        MoneyAdapter adapter = new MoneyAdapter(PayActivity.this);
        // The selection listener is given both the activity and the adapter, and it is stored on
        // the adapter before the grid receives it.
        adapter.amountListener = new PayMoneyItemSelectListener(this, adapter);
        gridView.setAdapter(adapter);
    }

    private void initPanels() {
        // All three panels start GONE and are added to noTopContainer in this order, so the
        // pay-method panel is stacked on top.
        initCustomPanel();
        initConfirmPanel();
        initPayMethodPanel();
    }

    private void initCustomPanel() {
        // With a null parent, the inflated root's own layout attributes are not applied, so
        // addView gives it the container's default layout params.
        LinearLayout customAlert = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.alert_custom_pay_amount, null);
        customAlert.setVisibility(View.GONE);
        this.customPayHolder = new CustomPayHolder(customAlert);

        noTopContainer.addView(customAlert);
    }

    private void initConfirmPanel() {
        LinearLayout confirmAlert = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.alert_confirm_pay, null);
        confirmAlert.setVisibility(View.GONE);
        this.confirmPayHolder = new ConfirmPayHolder(confirmAlert);

        noTopContainer.addView(confirmAlert);
    }

    private void initPayMethodPanel() {
        LinearLayout payMethodSelectAlert = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.alert_pay_method_select, null);
        payMethodSelectAlert.setVisibility(View.GONE);
        this.payMethodSelectHolder = new PayMethodSelectHolder(payMethodSelectAlert);

        noTopContainer.addView(payMethodSelectAlert);
    }

    final void bindProfile() {
        // A name made of the prefix and the uid, such as "未命名42" for uid 42, is shown as the fixed
        // new-user label. The method expects profile to be set already.
        if (profile.getName().equals("未命名" + profile.getUid())) {
            nickName.setText("新用户");
        } else {
            nickName.setText(profile.getName());
        }

        // The avatar has no placeholder and no fade while loading, and it shows load_place_holder
        // only when the load fails.
        PicassoImageLoader.getPicasso(this)
                .load(profile.getSmallPicture())
                .noPlaceholder()
                .noFade()
                .error(R.drawable.load_place_holder)
                .into(avatar);
    }

    private void loadProfile() {
        // The fetch runs on the IO scheduler and the actions run on the main thread.
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so neither
        // action runs after that.
        this.profileRepository
                .fetchProfile(this.uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PayProfileLoadAction(this), new PayProfileErrorAction(this));
    }

    interface OnAmountSelectedListener {
        void onAmountSelected(int amount);
    }

    /**
     * show makes a panel's root visible and hides the other two. hideThen fades the root out and
     * hands over to next, or closes the overlay when next is null. getRootView lets the hide
     * listener set the faded root to GONE.
     */
    public abstract class PayPanel {
        public abstract void show();
        public abstract void hideThen(PayPanel next);
        public abstract View getRootView();
    }

    public class CustomPayHolder extends PayPanel {

        @Bind(R.id.edit_view_money_amount)
        EditText editText;

        private View rootView;

        public CustomPayHolder(View rootView) {
            super();
            // The bind must come first so that editText is looked up inside this panel's root.
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }

        @Override
        public void show() {
            this.rootView.setVisibility(View.VISIBLE);
            confirmPayHolder.rootView.setVisibility(View.GONE);
            payMethodSelectHolder.rootView.setVisibility(View.GONE);
            PayActivity.this.noTopMask.setVisibility(View.VISIBLE);

            // Alpha is reset to 0 after the root becomes visible, so every show fades in over 100
            // ms from fully transparent.
            this.rootView.setAlpha(0);
            this.rootView.animate().alpha(1).setDuration(100);
        }

        @Override
        public void hideThen(PayPanel next) {
            // The fade uses the animator's default duration. All switching happens in
            // PayPanelHideListener.onAnimationEnd.
            rootView.animate().alpha(0).setListener(new PayPanelHideListener(this, next));
        }

        @Override
        public View getRootView() {
            return rootView;
        }

        @OnClick(R.id.close_button)
        void closeButtonOnclick() {
            hideThen(null);
        }

        @OnClick(R.id.confirm_button)
        void confirmButtonOnclick() {
            int amount;
            try {
                amount = Integer.parseInt(editText.getText().toString());
            } catch (NumberFormatException e) {
                // empty or non-numeric input
                return;
            }

            // The entry is in whole yuan. Only values from 1 to 256 go on, scaled to hundredths (e.g.
            // 30 becomes 3000); other values are ignored with no message.
            if (amount > 0 && amount <= 256) {
                confirmPayHolder.setAmount(amount * 100);
                // When the confirm panel is the target, the hide listener starts the account load
                // instead of showing that panel at once.
                hideThen(confirmPayHolder);
            }
        }
    }

    public class ConfirmPayHolder extends PayPanel {

        @Bind(R.id.pay_amount_text)
        TextView payAmountText;

        @Bind(R.id.pay_method_text)
        TextView walletMoneyText;

        /**
         * In hundredths of a yuan, and 0 until setAmount is called; walletBalance uses the same
         * unit.
         */
        int amount;
        private int walletBalance = 0;
        private int payMethod = WALLET_PAY_METHOD;

        private View rootView;

        public ConfirmPayHolder(View rootView) {
            super();
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }

        public void setAmount(int amount) {
            this.amount = amount;
            // Example: 3000 gives the integer 3000 / 100 = 30, which is shown as "¥ 30.00".
            this.payAmountText.setText("¥ " + moneyFormat.format(amount / 100));
        }

        public void setPayMethod(int payMethod) {
            this.payMethod = payMethod;
            if (this.payMethod == WALLET_PAY_METHOD) {
                // For the wallet, a balance of 1234 is shown as 12.34 inside the balance label;
                // other methods show methodLabel's text.
                String moneyText = "人言钱包余额（¥" + moneyFormat.format(walletBalance / 100.0) + "）";
                walletMoneyText.setText(moneyText);
            } else {
                walletMoneyText.setText(methodLabel(payMethod));
            }
        }

        public void setWalletBalance(int walletBalance) {
            this.walletBalance = walletBalance;
            // The text changes only when the wallet is selected; otherwise the balance is kept for
            // a later setPayMethod(WALLET_PAY_METHOD).
            if (this.payMethod == WALLET_PAY_METHOD) {
                String moneyText = "人言钱包余额（¥" + moneyFormat.format(walletBalance / 100.0) + "）";
                walletMoneyText.setText(moneyText);
            }
        }

        @Override
        public void show() {
            this.rootView.setVisibility(View.VISIBLE);
            customPayHolder.rootView.setVisibility(View.GONE);
            payMethodSelectHolder.rootView.setVisibility(View.GONE);
            PayActivity.this.noTopMask.setVisibility(View.VISIBLE);

            this.rootView.setAlpha(0);
            this.rootView.animate().alpha(1).setDuration(100);
        }

        @Override
        public void hideThen(PayPanel next) {
            rootView.animate().alpha(0).setListener(new PayPanelHideListener(this, next));
        }

        @Override
        public View getRootView() {
            return rootView;
        }

        @OnClick(R.id.close_button)
        void closeButtonOnclick() {
            hideThen(null);
        }

        @OnClick(R.id.confirm_button)
        void confirmButtonOnclick() {
            // Wallet goes to startPayment and WeChat to payWithMethod, both with the amount in
            // hundredths; any other code does nothing.
            if (payMethod == WALLET_PAY_METHOD) {
                startPayment(amount);
            } else if (payMethod == WECHAT_PAY_METHOD) {
                payWithMethod(amount, payMethod);
            }
        }

        @OnClick(R.id.pay_method_container)
        void payMethodContainerClicked() {
            // The current balance is passed on first, so the selection panel's wallet label
            // matches it when that panel appears.
            payMethodSelectHolder.setWalletBalance(walletBalance);
            hideThen(payMethodSelectHolder);
        }

        /** Shows the confirm panel with the amount and the method's label after the account loaded. */
        void refreshViews() {
            setAmount(amount);
            setPayMethod(payMethod);
            show();
        }

        private String methodLabel(int payMethod) {
            if (payMethod == WALLET_PAY_METHOD) {
                return "钱包";
            } else if (payMethod == WECHAT_PAY_METHOD) {
                return "微信支付";
            }

            // Any code other than the two known ones gets an empty label.
            return "";
        }
    }

    /**
     * Each choice stores its method on the confirm panel and fades back to it, and back returns
     * without changing the method.
     */
    public class PayMethodSelectHolder extends PayPanel {

        @Bind(R.id.wallet_text) TextView walletText;
        private View rootView;

        public PayMethodSelectHolder(View rootView) {
            super();
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }

        @Override
        public void show() {
            this.rootView.setVisibility(View.VISIBLE);
            confirmPayHolder.rootView.setVisibility(View.GONE);
            customPayHolder.rootView.setVisibility(View.GONE);
            PayActivity.this.noTopMask.setVisibility(View.VISIBLE);

            this.rootView.setAlpha(0);
            this.rootView.animate().alpha(1).setDuration(100);
        }

        @Override
        public void hideThen(PayPanel next) {
            rootView.animate().alpha(0).setListener(new PayPanelHideListener(this, next));
        }

        @Override
        public View getRootView() {
            return rootView;
        }

        public void setWalletBalance(int balance) {
            // Example: a balance of 500 is formatted as 5.00 inside the balance label.
            walletText.setText("人言钱包余额（¥" + moneyFormat.format(balance / 100.0) + "）");
        }

        @OnClick(R.id.back_button)
        void backButtonClicked() {
            hideThen(confirmPayHolder);
        }

        @OnClick(R.id.wallet_container)
        void walletButtonClicked() {
            confirmPayHolder.setPayMethod(WALLET_PAY_METHOD);
            hideThen(confirmPayHolder);
        }

        @OnClick(R.id.wechat_container)
        void wechatButtonClicked() {
            confirmPayHolder.setPayMethod(WECHAT_PAY_METHOD);
            hideThen(confirmPayHolder);
        }
    }

    public class PayPanelHideListener implements Animator.AnimatorListener {

        private PayPanel nextPanel;
        private PayPanel currentPanel;

        public PayPanelHideListener(PayPanel currentPanel, PayPanel nextPanel) {
            this.nextPanel = nextPanel;
            this.currentPanel = currentPanel;
        }

        @Override
        public void onAnimationStart(Animator animation) {}

        @Override
        public void onAnimationEnd(Animator animation) {
            if (nextPanel != null) {
                // Only the hop from the custom panel to the confirm panel goes through
                // submitWalletPayment instead of show, so the confirm panel waits for the account
                // load. Every other hop shows the next panel directly.
                if (currentPanel == customPayHolder && nextPanel == confirmPayHolder) {
                    submitWalletPayment();
                } else {
                    nextPanel.show();
                }
            } else {
                // A null next means the overlay closes, so the mask is hidden.
                PayActivity.this.noTopMask.setVisibility(View.GONE);
            }
            // The faded root becomes GONE in every case, after the next panel, if any, has been
            // handled.
            currentPanel.getRootView().setVisibility(View.GONE);
            // A view's ViewPropertyAnimator is reused and keeps its listener. Clearing it stops
            // the next fade-in started by show from running this hide logic again.
            currentPanel.getRootView().animate().setListener(null);
        }

        @Override
        public void onAnimationCancel(Animator animation) {}

        @Override
        public void onAnimationRepeat(Animator animation) {}
    }

    final void submitWalletPayment() {
        // The loading indicator comes up before the request. The account is fetched for
        // getUserId() rather than the uid extra, and the actions run on the main thread until
        // destroy.
        showLoading();

        payRepository.getAccount(getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PayAccountLoadAction(this), new PayAccountErrorAction(this));
    }

    /** After a paid top-up: the amount goes back on the confirm panel with the reloaded balance. */
    void showConfirmLayout(int amount) {
        // The amount is stored before the reload begins.
        confirmPayHolder.setAmount(amount);
        submitWalletPayment();
    }

    private void startPayment(int amount) {
        showLoading();

        // cid, the user id and the amount in hundredths go to getAccountByRange, and nothing in
        // this method hides the loading indicator.
        payRepository.getAccountByRange(cid, getUserId(), amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PayAccountResponseAction(this),
                        new PayAccountFailureAction(this));
    }

    private void payWithMethod(int amount, int payType) {
        showLoading();

        // payType is the pay-method code, WECHAT_PAY_METHOD when called from the confirm panel,
        // and the result goes to PayChargeAction.
        payRepository.getRawAccount(payType, getUserId(), amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PayChargeAction(this), new PayLoadErrorAction(this));
    }

    /**
     * Offers six fixed presets in hundredths of a yuan, 100 to 5000, which are shown as 1.00元 to
     * 50.00元.
     */
    public class MoneyAdapter extends BaseAdapter {

        public class Holder {

            @Bind(R.id.text)
            TextView text;

            public Holder(View view) {
                ButterKnife.bind(this, view);
            }

            public void bindAmount(int amount) {
                // Example: 500 / 100 gives 5, which is shown as "5.00元".
                text.setText(moneyFormat.format(amount / 100) + "元");
            }
        }

        Context context;
        OnAmountSelectedListener amountListener;
        ArrayList<Integer> moneyList = new ArrayList<>();

        public MoneyAdapter(Context context) {
            this.context = context;

            moneyList.add(100);
            moneyList.add(200);
            moneyList.add(500);
            moneyList.add(1000);
            moneyList.add(2000);
            moneyList.add(5000);
        }

        @Override
        public int getCount() {
            return moneyList.size();
        }

        @Override
        public Object getItem(int position) {
            return moneyList.get(position);
        }

        @Override
        public long getItemId(int i) {
            // Every item reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            View view;
            // A Holder is created only for a newly inflated cell and kept in its tag, so a
            // recycled cell reuses the holder it already has.
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(R.layout.money_item, viewGroup, false);
                Holder holder = new Holder(view);
                view.setTag(holder);
            } else {
                view = convertView;
            }

            Holder holder = (Holder) view.getTag();
            holder.bindAmount(moneyList.get(position));

            // The touch listener is replaced on every call, so a recycled cell reports its current
            // position.
            view.setOnTouchListener(new PayMoneyItemTouchListener(this, position));

            return view;
        }
    }
}
