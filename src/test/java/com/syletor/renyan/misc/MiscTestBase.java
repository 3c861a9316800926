package com.syletor.renyan.misc;

import android.os.Looper;
import android.view.View;

import com.syletor.renyan.AppTestBase;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * ButterKnife's click listeners ignore a click until the main looper has run the re-enabling
 * message the previous click posted: taps run the looper after each click, and each test starts
 * and ends with clicks enabled (a message left queued is dropped with the test's looper).
 */
public abstract class MiscTestBase extends AppTestBase {

    @Before
    @After
    public void reenableClicks() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
