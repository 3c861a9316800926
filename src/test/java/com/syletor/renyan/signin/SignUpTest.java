/*
 * Covers registration, password reset and Weixin sign-in from LoginActivity, and holds the static
 * helpers EnterActivityTest reuses. fillIn drives the SMS flow against the test server: it types
 * the phone, asks for a code, waits until the server's code for that phone changes, then types the
 * code and password and submits. nextStarted waits through the chained sign-in requests for the
 * next screen. Results are read from the started intent, RyApplication's login info, UserStore and
 * the server's account records, whose password field accountOf and md5 let tests compare.
 */
package com.syletor.renyan.signin;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.LoginActivity;
import com.syletor.renyan.activities.MainActivity;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.rylogic.repositories.local.UserStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registration and password reset from the login page's links.
 */
public class SignUpTest extends AppTestBase {

    /** The login page of a signed-out app, with the register (or reset) page opened by its link. */
    static View openPage(android.support.v4.app.FragmentActivity login, int link) {
        // The link swaps a fragment into R.id.fragment once idle() runs; its root view is
        // returned, and a missing fragment throws.
        login.findViewById(link).performClick();
        idle();
        return login.getSupportFragmentManager().findFragmentById(R.id.fragment).getView();
    }

    public static void signOut() {
        // Clears both the saved user and the in-memory session, so neither kind of login survives
        // into the next screen.
        new UserStore().clearUser(RyApplication.getInstance());
        RyApplication.getInstance().clearSession();
    }

    private LoginActivity signedOutLogin() {
        signOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        return login;
    }

    /** Types the phone, asks for a code, types the code the server sent and the password, and submits. */
    static void fillIn(View page, String phone, String password) {
        fillIn(page, phone, null, password);
    }

    /** code null: the code the server sent. */
    static void fillIn(View page, String phone, String code, String password) {
        ((EditText) page.findViewById(R.id.tel_num)).setText(phone);
        // The code held before the request is kept, so the wait ends only when a new code arrives,
        // even if the phone already had one.
        String before = server.smsCode(phone);
        page.findViewById(R.id.get_key).performClick();
        // At most 5 idle() rounds, stopping as soon as the server's code changes.
        for (int i = 0; i < 5 && java.util.Objects.equals(before, server.smsCode(phone)); i++) {
            idle(); // the phone's check and the code request go one after the other
        }
        // Fails the test with a message if the server has no code for the phone.
        assertNotNull("no code sent", server.smsCode(phone));
        ((EditText) page.findViewById(R.id.code)).setText(code == null ? server.smsCode(phone) : code);
        ((EditText) page.findViewById(R.id.psd)).setText(password);
        // Submits the page and gives the response one idle() round.
        page.findViewById(R.id.next).performClick();
        idle();
    }

    @Test
    public void registersWithTheSmsCodeAndArrivesOnTheMainScreen() {
        LoginActivity login = signedOutLogin();
        fillIn(openPage(login, R.id.tel_register), "18701000001", "abcdef");
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        int uid = server.uidOf("18701000001");
        assertEquals(uid, RyApplication.getInstance().getLoginInfo().getUser().getUid());
        // The login is also saved in UserStore, so it outlasts the in-memory session.
        assertEquals(uid, new UserStore().loadUser(RyApplication.getInstance()).getUser().getUid());
    }

    @Test
    public void resetsThePasswordBySmsAndLogsInWithTheNewOne() throws Exception {
        signIn("18701000002", "e14fcd72fc01736928c70c08a0328de5");
        LoginActivity login = signedOutLogin();
        fillIn(openPage(login, R.id.forget_psd), "18701000002", "newpass1");
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.uidOf("18701000002"), RyApplication.getInstance().getLoginInfo().getUser().getUid());
        // The server stores the MD5 hex of the password, so this shows the reset changed it.
        assertEquals(md5("newpass1"), accountOf("18701000002").get("password"));
    }

    @Test
    public void logsInThroughWeixinAsANewOpenAccount() {
        LoginActivity login = signedOutLogin();
        // The new account is read at this index, so it must be appended after the existing
        // records.
        int before = server.records("accounts").size();
        login.findViewById(R.id.login_weixin).performClick();
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        java.util.Map<String, Object> account = server.records("accounts").get(before);
        assertEquals(2, ((Number) account.get("accountType")).intValue());
        assertEquals(((Number) account.get("uid")).intValue(), RyApplication.getInstance().getLoginInfo().getUser().getUid());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndNextComesBack() {
        View page = openPage(signedOutLogin(), R.id.tel_register);
        // "x" is passed as the code instead of the one the server sent, so the server rejects it.
        fillIn(page, "18701000004", "x", "abcdef");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(page.findViewById(R.id.next).isEnabled());
        // uidOf gives 0 here, showing no account was created for the phone.
        assertEquals(0, server.uidOf("18701000004"));
    }

    @Test
    public void aRegisteredPhoneGetsNoRegisterCode() throws Exception {
        signIn("18701000003", "e14fcd72fc01736928c70c08a0328de5");
        // An unchanged stored code shows no register code was sent.
        String before = server.smsCode("18701000003");
        LoginActivity login = signedOutLogin();
        View page = openPage(login, R.id.tel_register);
        ((EditText) page.findViewById(R.id.tel_num)).setText("18701000003");
        page.findViewById(R.id.get_key).performClick();
        idle();
        assertEquals("该手机用户已注册", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.smsCode("18701000003"));
    }

    /** The register page's 返回 and the Back key return to the login page, with no crash. */
    @Test
    public void theRegisterPageGoesBackToTheLoginPage() {
        leaveTheRegisterPage(signedOutLogin());
    }

    static void leaveTheRegisterPage(android.support.v4.app.FragmentActivity login) {
        // Leaves by the page's own back button first.
        openPage(login, R.id.tel_register).findViewById(R.id.back).performClick();
        idle();
        // The login form is visible again, so the page really closed.
        assertTrue(login.findViewById(R.id.login_btn).isShown());
        // Opened again to leave the second time by the Back key.
        openPage(login, R.id.tel_register);
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(login.findViewById(R.id.login_btn).isShown());
    }

    /** Sign-in takes several requests in a row: waits (up to ~5 s) for the screen it opens. */
    static Intent nextStarted(android.app.Activity from) {
        // peekNextStartedActivity leaves the intent queued; up to 5 idle() rounds run until one
        // appears.
        for (int i = 0; i < 5 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            idle();
        }
        // Takes the intent off the queue, or returns null if none came.
        return shadowOf(from).getNextStartedActivity();
    }

    static java.util.Map<String, Object> accountOf(String phone) {
        for (java.util.Map<String, Object> a : server.records("accounts")) {
            // First account with this phone; null if none.
            if (phone.equals(a.get("phone"))) return a;
        }
        return null;
    }

    static String md5(String s) throws Exception {
        byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        // Signum 1 reads the digest as positive; %032x pads with zeros to 32 hex digits, so a
        // digest with leading zero bytes keeps its full length.
        return String.format("%032x", new java.math.BigInteger(1, d));
    }
}
