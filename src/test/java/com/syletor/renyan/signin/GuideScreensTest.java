/*
 * Starts GuideActivity and UserAgreementActivity directly, as their manifest entries allow, and
 * checks what each shows. For the guide: its picture's resource id, that Back leaves it open, and
 * that only its confirm button closes it. For the agreement: the URL its WebView loads.
 */
package com.syletor.renyan.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.GuideActivity;
import com.syletor.renyan.activities.UserAgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The older screens nothing starts, started as the manifest declares them. */
public class GuideScreensTest extends AppTestBase {

    @Test
    public void guideShowsItsPictureAndClosesOnlyByConfirm() {
        // guide_flag 1 selects the picture asserted below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class).putExtra("guide_flag", 1);
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        // The shadow records which resource id the drawable was created from.
        assertEquals(R.mipmap.guide_floating_menu,
                shadowOf(((android.widget.ImageView) activity.findViewById(R.id.guide_src)).getDrawable()).getCreatedFromResId());
        // Back alone must not finish the guide.
        activity.onBackPressed();
        assertTrue(!activity.isFinishing());
        // ButterKnife's debounce flag is static; a click of an earlier test may have left it off.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // With the flag reset, this click is not swallowed and finishes the activity.
        activity.findViewById(R.id.guide_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userAgreementLoadsItsPage() {
        UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.web_view);
        // The WebView's shadow keeps the last URL passed to it.
        assertEquals("http://www.appvendor.example/agreement.html", shadowOf(web).getLastLoadedUrl());
    }
}
