/*
 * Drives the password-change and feedback screens against the test server from MiscTestBase, with
 * each test signing in a fresh phone number first. The password test first types an SMS code that
 * can't match and then the server's real one. After each attempt it checks both the screen and a
 * direct login with the new password hash. The feedback test checks the prompt for empty text and
 * then the single stored feedback record.
 */
package com.syletor.renyan.misc;

import android.widget.EditText;

import com.syletor.renyan.R;
import com.syletor.renyan.activities.AdviceActivity;
import com.syletor.renyan.activities.ChangePsdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The password change and the feedback screens, started as the settings screen starts
 * them (no extras).
 */
public class SupportTest extends MiscTestBase {

    /**
     * Posts the phone login JSON, with country code 86, straight to the server without going
     * through the app, so the test can see whether a password hash is accepted right now. The
     * values are pasted into the JSON as they are, so they must contain no quotes.
     */
    private static String login(String phone, String md5) throws Exception {
        return post("/rest/login/phone", "{\"phone\":\"" + phone + "\",\"country_code\":86,\"password\":\"" + md5 + "\"}");
    }

    @Test
    public void changesThePasswordWithTheSmsCode() throws Exception {
        String phone = "13800170003";
        signIn(phone, "e14fcd72fc01736928c70c08a0328de5");
        ChangePsdActivity change = Robolectric.buildActivity(ChangePsdActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.tel_num)).setText(phone);
        // The code request must come before server.smsCode is read below, since both confirm
        // attempts are built from the code issued for this phone.
        tap(change.findViewById(R.id.get_key));
        idle();
        String md5OfNew = "7ac66c0f148de9519b8bd264312c4d64";
        ((EditText) change.findViewById(R.id.new_psd)).setText("abcdefg");
        ((EditText) change.findViewById(R.id.code)).setText("000000".equals(server.smsCode(phone)) ? "111111" : "000000");
        // The code typed just above never matches the issued one: if the server holds 000000 the
        // test types 111111, and otherwise 000000. So this confirm has to be refused.
        tap(change.findViewById(R.id.confirm));
        idle();
        // A refused code leaves the screen open, and the new hash still can't log in. Across the
        // two logins the test reads retcode 0 as refused and retcode 1 as accepted.
        assertFalse(change.isFinishing());
        assertTrue(login(phone, md5OfNew).contains("\"retcode\":0"));

        ((EditText) change.findViewById(R.id.code)).setText(server.smsCode(phone));
        tap(change.findViewById(R.id.confirm));
        idle();
        // With the real code, the success toast shows, the screen finishes and the new hash now
        // logs in.
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        assertTrue(login(phone, md5OfNew).contains("\"retcode\":1"));
    }

    @Test
    public void sendsFeedbackWithTheDeviceDetails() throws Exception {
        signIn("13800170004", "e14fcd72fc01736928c70c08a0328de5");
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        // Confirming with the feedback box empty only shows a prompt and sends nothing, which is
        // why the records below hold exactly one entry.
        tap(advice.findViewById(R.id.confirm));
        assertEquals("请先输入建议内容", ShadowToast.getTextOfLatestToast());
        ((EditText) advice.findViewById(R.id.advice)).setText("希望能有夜间模式");
        tap(advice.findViewById(R.id.confirm));
        idle();
        List<Map<String, Object>> feedback = server.records("feedback");
        assertEquals(1, feedback.size());
        String text = (String) feedback.get(0).get("text");
        // The stored text is the typed advice, then an opening parenthesis, then device details
        // that include systemInfo.
        assertTrue(text.startsWith("希望能有夜间模式("));
        assertTrue(text.contains("systemInfo: "));
        assertTrue(advice.isFinishing());
    }
}
