/*
 * Lets the user pick a payment amount and channel, then returns them to the calling activity.
 * onCreate reads the starting amount and channel from the intent; setupViews then inflates two
 * hidden alert panels into noTopContainer, fills the amount grid and starts loading the wallet
 * balance. The panels, the grid and the confirm handler all read and write the shared
 * selectedMoney and payChannel fields. Each panel fades in over noTopMask, and after its fade-out
 * a HideAnimatorListener removes both the panel and the mask. onConfirmClick returns the choice
 * with the same "money" and "channel" extra keys that onCreate reads.
 */
package com.syletor.renyan.activities;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.rylogic.repositories.AccountRepository;
import com.syletor.renyan.util.ToastUtils;

import java.text.DecimalFormat;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlbumPayChooseActivity extends BaseActivity {
    @Bind(R.id.grid_view_money)
    GridView gridView;
    @Bind(R.id.notop_screen_mask_alert_container)
    FrameLayout noTopContainer;
    @Bind(R.id.notop_screen_mask)
    FrameLayout noTopMask;
    @Bind(R.id.select_pay_method)
    Button payMethodButton;
    @Bind(R.id.custom_amount)
    TextView customMoney;
    private CustomPayHolder customPayHolder;
    private MoneyAdapter moneyAdapter;
    /**
     * Compared with selectedMoney in onConfirmClick; it starts at 0, so until something assigns
     * it, any positive wallet payment is refused.
     */
    int walletBalance = 0;
    // 0: wallet balance, 1: WeChat Pay
    private int payChannel = 0;
    private AccountRepository walletRepository = new AccountRepository();
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");
    // Preset amounts in cents
    int[] amounts = new int[]{0, 200, 500, 1000, 2000, 5000};
    /**
     * Chosen amount in cents, the same unit as amounts. A grid cell is highlighted only when its
     * value equals this exactly, and 0 matches the 无 cell.
     */
    int selectedMoney = 0;


    /**
     * Not referenced inside this class; the result goes back through setResult in onConfirmClick.
     */
    public final static int REQUEST_PAY = 13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_pay_choose);
        ButterKnife.bind(this);
        // A missing extra defaults to 0, which selects the 无 cell and the wallet channel.
        selectedMoney = getIntent().getIntExtra("money", 0);
        payChannel = getIntent().getIntExtra("channel", 0);
        setupViews();
    }

    @OnClick(R.id.back)
    void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.custom_amount)
    void onCustomMoneyClick() {
        customPayHolder.show();
    }

    @OnClick(R.id.notop_screen_mask)
    void onNoTopScreenMaskClick() {
        noTopMask.setVisibility(View.GONE);
    }

    @OnClick(R.id.confirm_button)
    void onConfirmClick() {
        // Only the wallet channel is checked against the balance; WeChat Pay accepts any amount.
        // Example: selectedMoney 5000 with walletBalance 2000 on channel 0 shows the toast and
        // keeps the screen open.
        if (selectedMoney > walletBalance && payChannel == 0) {
            ToastUtils.showShortToast("余额不足或者获取余额失败");
        } else {
            // The result carries the amount in cents and the channel code (0 for wallet, 1 for
            // WeChat Pay). setResult runs before onBackPressed so the result is set before the
            // screen closes.
            Intent intent = new Intent();
            intent.putExtra("money", selectedMoney);
            intent.putExtra("channel", payChannel);
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

    @OnClick(R.id.select_pay_method)
    void onPayMethodSelectClick() {
        payMethodSelectHolder.show();
    }

    private void setupViews() {
        // The holders created by these two calls are used by the custom-amount and pay-method
        // click handlers, so the calls must run before any user interaction.
        addCustomPayView();
        addPayMethodView();
        setupMoneyGrid();
        // Shows the loading dialog and subscribes asynchronously; updatePayMethodText runs
        // straight away without waiting for the balance.
        loadWalletBalance();
        updatePayMethodText();
    }

    private void setupMoneyGrid() {
        this.moneyAdapter = new MoneyAdapter(this);
        this.gridView.setAdapter(moneyAdapter);
    }

    PayMethodSelectHolder payMethodSelectHolder;

    private void addCustomPayView() {
        // Inflated with no parent and set to GONE, then added to noTopContainer so it appears only
        // when show is called.
        LinearLayout alertCustomPayView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.alert_custom_pay_amount, null);
        alertCustomPayView.setVisibility(View.GONE);
        customPayHolder = new CustomPayHolder(alertCustomPayView);
        noTopContainer.addView(alertCustomPayView);
    }

    private void addPayMethodView() {
        LinearLayout alertPayMethodView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.alert_pay_method_select, null);
        alertPayMethodView.setVisibility(View.GONE);
        payMethodSelectHolder = new PayMethodSelectHolder(alertPayMethodView);
        noTopContainer.addView(alertPayMethodView);
    }

    /**
     * Any payChannel other than 0 is labelled WeChat Pay.
     */
    private void updatePayMethodText() {
        if (payChannel == 0) {
            payMethodButton.setText("支付方式: 余额");
        } else {
            payMethodButton.setText("支付方式: 微信支付");
        }
    }
    /**
     * Controls the custom-amount alert: the user types whole yuan, and confirm converts the value
     * to cents and stores it in the activity's selectedMoney.
     */
    public class CustomPayHolder {
        @Bind(R.id.edit_view_money_amount)
        EditText editText;
        private View rootView;

        public CustomPayHolder(View rootView) {
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }

        @OnClick(R.id.close_button)
        void closeButtonOnclick() {
            hide();
        }

        @OnClick(R.id.confirm_button)
        void confirmButtonOnclick() {
            int value;
            try {
                // Empty or non-numeric text, or a number outside int range, throws
                // NumberFormatException; it is rejected with a toast and the alert stays open.
                value = Integer.parseInt(editText.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtils.showShortToast("输入金额不正确");
                return;
            } catch (Throwable e) {
                ToastUtils.showShortToast("输入金额不正确");
                throw e;
            }
            // Accepted range is 0 to 256 yuan inclusive; entering 0 selects the 无 cell again.
            if (value < 0 || value > 256) {
                ToastUtils.showShortToast("输入金额不正确");
            } else {
                // Converts yuan to cents. Example: input 50 gives 5000, which equals a preset, so
                // that cell is highlighted; input 30 gives 3000, which matches no preset, so no
                // cell is highlighted.
                selectedMoney = value * 100;
                customMoney.setText("自定义金额: ¥ " + value);
                // Redraws the grid so bindAmount works out again which cell matches the new
                // selectedMoney.
                moneyAdapter.notifyDataSetChanged();
                this.hide();
            }

        }

        public void show() {
            this.rootView.setVisibility(View.VISIBLE);
            noTopMask.setVisibility(View.VISIBLE);
            // Reset to 0 so each show fades in over 100 ms, whatever alpha an earlier animation
            // left behind.
            this.rootView.setAlpha(0);
            this.rootView.animate().alpha(1).setDuration(100);
        }

        /**
         * Fades out at the default duration; the panel and noTopMask become GONE only when the
         * animation ends, through HideAnimatorListener.
         */
        public void hide() {
            this.rootView.animate().alpha(0).setListener(new HideAnimatorListener(this.rootView));
        }

        public View getRootView() {
            return this.rootView;
        }

    }

    /**
     * Controls the pay-method alert; choosing an option writes payChannel, refreshes the button
     * label and hides the panel.
     */
    public class PayMethodSelectHolder {
        @Bind(R.id.wallet_text)
        TextView walletText;
        private View rootView;

        public PayMethodSelectHolder(View rootView) {
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }

        @OnClick(R.id.back_button)
        void backButtonClicked() {
            hide();
        }

        @OnClick(R.id.wallet_container)
        void walletButtonClicked() {
            payChannel = 0;
            updatePayMethodText();
            hide();
        }

        @OnClick(R.id.wechat_container)
        void wechatButtonClicked() {
            payChannel = 1;
            updatePayMethodText();
            hide();
        }

        public void show() {
            this.rootView.setVisibility(View.VISIBLE);
            noTopMask.setVisibility(View.VISIBLE);
            this.rootView.setAlpha(0);
            this.rootView.animate().alpha(1).setDuration(100);
        }

        public void hide() {
            this.rootView.animate().alpha(0).setListener(new HideAnimatorListener(this.rootView));
        }

        public View getRootView() {
            return this.rootView;
        }

        // Balance is given in cents
        public void setWalletBalance(int balance) {
            // Divides by 100.0 so the cents are kept: a balance of 12345 shows as 123.45 through
            // the 0.00 pattern.
            this.walletText.setText("人言钱包余额（¥" + moneyFormat.format(balance / 100.0) + "）");
        }
    }


    /**
     * Completes a fade-out started by hide; only onAnimationEnd does any work.
     */
    public class HideAnimatorListener implements Animator.AnimatorListener {
        private View hiddenView;

        public HideAnimatorListener(View hiddenView) {
            this.hiddenView = hiddenView;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            this.hiddenView.setVisibility(View.GONE);
            // View.animate() returns the same animator for a view, so the listener is removed
            // here; otherwise the next fade-in from show would hide the panel again when it ends.
            this.hiddenView.animate().setListener(null);
            // Both panels share noTopMask, so the mask is hidden whichever panel closes.
            noTopMask.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    private void loadWalletBalance() {
        showLoading();
        // The request runs on the io scheduler and its results arrive on the main thread. The
        // subscription ends when the activity is destroyed, and both callbacks receive the
        // activity.
        walletRepository.getAccount(getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AlbumPayChooseAccountCallback(this), new AlbumPayChooseErrorCallback(this));
    }

    public class MoneyAdapter extends BaseAdapter {
        final AlbumPayChooseActivity activity = AlbumPayChooseActivity.this;
        Context context;
        PayActivity.OnAmountSelectedListener payCallback;

        public MoneyAdapter(Context context) {
            this.context = context;
        }


        @Override
        public int getCount() {
            return amounts.length;
        }

        @Override
        public Object getItem(int position) {
            return amounts[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view;
            // View recycling: a new row gets a Holder stored in its tag, and a recycled row reuses
            // the Holder from its tag.
            if (convertView == null) {
                view = LayoutInflater.from(this.context).inflate(R.layout.money_item, parent, false);
                Holder holder = new Holder(view);
                view.setTag(holder);
            } else {
                view = convertView;
            }
            Holder holder = (Holder) view.getTag();
            holder.bindAmount(amounts[position]);
            // A new touch listener is set on every bind, so a recycled view reports its current
            // position rather than the position it was created for.
            view.setOnTouchListener(new AlbumPayChooseMoneyTouchListener(this, position));
            return view;
        }


        public class Holder {
            View itemView;
            @Bind(R.id.text)
            TextView text;

            public Holder(View view) {
                ButterKnife.bind(this, view);
                itemView = view;
            }

            public void bindAmount(int amount) {
                if (amount == 0) {
                    text.setText("无");
                } else {
                    // Amounts are in cents, and 0 is shown as 无 rather than as a number.
                    text.setText(moneyFormat.format(amount / 100) + "元");
                }
                // The selected cell gets the filled background with white text; every other cell
                // gets the bordered background with the accent colour.
                if (amount == selectedMoney) {
                    text.setBackgroundResource(R.drawable.red_corner_bg);
                    text.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    text.setBackgroundResource(R.drawable.red_corner_border_bg);
                    text.setTextColor(Color.parseColor("#F15265"));
                }
            }
        }
    }
}
