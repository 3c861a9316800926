/*
 * Runs EnterActivity's steps against the test server, borrowing helpers from SignUpTest. enter()
 * signs out and builds a fresh screen. Each test then types a phone and password, or opens the
 * register or forgot-password page by its link and fills it in, or clicks the Weixin button. It
 * checks that MainActivity was started and that RyApplication's session holds the server's uid for
 * that phone. Tests that need an existing account call signIn first, which is why enter() must
 * sign out after it.
 */
package com.syletor.renyan.signin;

import android.view.View;
import android.widget.EditText;

import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.EnterActivity;
import com.syletor.renyan.activities.MainActivity;
import com.syletor.renyan.application.RyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The older sign-in screen EnterActivity (declared, started by nothing) and its login,
 * register and reset steps.
 */
public class EnterActivityTest extends AppTestBase {

    private EnterActivity enter() {
        SignUpTest.signOut();
        // Built only after the sign-out, so a session left by signIn in the same test does not
        // carry into the screen; idle() lets its startup work finish.
        EnterActivity enter = Robolectric.buildActivity(EnterActivity.class).setup().get();
        idle();
        return enter;
    }

    private void arrivesAsTheUserOf(EnterActivity enter, String phone) {
        // nextStarted polls, since sign-in takes several requests in a row.
        assertEquals(MainActivity.class.getName(), SignUpTest.nextStarted(enter).getComponent().getClassName());
        // Matching the server's uid for the phone proves the typed account, not some other one, is
        // signed in.
        assertEquals(server.uidOf(phone), RyApplication.getInstance().getLoginInfo().getUser().getUid());
    }

    @Test
    public void theLoginStepLogsInWithPhoneAndPassword() throws Exception {
        signIn("18701000021", "e14fcd72fc01736928c70c08a0328de5");
        EnterActivity enter = enter();
        ((EditText) enter.findViewById(R.id.tel_num)).setText("18701000021");
        ((EditText) enter.findViewById(R.id.psd)).setText("123456");
        enter.findViewById(R.id.login_btn).performClick();
        arrivesAsTheUserOf(enter, "18701000021");
        // The profile is loaded too; the expected name ends in the phone's last four digits.
        assertEquals("言友0021", RyApplication.getInstance().getProfile().getName());
    }

    @Test
    public void theRegisterStepRegistersWithTheSmsCode() {
        EnterActivity enter = enter();
        SignUpTest.fillIn(SignUpTest.openPage(enter, R.id.tel_register), "18701000022", "abcdef");
        arrivesAsTheUserOf(enter, "18701000022");
    }

    @Test
    public void theResetStepSetsTheNewPasswordAndLogsIn() throws Exception {
        signIn("18701000023", "e14fcd72fc01736928c70c08a0328de5");
        EnterActivity enter = enter();
        SignUpTest.fillIn(SignUpTest.openPage(enter, R.id.forget_psd), "18701000023", "newpass2");
        arrivesAsTheUserOf(enter, "18701000023");
        // The server stores the MD5 hex of the new password, so the reset really reached the
        // account.
        assertEquals(SignUpTest.md5("newpass2"), SignUpTest.accountOf("18701000023").get("password"));
    }

    @Test
    public void theRegisterStepGoesBackToTheLoginStep() {
        SignUpTest.leaveTheRegisterPage(enter());
    }

    @Test
    public void theLoginStepSignsInThroughWeixinAsTheOpenAccount() {
        EnterActivity enter = enter();
        enter.findViewById(R.id.login_weixin).performClick();
        assertEquals(MainActivity.class.getName(), SignUpTest.nextStarted(enter).getComponent().getClassName());
        int uid = RyApplication.getInstance().getLoginInfo().getUser().getUid();
        // Some account record must tie this uid to accountType 2 and carry an openId.
        assertTrue(server.records("accounts").stream().anyMatch(a -> ((Number) a.get("uid")).intValue() == uid
                && ((Number) a.get("accountType")).intValue() == 2 && a.get("openId") != null));
    }
}
