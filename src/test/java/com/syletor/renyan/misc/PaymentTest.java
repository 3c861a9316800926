/*
 * Tests the album deposit chooser and the reward screen against the test server's wallet records.
 * Users sign in with an optional starting balance in fen, and the user who signs in last is the
 * one whose session pays. An amount is picked by touching a grid cell after forcing a layout. The
 * payment method and the confirm button live in panels inside the screen's mask container, which
 * are fetched by index. Outcomes are read from the activity's result intent, from toasts, and from
 * the server's accounts and payments records.
 */
package com.syletor.renyan.misc;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.syletor.renyan.R;
import com.syletor.renyan.activities.AlbumPayChooseActivity;
import com.syletor.renyan.activities.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The deposit chooser of album creation and the reward screen (Ping++ answers unpaid).
 */
public class PaymentTest extends MiscTestBase {

    /**
     * Signs in and, for a positive amount, credits that many fen to the user's wallet; zero or
     * less leaves the wallet untouched.
     */
    private int signInWith(String phone, int fen) throws Exception {
        int uid = signIn(phone, "e10adc3949ba59abbe56e057f20f883e").getUser().getUid();
        if (fen > 0) server.deposit(uid, fen);
        return uid;
    }

    /**
     * Scans the server's account records for the user's balance in fen. A result of -1 means no
     * account record exists for that uid.
     */
    private int balance(int uid) {
        for (Map<String, Object> a : server.records("accounts")) {
            if (((Number) a.get("uid")).intValue() == uid) return ((Number) a.get("balance")).intValue();
        }
        return -1;
    }

    /** Touches the grid cell at position, as a finger does. */
    private static void touchAmount(Activity activity, int position) {
        // The grid is measured and laid out at 900 by 900 so that its cells exist as child views.
        GridView grid = (GridView) activity.findViewById(R.id.grid_view_money);
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 900);
        // Only an ACTION_DOWN at (1, 1) inside the cell is sent, with no ACTION_UP. The assertions
        // show that the down event alone is enough for these screens to take the amount.
        grid.getChildAt(position).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /**
     * Index 0 is the custom-amount panel, and index 1 is the panel that holds the payment choices
     * and its confirm button, as the tests use them.
     */
    private static View panel(Activity activity, int index) {
        return ((ViewGroup) activity.findViewById(R.id.notop_screen_mask_alert_container)).getChildAt(index);
    }

    private AlbumPayChooseActivity chooser() {
        // The chooser starts with money and channel both set to 0, so any other value in the
        // result comes from the user's choices.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumPayChooseActivity.class)
                .putExtra("money", 0).putExtra("channel", 0);
        AlbumPayChooseActivity chooser = Robolectric.buildActivity(AlbumPayChooseActivity.class, intent).setup().get();
        idle();
        return chooser;
    }

    @Test
    public void chooserReturnsTheGridAmountAndWeChat() throws Exception {
        signInWith("13800150101", 0);
        AlbumPayChooseActivity chooser = chooser();
        // Grid cell 2 stands for 500 fen, and the WeChat row sets channel 1.
        touchAmount(chooser, 2);
        tap(chooser.findViewById(R.id.select_pay_method));
        tap(panel(chooser, 1).findViewById(R.id.wechat_container));
        idle();
        tap(chooser.findViewById(R.id.confirm_button));
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(500, shadowOf(chooser).getResultIntent().getIntExtra("money", -1));
        assertEquals(1, shadowOf(chooser).getResultIntent().getIntExtra("channel", -1));
    }

    @Test
    public void chooserRefusesACustomAmountAboveTheWalletAndReturnsOneWithin() throws Exception {
        // The wallet holds 1000 fen. A custom amount of 20 asks for 2000 fen, which is above the
        // balance, so confirming brings the 余额不足 toast.
        signInWith("13800150102", 1000);
        AlbumPayChooseActivity chooser = chooser();
        tap(chooser.findViewById(R.id.custom_amount));
        // The custom panel is looked up once and reused when it is opened again.
        View custom = panel(chooser, 0);
        ((EditText) custom.findViewById(R.id.edit_view_money_amount)).setText("20");
        tap(custom.findViewById(R.id.confirm_button));
        tap(chooser.findViewById(R.id.confirm_button));
        assertEquals("余额不足或者获取余额失败", ShadowToast.getTextOfLatestToast());

        tap(chooser.findViewById(R.id.custom_amount));
        ((EditText) custom.findViewById(R.id.edit_view_money_amount)).setText("8");
        tap(custom.findViewById(R.id.confirm_button));
        tap(chooser.findViewById(R.id.confirm_button));
        assertEquals(800, shadowOf(chooser).getResultIntent().getIntExtra("money", -1));
        assertEquals(0, shadowOf(chooser).getResultIntent().getIntExtra("channel", -1));
    }

    /** The host starts the reward screen with the card's author and the card. */
    private PayActivity rewardScreen(int author, int cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("uid", author).putExtra("cid", cid);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        idle();
        return pay;
    }

    /**
     * Seeds a card owned by the author, with no album, and returns its cid.
     */
    private int card(int author) {
        Map<String, Object> card = new HashMap<>();
        card.put("uid", author);
        card.put("text", "一张卡片");
        return ((Number) server.seed("cards", card).get("cid")).intValue();
    }

    @Test
    public void rewardsTheAuthorFromTheWallet() throws Exception {
        // The author signs in first with an empty wallet, and the payer signs in last, so the
        // reward is paid from the payer's session.
        int author = signInWith("13800150103", 0);
        int cid = card(author);
        int me = signInWith("13800150104", 1000);
        PayActivity pay = rewardScreen(author, cid);
        touchAmount(pay, 2);
        idle();
        tap(panel(pay, 1).findViewById(R.id.confirm_button));
        idle();
        // Cell 2 is 500 fen, which moves from the payer's 1000 to the author's 0. That leaves each
        // with 500, and the screen then finishes.
        assertEquals(500, balance(me));
        assertEquals(500, balance(author));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void weChatPayAnswersUnpaid() throws Exception {
        int author = signInWith("13800150105", 0);
        int cid = card(author);
        // The payer has no balance, so the payment goes through the channel, which answers unpaid.
        // The toast reports this, the payer's balance stays 0, and the first stored payment record
        // is marked unpaid.
        int me = signInWith("13800150106", 0);
        PayActivity pay = rewardScreen(author, cid);
        touchAmount(pay, 1);
        idle();
        tap(panel(pay, 1).findViewById(R.id.confirm_button));
        idle();
        assertEquals("支付未完成 没有可用的支付渠道", ShadowToast.getTextOfLatestToast());
        assertEquals(0, balance(me));
        assertEquals(false, server.records("payments").get(0).get("paid"));
    }
}
