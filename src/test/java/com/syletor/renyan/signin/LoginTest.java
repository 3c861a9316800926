/*
 * Tests LoginActivity against the test server. typedIn creates the account through signIn, signs
 * out, opens a fresh login page and types the credentials; loginPage adds the button click and one
 * idle(). Results are read from the next started activity, the latest toast, RyApplication's
 * session and the server's stored profile and pictures. The Weixin test uploads a 30×20 PNG and
 * points a system property at it, clearing the property in finally so later tests never see it.
 * The last test opens the page with a flag and searches the dialog's view tree for its message.
 */
package com.syletor.renyan.signin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.widget.EditText;

import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.LoginActivity;
import com.syletor.renyan.activities.MainActivity;
import com.syletor.renyan.application.RyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Phone and password login from the login page; its Enter key and WeChat's picture.
 */
public class LoginTest extends AppTestBase {

    /**
     * A single idle() after the click is all the wait here, so the toast or started activity is
     * read right after it.
     */
    private LoginActivity loginPage(String phone, String password) throws Exception {
        LoginActivity login = typedIn(phone, password);
        login.findViewById(R.id.login_btn).performClick();
        idle();
        return login;
    }

    /** The login page of a signed-out app, with phone and password typed. */
    private LoginActivity typedIn(String phone, String password) throws Exception {
        // signIn makes sure the phone has an account; signedOutLogin then drops that session so
        // the page starts signed out.
        signIn(phone, "e14fcd72fc01736928c70c08a0328de5"); // an account with password 123456
        LoginActivity login = signedOutLogin();
        ((EditText) login.findViewById(R.id.tel_num)).setText(phone);
        ((EditText) login.findViewById(R.id.psd)).setText(password);
        return login;
    }

    /**
     * Clears the stored user and the session before building, so nothing from signIn carries into
     * the new page.
     */
    private static LoginActivity signedOutLogin() {
        SignUpTest.signOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        return login;
    }

    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        LoginActivity login = loginPage("13800180001", "123456");
        // getNextStartedActivity also takes the intent off the shadow's queue.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.uidOf("13800180001"), RyApplication.getInstance().getLoginInfo().getUser().getUid());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndTheButtonComesBack() throws Exception {
        // The account's password is 123456, so this one is wrong.
        LoginActivity login = loginPage("13800180002", "654321");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // The button is enabled again once the failed response is handled.
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());
    }

    @Test
    public void anEmptyPasswordIsRefusedWithTheToast() throws Exception {
        LoginActivity login = loginPage("13800180003", "");
        assertEquals("请输入正确的手机号和密码", ShadowToast.getTextOfLatestToast());
        // No activity started shows the empty password was refused before any sign-in.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    /** The password is masked, and Enter in it submits the login. */
    @Test
    public void enterInTheMaskedPasswordLogsIn() throws Exception {
        LoginActivity login = typedIn("13800180004", "123456");
        EditText psd = (EditText) login.findViewById(R.id.psd);
        // Focus puts the Enter key into the password field.
        psd.requestFocus();
        // A full press is sent: key down, then key up.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(MainActivity.class.getName(), SignUpTest.nextStarted(login).getComponent().getClassName());
        assertTrue(psd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /** WeChat sign-in with the platform's picture set makes it the new account's picture. */
    @Test
    public void weixinSignInKeepsThePlatformPicture() throws Exception {
        // Stores a 30×20 PNG at /img/wx.png on the test server to act as the platform picture.
        HttpURLConnection put = (HttpURLConnection) new URL(server.baseUrl() + "/img/wx.png").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Reading the response code sends the request and waits for it to finish.
        put.getResponseCode();
        // The query string makes the address a signed one; the picture must still arrive.
        System.setProperty("renyan.platform.avatar", server.baseUrl() + "/img/wx.png?sign=wx.png"); // a signed address
        try {
            LoginActivity login = signedOutLogin();
            login.findViewById(R.id.login_weixin).performClick();
            assertEquals(MainActivity.class.getName(), SignUpTest.nextStarted(login).getComponent().getClassName());
        } finally {
            System.clearProperty("renyan.platform.avatar");
        }
        // bigPicture holds a reference whose key follows ":key:" and is closed by one trailing
        // character.
        String big = (String) server.profile(RyApplication.getInstance().getLoginInfo().getUser().getUid()).get("bigPicture");
        // Cuts out the key: for "x:key:abc]" indexOf gives 1, plus 5 is 6, length minus 1 is 9, so
        // "abc".
        byte[] stored = server.picture(big.substring(big.indexOf(":key:") + 5, big.length() - 1));
        Bitmap picture = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // The stored image's 30×20 size shows the uploaded picture itself was kept.
        assertEquals(30, picture.getWidth());
        assertEquals(20, picture.getHeight());
    }

    @Test
    public void signedInElsewhereShowsTheOtherDeviceDialog() {
        // The HXLOGINOUT extra opens the page in its signed-in-elsewhere state.
        Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("HXLOGINOUT", true)).setup();
        // Moves the main looper's clock 1 s so delayed work, such as showing the dialog, runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "您的账号在其他设备登录"));
    }

    /**
     * Depth-first search of the view tree: true at the first TextView whose text equals text
     * exactly, false if none does.
     */
    private static boolean shows(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
