/*
 * Runs one Robolectric test from a plain main method and exits with 0 only when it passes,
 * printing each failure's stack trace. The test starts the server and publishes its address
 * through the renyan.server property before building the activity. It then drains the main looper,
 * so work posted during start-up has run. Finally it walks the decor view depth first, printing
 * each visible view's class, resource name and text, two spaces deeper per level, and then stops
 * the server.
 */
package com.syletor.renyan;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.RyServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: starts the server stand-in, then the launcher activity (or the activity
 * named by -Dactivity) under Robolectric, and prints the screen's view tree with its texts.
 */
public class AppStart {

    public static void main(String[] args) {
        // JUnitCore honours Screen's RunWith annotation, so the Android shadows exist only while
        // show runs.
        Result result = JUnitCore.runClasses(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {

        @Test
        public void show() throws Exception {
            RyServer server = RyServer.start();
            // Set before the activity is built, so anything reading the property while the
            // activity starts sees this address.
            System.setProperty("renyan.server", server.baseUrl());
            String name = System.getProperty("activity", "com.syletor.renyan.activities.NewGuideSlideActivity");
            // setup drives the activity through create, start and resume. asSubclass fails with
            // ClassCastException when the named class is not an Activity.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
            // Runs what the activity posted to the main looper during setup, so the printed tree
            // reflects it.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("server: " + server.baseUrl());
            System.out.println("screen: " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView(), "");
            server.stop();
        }

        private static void print(View view, String indent) {
            // A hidden or gone view is skipped together with its whole subtree.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Only ids above the app package's resource range get a name. NO_ID, framework ids and
            // ids made at run time print bare, since getResourceEntryName throws for ids it cannot
            // find.
            String id = view.getId() != View.NO_ID && view.getId() > 0x7f000000
                    ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
