/*
 * Tests the wallet screens reached from my profile: the balance display, the order detail list,
 * binding and unbinding a WeChat account through a popup, and withdrawals with their refusals.
 * openWallet signs in a fresh phone, deposits money on the server if asked, and opens
 * WalletActivity from the intent the profile started. It keeps the user's uid and the wallet's
 * controller in fields. bind, withdrawScreen and withdraw drive the later steps, and account reads
 * this uid's server row to check the balance and bound id. Deposits and stored balances are in
 * fen, while the screens show and take yuan.
 */
package com.syletor.renyan.misc;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syletor.renyan.R;
import com.syletor.renyan.activities.MyProfileActivity;
import com.syletor.renyan.activities.WalletActivity;
import com.syletor.renyan.activities.WalletDetaillActivity;
import com.syletor.renyan.activities.WithdrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet, opened from my profile's wallet button.
 */
public class WalletTest extends MiscTestBase {

    /**
     * Set by openWallet and matched by account() against the uid of each server account row.
     */
    private int uid;
    /**
     * Lets a test pause and resume the wallet before a second withdrawal; the all button then
     * offers the reduced balance.
     */
    private ActivityController<WalletActivity> controller;

    /**
     * fen is the deposit in hundredths of a yuan, so 12345 fen shows as ¥123.45. Zero or less
     * skips the deposit and leaves the account empty.
     */
    private WalletActivity openWallet(String phone, int fen) throws Exception {
        uid = signIn(phone, "e10adc3949ba59abbe56e057f20f883e").getUser().getUid();
        if (fen > 0) server.deposit(uid, fen);
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        idle();
        tap(profile.findViewById(R.id.wallet));
        // The wallet is built from the intent the profile's wallet tap started, so it receives
        // whatever extras the profile passes.
        controller = Robolectric.buildActivity(WalletActivity.class, shadowOf(profile).getNextStartedActivity()).setup();
        idle();
        return controller.get();
    }

    /** Withdraw while unbound shows the bind popup; its confirm binds through the WeChat sign-in. */
    private void bind(WalletActivity wallet) {
        // Withdraw is tapped while unbound, so the latest popup window on the application is the
        // bind popup, and its btn_ok confirms the binding.
        tap(wallet.findViewById(R.id.withdraw));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(popup.findViewById(R.id.btn_ok));
        idle();
    }

    /**
     * Linear scan of the server's accounts table. Returns null when no row carries this uid.
     */
    private Map<String, Object> account() {
        for (Map<String, Object> a : server.records("accounts")) {
            if (((Number) a.get("uid")).intValue() == uid) return a;
        }
        return null;
    }

    @Test
    public void showsTheBalanceAndTheDetailListsTheOrders() throws Exception {
        WalletActivity wallet = openWallet("13800150001", 12345);
        assertEquals("¥123.45", ((TextView) wallet.findViewById(R.id.balance)).getText().toString());
        tap(wallet.findViewById(R.id.detail));
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WalletDetaillActivity.class.getName(), next.getComponent().getClassName());
        WalletDetaillActivity detail = Robolectric.buildActivity(WalletDetaillActivity.class, next).setup().get();
        idle();
        // One deposit was made, so the detail list holds exactly one order row.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void bindsAndUnbindsWeChat() throws Exception {
        WalletActivity wallet = openWallet("13800150002", 0);
        bind(wallet);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.free).getVisibility());
        // After binding, the stored wxid begins with weixin_ and the free (unbind) button is
        // visible.
        assertEquals("weixin_", ((String) account().get("wxid")).substring(0, 7));
        tap(wallet.findViewById(R.id.free));
        idle();
        // Tapping free clears the server's wxid and hides the button again.
        assertNull(account().get("wxid"));
        assertEquals(View.GONE, wallet.findViewById(R.id.free).getVisibility());
    }

    @Test
    public void zeroBalanceOnlyToasts() throws Exception {
        WalletActivity wallet = openWallet("13800150003", 0);
        bind(wallet);
        // Bound but with nothing in the account, withdraw only shows the insufficient-balance
        // toast and starts no withdraw screen.
        tap(wallet.findViewById(R.id.withdraw));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }

    private WithdrawActivity withdrawScreen(WalletActivity wallet) {
        tap(wallet.findViewById(R.id.withdraw));
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WithdrawActivity.class, next).setup().get();
    }

    private void withdraw(WithdrawActivity screen, String yuan) {
        // A null amount leaves the field as it is; this is used after all_button has already
        // filled it in.
        if (yuan != null) ((EditText) screen.findViewById(R.id.withdraw_num)).setText(yuan);
        tap(screen.findViewById(R.id.withdraw));
        idle();
    }

    @Test
    public void withdrawsPartThenAllOfTheBalance() throws Exception {
        WalletActivity wallet = openWallet("13800150004", 5000);
        bind(wallet);
        WithdrawActivity screen = withdrawScreen(wallet);
        withdraw(screen, "20");
        // 5000 fen minus a 20 yuan withdrawal (2000 fen) leaves 3000 fen.
        assertEquals(3000, ((Number) account().get("balance")).intValue());
        // A successful withdrawal closes the withdraw screen.
        assertEquals(true, screen.isFinishing());

        controller.pause().resume();
        idle();
        screen = withdrawScreen(wallet);
        tap(screen.findViewById(R.id.all_button));
        // all_button fills in the whole remaining balance in yuan, so 3000 fen gives "30".
        assertEquals("30", ((EditText) screen.findViewById(R.id.withdraw_num)).getText().toString());
        withdraw(screen, null);
        assertEquals(0, ((Number) account().get("balance")).intValue());
    }

    @Test
    public void refusesAnEmptySumADecimalOneAndOneAboveTheBalance() throws Exception {
        WalletActivity wallet = openWallet("13800150005", 1000);
        bind(wallet);
        WithdrawActivity screen = withdrawScreen(wallet);
        withdraw(screen, "");
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        withdraw(screen, "11");
        // 11 yuan is 1100 fen, above the 1000 fen deposited, so it is refused.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        withdraw(screen, "10.5"); // a sum with a decimal point asks for an amount again, with no crash
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // None of the three attempts touched the balance.
        assertEquals(1000, ((Number) account().get("balance")).intValue());
    }
}
