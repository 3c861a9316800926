/*
 * Drives three picker screens that album creation opens for a result. Each is built directly from
 * an Intent carrying the extras a caller would pass, and its result code and extras are read back
 * through ShadowActivity. The static layout helper gives a RecyclerView a fixed 1080×1920 frame so
 * that it binds rows that can be clicked; the other album test classes reuse it.
 */
package com.syletor.renyan.albums;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.ChooseTagActivity;
import com.syletor.renyan.activities.ChooseTimeActivity;
import com.syletor.renyan.activities.SelectPunchTypeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sub-screens album creation opens for a result (tags, punch type, period).
 */
public class AlbumFormPickersTest extends AppTestBase {

    /**
     * RecyclerView creates its child views only during layout, so without this call getChildAt
     * returns null.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void chooseTagReturnsMainAndSubTag() {
        // Models a caller with no tag chosen yet: main is put as null and sub as empty.
        Intent intent = new Intent().putExtra("main", (String) null).putExtra("sub", "").putExtra("custom", false);
        ChooseTagActivity a = Robolectric.buildActivity(ChooseTagActivity.class, intent).setup().get();
        RecyclerView tags = (RecyclerView) a.findViewById(R.id.recycle_view);
        layout(tags);
        // Row index 1 is the one expected to yield the main tag 情感 asserted below.
        tags.getChildAt(1).performClick();
        ((EditText) a.findViewById(R.id.text_edit)).setText("周末");
        // The finish tap comes after the text is set, so the sub tag read back is 周末.
        a.findViewById(R.id.finish).performClick();
        idle();
        ShadowActivity s = shadowOf(a);
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        assertEquals("情感", s.getResultIntent().getStringExtra("main"));
        assertEquals("周末", s.getResultIntent().getStringExtra("sub"));
    }

    @Test
    public void selectPunchTypeReturnsTheServersPresetTag() throws Exception {
        Map<String, Object> tag = new HashMap<>();
        tag.put("name", "早起");
        tag.put("cover", "punch/early.jpg");
        // seed returns the stored record with its generated tid, which the result extras must
        // echo.
        int tid = ((Number) server.seed("punchTags", tag).get("tid")).intValue();
        // Signs in first, so the screen starts with a stored user.
        signIn("13800001001", "e14fcd72fc01736928c70c08a0328de5");
        SelectPunchTypeActivity a = Robolectric.buildActivity(SelectPunchTypeActivity.class, new Intent()).setup().get();
        // The screen's request completes off the main thread; idle waits until its answer has been
        // posted back and bound.
        idle();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.punch_type_list);
        layout(list);
        // Two items for one seeded tag: the adapter holds one more row besides the preset.
        assertEquals(2, list.getAdapter().getItemCount());
        // Child 0 is taken to be the seeded preset.
        list.getChildAt(0).performClick();
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(SelectPunchTypeActivity.MODE_PRESET, result.getIntExtra("mode", 0));
        assertEquals(tid, result.getIntExtra("tid", 0));
        assertEquals("早起", result.getStringExtra("name"));
    }

    @Test
    public void chooseTimeReturnsThePeriodAndRefusesZeroDays() {
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        long day = 24L * 3600 * 1000;
        // A fixed start instant keeps the expected end exact.
        long start = 1_800_000_000_000L;
        // A seven-day span goes in, so the count field must open showing 7.
        Intent intent = new Intent().putExtra("type", ChooseTimeActivity.UNIT_DAY_CODE)
                .putExtra("start", start).putExtra("end", start + 7 * day);
        ChooseTimeActivity a = Robolectric.buildActivity(ChooseTimeActivity.class, intent).setup().get();
        EditText count = (EditText) a.findViewById(R.id.count_text);
        assertEquals("7", count.getText().toString());

        // Zero days must be refused with a toast and the screen left open.
        count.setText("0");
        a.findViewById(R.id.confirm_button).performClick();
        idle();
        assertEquals("打卡时长不能为0", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // Ten days: end becomes start + 10 × 86,400,000 = start + 864,000,000, while start comes
        // back unchanged.
        count.setText("10");
        a.findViewById(R.id.confirm_button).performClick();
        idle();
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(start, result.getLongExtra("start", 0));
        assertEquals(start + 10 * day, result.getLongExtra("end", 0));
    }
}
