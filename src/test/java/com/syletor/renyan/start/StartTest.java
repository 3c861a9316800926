/*
 * Starts NewGuideSlideActivity with the launch intent that the package manager resolves for this
 * package, then checks what the welcome screen shows, logs and opens. Each test builds its own
 * screen through launch(). The launch log is checked twice: first in the application's in-memory
 * register logs, then in the server's registerLogs records once idle() has let queued work run.
 * The second test turns the intent that the try-on click starts into a LoginActivity.
 */
package com.syletor.renyan.start;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.LoginActivity;
import com.syletor.renyan.activities.NewGuideSlideActivity;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.rylogic.repositories.entities.RegisterLog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app starts on its welcome screen from the manifest's launcher entry.
 */
public class StartTest extends AppTestBase {

    /**
     * Builds the welcome screen the way the launcher does: the package's launch intent goes to
     * Robolectric, and setup() takes the activity through its lifecycle to resumed.
     */
    private Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(NewGuideSlideActivity.class, launcher).setup().get();
    }

    @Test
    public void launcherShowsWelcomeAndLogsTheLaunch() {
        Activity welcome = launch();
        assertEquals("立即体验", ((TextView) welcome.findViewById(R.id.try_on)).getText().toString());
        boolean logged = false;
        // The flag turns true if any log has position "36", so the order of the logs and repeated
        // entries do not matter.
        for (RegisterLog log : RyApplication.getInstance().getRegisterLogs()) {
            logged |= "36".equals(log.getPosition());
        }
        assertTrue(logged);
        // Lets pending work finish, so that the launch log reaches the test server before its
        // records are read.
        idle();
        assertFalse(server.records("registerLogs").isEmpty());
    }

    @Test
    public void tryOnWithoutUserOpensLogin() {
        Activity welcome = launch();
        welcome.findViewById(R.id.try_on).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The click must both start LoginActivity and finish the welcome screen.
        assertTrue(welcome.isFinishing());
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertFalse(login.isFinishing());
    }
}
