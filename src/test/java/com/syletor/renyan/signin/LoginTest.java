package com.syletor.renyan.signin;

import android.content.Intent;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 5: phone and password login from the login page.
 */
public class LoginTest extends AppTestBase {

    private LoginActivity loginPage(String phone, String password) throws Exception {
        signIn(phone, "e10adc3949ba59abbe56e057f20f883e"); // an account with password 123456
        new UserStore().clearUser(RyApplication.getInstance());
        RyApplication.getInstance().clearSession();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        ((EditText) login.findViewById(R.id.tel_num)).setText(phone);
        ((EditText) login.findViewById(R.id.psd)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        idle();
        return login;
    }

    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        LoginActivity login = loginPage("13800180001", "123456");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.uidOf("13800180001"), RyApplication.getInstance().getLoginInfo().getUser().getUid());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndTheButtonComesBack() throws Exception {
        LoginActivity login = loginPage("13800180002", "654321");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());
    }

    @Test
    public void anEmptyPasswordIsRefusedWithTheToast() throws Exception {
        LoginActivity login = loginPage("13800180003", "");
        assertEquals("请输入正确的手机号和密码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signedInElsewhereShowsTheOtherDeviceDialog() {
        Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("HXLOGINOUT", true)).setup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "您的账号在其他设备登录"));
    }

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
