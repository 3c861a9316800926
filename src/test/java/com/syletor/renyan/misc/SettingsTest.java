/*
 * Tests the settings screen: background picture upload, profile editing, cache clearing, the push
 * switch, sharing and logout. Each test goes through settings(), which signs in, stores the user
 * id in the uid field, sets a current profile and only then builds the activity. Confirmation
 * dialogs are answered by tapping their right button. Outcomes are read from toasts, started
 * intents, the server's profile and picture records, and the local login state.
 */
package com.syletor.renyan.misc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.rey.material.widget.Switch;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.EditProfileActivity;
import com.syletor.renyan.activities.LoginActivity;
import com.syletor.renyan.activities.SettingActivity;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.rylogic.repositories.local.UserStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings, opened from my profile's settings button (which sets the current profile first).
 */
public class SettingsTest extends MiscTestBase {

    /**
     * The password hash passed to signIn for every user in these tests.
     */
    private static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";
    /**
     * Set by settings(). Tests read it afterwards to look up the user's profile on the server.
     */
    private int uid;

    private SettingActivity settings(String phone) throws Exception {
        uid = signIn(phone, MD5_123456).getUser().getUid();
        Profile.ProfileEntity profile = new Profile.ProfileEntity();
        profile.setUid(uid);
        profile.setName("言友");
        // The current profile is set before the activity is built, the same order the profile
        // screen's settings button keeps.
        SettingActivity.setCurrentProfile(profile);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        return settings;
    }


    /**
     * Taps the right button of the most recent dialog, which is the confirm button for clear-cache
     * and logout, then idles so the confirmed work completes.
     */
    private static void confirmDialog() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_button));
        idle();
    }

    @Test
    public void changesTheBackgroundPictureOnTheServer() throws Exception {
        SettingActivity settings = settings("18705000020");
        tap(settings.findViewById(R.id.edit_bg));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.from_album));
        // Choosing the album option starts a GET_CONTENT pick for a result.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A 60 by 50 JPEG is written to the external cache dir, and its file URI is returned as
        // the picked picture.
        File picked = new File(settings.getExternalCacheDir(), "profile_bg.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(60, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The crop request that follows must write back into the picked file itself, which it
        // names in EXTRA_OUTPUT.
        Intent crop = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(picked), crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // Returning OK from the crop leads to the upload, and idle() lets it finish.
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        String cover = (String) server.profile(uid).get("coverPicture");
        // The key starts after the :key: marker, whose 5 characters are skipped, and runs up to
        // the cover string's last character, which is dropped.
        String key = cover.substring(cover.indexOf(":key:") + 5, cover.length() - 1);
        // For uid 42, the key's text up to and including its first underscore must be
        // profile/userId42_. The server must also hold a picture under the whole key.
        assertEquals("profile/userId" + uid + "_", key.substring(0, key.indexOf('_') + 1));
        assertEquals(true, server.picture(key) != null);
    }

    @Test
    public void editProfileOpensTheEditor() throws Exception {
        SettingActivity settings = settings("13800170001");
        tap(settings.findViewById(R.id.edit_profile));
        assertEquals(EditProfileActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

        @Test
    public void clearsTheCacheAfterTheConfirm() throws Exception {
        SettingActivity settings = settings("13800170005");
        // A file placed under renyan-pic in the cache dir must be deleted once the clear is
        // confirmed.
        File pictures = new File(settings.getCacheDir(), "renyan-pic");
        pictures.mkdirs();
        File cached = new File(pictures, "cached.jpg");
        cached.createNewFile();
        tap(settings.findViewById(R.id.clear_cache));
        confirmDialog();
        assertFalse(cached.exists());
        assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushOffAndOnSurvivesARestart() throws Exception {
        SettingActivity settings = settings("13800170006");
        Switch push = (Switch) settings.findViewById(R.id.toggle_switch);
        // The test flips whatever state the switch starts in, so it works whether push starts on
        // or off, and it flips the state back at the end.
        boolean on = push.isChecked();
        push.setChecked(!on);
        tap(push);
        assertEquals(!on, com.igexin.sdk.PushManager.getInstance().isPushTurnedOn(settings));
        // A newly built settings screen must show the state stored by the previous one.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch pushAgain = (Switch) again.findViewById(R.id.toggle_switch);
        assertEquals(!on, pushAgain.isChecked());
        pushAgain.setChecked(on);
        tap(pushAgain);
        assertEquals(on, com.igexin.sdk.PushManager.getInstance().isPushTurnedOn(again));
        // A third screen confirms that the restored state was stored as well.
        assertEquals(on, ((Switch) Robolectric.buildActivity(SettingActivity.class).setup().get()
                .findViewById(R.id.toggle_switch)).isChecked());
    }

    @Test
    public void sharesTheApp() throws Exception {
        SettingActivity settings = settings("13800170007");
        tap(settings.findViewById(R.id.share_friend));
        // Tapping wx_btn in the share dialog ends with the 分享成功 toast.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.wx_btn));
        idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logsOutAfterTheConfirm() throws Exception {
        SettingActivity settings = settings("13800170008");
        // Logging out after the confirm starts the login screen and clears both the in-memory
        // login info and the stored user.
        tap(settings.findViewById(R.id.logout));
        confirmDialog();
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertNull(RyApplication.getInstance().getLoginInfo());
        assertNull(new UserStore().loadUser(RuntimeEnvironment.getApplication()));
    }
}
