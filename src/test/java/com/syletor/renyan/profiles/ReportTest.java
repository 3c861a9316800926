/*
 * Drives the report screen the way a user reaches it: a profile of another user is built, its
 * operation button clicked, and ReportActivity built from the intent that click started. Each test
 * signs in two accounts and keeps only the first one's uid, so the account signed in second
 * reports the first. It then picks a reason row and confirms. It waits until the server's
 * "reports" list grows, then checks the latest toast and the newest stored report. Row 1 sends a
 * listed type; row 5 also needs text typed into the field the fragment holds.
 */
package com.syletor.renyan.profiles;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.OtherProfileActivity;
import com.syletor.renyan.activities.ReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a user, from the report button of the user's profile. */
public class ReportTest extends AppTestBase {

    /** The report screen, from the user's profile (its operation button). */
    private ReportActivity open(int uid) {
        // The uid extra picks whose profile opens; setup() takes it through create, start and
        // resume so its views exist before the click.
        OtherProfileActivity profile = Robolectric.buildActivity(OtherProfileActivity.class,
                new Intent().putExtra("uid", uid)).setup().get();
        profile.findViewById(R.id.operation).performClick();
        // The click only queues an intent in the profile's shadow; building ReportActivity from
        // that intent carries over the extras the profile put there, so the report targets the
        // same uid.
        ActivityController<ReportActivity> c = Robolectric.buildActivity(ReportActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup();
        return c.get();
    }

    private void pick(ReportActivity a, int row) {
        ListView reasons = (ListView) a.findViewById(R.id.reasons);
        // performItemClick needs a row view; getView with a null convertView builds one from the
        // adapter. Position and id are both the row, and idle() lets the click's posted work run.
        reasons.performItemClick(reasons.getAdapter().getView(row, null, reasons), row, row);
        idle();
    }

    /** The first request of a test JVM may take longer than one idle(). */
    private void idleUntilReported(int count) {
        // Runs at most 10 idle() rounds and stops once the server holds count reports; if the
        // count is never reached the loop just ends and the assertions fail.
        for (int i = 0; i < 10 && server.records("reports").size() < count; i++) {
            idle();
        }
        // One more round after the record lands lets the response's callbacks, the toast and
        // finish, run.
        idle();
    }

    private Map<String, Object> lastReport() {
        List<Map<String, Object>> reports = server.records("reports");
        // Newest record; throws if the list is empty.
        return reports.get(reports.size() - 1);
    }

    @Test
    public void reportWithListedReason() throws Exception {
        int other = signIn("13800000011", "e14fcd72fc01736928c70c08a0328de5").getUser().getUid();
        signIn("13800000012", "e14fcd72fc01736928c70c08a0328de5");
        ReportActivity a = open(other);
        pick(a, 1);
        // Counted just before confirm, so the wait is for this test's report even when earlier
        // tests left reports behind.
        int before = server.records("reports").size();
        a.findViewById(R.id.confirm).performClick();
        idleUntilReported(before + 1);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // The stored uid may be any Number type, hence intValue().
        assertEquals(other, ((Number) lastReport().get("ruid")).intValue());
        assertEquals("广告骚扰", lastReport().get("type"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void reportWithOwnReason() throws Exception {
        int other = signIn("13800000013", "e14fcd72fc01736928c70c08a0328de5").getUser().getUid();
        signIn("13800000014", "e14fcd72fc01736928c70c08a0328de5");
        ReportActivity a = open(other);
        pick(a, 5);
        a.findViewById(R.id.confirm).performClick();
        idle();
        assertEquals("请输入举报原因", ShadowToast.getTextOfLatestToast());
        // The detail field has no id of its own; it is the first child of the R.id.fragment
        // container.
        EditText detail = (EditText) ((android.view.ViewGroup) a.findViewById(R.id.fragment)).getChildAt(0);
        detail.setText("冒充他人");
        // Counted after the refused first confirm, so only the second confirm's report is awaited.
        int before = server.records("reports").size();
        a.findViewById(R.id.confirm).performClick();
        idleUntilReported(before + 1);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertEquals("冒充他人", lastReport().get("text"));
    }
}
