package com.syletor.renyan.misc;

import android.os.Looper;
import android.view.View;

import com.syletor.renyan.AppTestBase;

import static org.robolectric.Shadows.shadowOf;

/**
 * A tap runs the main looper after the click, as the device does before the next tap: ButterKnife's
 * click listeners ignore a click until the message the previous click posted has run.
 */
public abstract class MiscTestBase extends AppTestBase {

    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
