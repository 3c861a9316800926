package com.syletor.renyan.misc;

import android.os.Looper;
import android.view.View;

import com.syletor.renyan.AppTestBase;

import static org.robolectric.Shadows.shadowOf;

/**
 * ButterKnife's click listeners ignore a click until the main looper has run the re-enabling
 * message the previous click posted: taps run the looper after each click.
 */
public abstract class MiscTestBase extends AppTestBase {

    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
