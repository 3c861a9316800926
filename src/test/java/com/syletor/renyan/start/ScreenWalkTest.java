package com.syletor.renyan.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.ChatMainActivity;
import com.syletor.renyan.activities.LoginActivity;
import com.syletor.renyan.activities.MainActivity;
import com.syletor.renyan.activities.MyProfileActivity;
import com.syletor.renyan.activities.NewGuideSlideActivity;
import com.syletor.renyan.activities.SearchActivity;
import com.syletor.renyan.activities.WebActivity;
import com.syletor.renyan.signin.SignUpTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first screens on a phone of 360 by 740 dp, walked by touch from the launcher: each control
 * on the way has a size, lies on the screen and takes the touch at its centre.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends AppTestBase {

    @Test
    public void walksFromTheWelcomeScreenToTheMainScreensByTouch() throws Exception {
        signIn("13800190001", "e10adc3949ba59abbe56e057f20f883e"); // an account with password 123456
        Map<String, Object> event = new HashMap<>();
        event.put("name", "活动");
        event.put("picture", server.baseUrl() + "/img/a.png");
        event.put("activityUrl", server.baseUrl() + "/share/a");
        event.put("status", 0);
        server.seed("activities", event);
        SignUpTest.signOut();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = Robolectric.buildActivity(NewGuideSlideActivity.class, launcher).setup().get();
        Activity login = open(welcome, welcome.findViewById(R.id.try_on), LoginActivity.class);

        tap(login, login.findViewById(R.id.tel_register));
        tap(login, login.findViewById(R.id.get_key));
        tap(login, login.findViewById(R.id.back));
        tap(login, login.findViewById(R.id.forget_psd));
        tap(login, login.findViewById(R.id.next));
        login.onBackPressed();
        frames(login);
        shown(login, login.findViewById(R.id.login_weixin));
        ((EditText) login.findViewById(R.id.tel_num)).setText("13800190001");
        ((EditText) login.findViewById(R.id.psd)).setText("123456");
        Activity main = open(login, login.findViewById(R.id.login_btn), MainActivity.class);

        ViewGroup titles = (ViewGroup) main.findViewById(R.id.top_holder);
        for (int tab = 1; tab < titles.getChildCount(); tab++) {
            tap(main, titles.getChildAt(tab).findViewById(R.id.menu_title));
        }
        open(main, shownView(main.getWindow().getDecorView(), R.id.cover), WebActivity.class); // the event's cover
        tap(main, main.findViewById(R.id.trigger));
        open(main, main.findViewById(R.id.floating_menu).findViewById(R.id.message), ChatMainActivity.class);
        open(main, main.findViewById(R.id.me), MyProfileActivity.class);
        open(main, main.findViewById(R.id.top_bar).findViewById(R.id.search), SearchActivity.class);
    }

    /** Taps the control and starts the screen it opens, which must be the given one. */
    private static Activity open(Activity from, View control, Class<? extends Activity> screen) {
        tap(from, control);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, next).setup().get();
        frames(opened);
        return opened;
    }

    /**
     * Touches the control at its centre, as a finger would: it must have a size, lie on the
     * screen, and get the touch (no other view above it takes it).
     */
    private static void tap(Activity activity, View control) {
        String name = control.getResources().getResourceEntryName(control.getId());
        View root = activity.getWindow().getDecorView();
        int[] at = shown(activity, control);
        boolean[] reached = {false};
        View.OnTouchListener own = shadowOf(control).getOnTouchListener();
        control.setOnTouchListener((v, event) -> {
            reached[0] = true;
            return own != null && own.onTouch(v, event);
        });
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        control.setOnTouchListener(own);
        assertTrue(name + " takes the touch", reached[0]);
        frames(activity);
    }

    /** The first view with the id that is shown (the tabs' hidden pages hold the same ids). */
    private static View shownView(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownView(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** Checks that the control has a size and lies on the screen; gives its place in the window. */
    private static int[] shown(Activity activity, View control) {
        String name = control.getResources().getResourceEntryName(control.getId());
        View root = activity.getWindow().getDecorView();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        assertTrue(name + " is shown", control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
        assertTrue(name + " is on the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + control.getWidth() <= root.getWidth() && at[1] + control.getHeight() <= root.getHeight());
        return at;
    }

    /**
     * Lets the screen run for a second, drawing its frames: view animations (a page's
     * transition, the menu opening) advance only as they are drawn.
     */
    private static void frames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ViewGroup titles = (ViewGroup) root.findViewById(R.id.top_holder);
            if (titles != null) titles.computeScroll();
            root.draw(new Canvas(frame));
        }
        idle();
    }
}
