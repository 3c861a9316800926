package com.syletor.renyan.albums;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.CreateAlbumActivity;
import com.syletor.renyan.activities.MainActivity;
import com.syletor.renyan.activities.NewGuideSlideActivity;
import com.syletor.renyan.activities.PunchTagDetailActivity;
import com.syletor.renyan.fragments.PunchFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 11: punch cards (daily check-in albums), from MainActivity's 习惯 tab.
 */
public class PunchTest extends AppTestBase {

    static Map<String, Object> seed(String table, Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return server.seed(table, m);
    }

    static int seedPunchAlbum(int uid, String name, int tid, long begin, long end) {
        String cover = server.baseUrl() + "/img/p.png";
        return ((Number) seed("albums", "uid", uid, "name", name, "cover", cover, "coverSmall", cover, "tagMain", "打卡",
                "tagSub", "早起", "about", "", "type", 1, "punchCardTid", tid, "beginTime", begin, "endTime", end,
                "status", 0, "payStatus", 1).get("aid")).intValue();
    }

    /** The launcher's welcome screen, 立即体验, the main screen, then its 习惯 tab (the third). */
    static PunchFragment habitTab() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = Robolectric.buildActivity(NewGuideSlideActivity.class, launcher).setup().get();
        welcome.findViewById(R.id.try_on).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        idle();
        ViewGroup titles = (ViewGroup) main.findViewById(R.id.top_holder);
        titles.getChildAt(2).findViewById(R.id.menu_title).performClick();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            titles.computeScroll();
        }
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PunchFragment) return (PunchFragment) f;
        }
        throw new AssertionError("no 习惯 tab");
    }

    static RecyclerView list(PunchFragment tab) {
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recycler);
        AlbumFormPickersTest.layout(list);
        return list;
    }

    @Test
    public void habitTabListsChallengesAndPunchAlbums() throws Exception {
        int tid = ((Number) seed("punchTags", "name", "读书", "cover", "").get("tid")).intValue();
        seed("punchCards", "tid", tid, "name", "百日读书", "coverBig", server.baseUrl() + "/img/b.png", "desc", "每天读一页");
        int uid = signIn("18707000121", AlbumPageTest.MD5).getUser().getUid();
        seedPunchAlbum(uid, "我的读书", tid, System.currentTimeMillis(), System.currentTimeMillis() + 7 * 86400000L);
        RecyclerView list = list(habitTab());
        RecyclerView challenges = (RecyclerView) list.getChildAt(0).findViewById(R.id.recycle_view);
        AlbumFormPickersTest.layout(challenges);
        boolean found = false;
        for (int i = 0; i < challenges.getChildCount(); i++) {
            found |= "百日读书".equals(((TextView) challenges.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        assertEquals(true, found);
        assertEquals("「我的读书」", ((TextView) list.getChildAt(1).findViewById(R.id.album_name)).getText().toString());
    }

    @Test
    public void challengeShowsItsCardsAndCreatesAPunchAlbumForIt() throws Exception {
        int tid = ((Number) seed("punchTags", "name", "跑步", "cover", "").get("tid")).intValue();
        String cover = server.baseUrl() + "/img/run.png";
        seed("punchCards", "tid", tid, "name", "晨跑挑战", "coverBig", cover, "desc", "每天跑三公里");
        int other = signIn("18707000122", AlbumPageTest.MD5).getUser().getUid();
        int aid = seedPunchAlbum(other, "跑者", tid, System.currentTimeMillis(), System.currentTimeMillis() + 7 * 86400000L);
        AlbumPageTest.seedCard(other, aid, "跑了三公里", System.currentTimeMillis());
        int uid = signIn("18707000123", AlbumPageTest.MD5).getUser().getUid();

        PunchFragment tab = habitTab();
        RecyclerView challenges = (RecyclerView) list(tab).getChildAt(0).findViewById(R.id.recycle_view);
        AlbumFormPickersTest.layout(challenges);
        View: {
            for (int i = 0; i < challenges.getChildCount(); i++) {
                TextView t = (TextView) challenges.getChildAt(i).findViewById(R.id.text);
                if ("晨跑挑战".equals(t.getText().toString())) {
                    t.performClick();
                    break View;
                }
            }
            throw new AssertionError("no 晨跑挑战");
        }
        PunchTagDetailActivity detail = AlbumPageTest.follow(tab.getActivity(), PunchTagDetailActivity.class);
        assertEquals("晨跑挑战", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        RecyclerView cards = (RecyclerView) detail.findViewById(R.id.punch_content_list);
        assertEquals(1 + 1, cards.getAdapter().getItemCount());

        detail.findViewById(R.id.create_album).performClick();
        CreateAlbumActivity create = AlbumPageTest.follow(detail, CreateAlbumActivity.class);
        RecyclerView rows = CreateAlbumTest.form(create);
        ((EditText) rows.findViewById(R.id.album_name_edit)).setText("我的晨跑");
        create.findViewById(R.id.finish).performClick();
        idle();
        Map<String, Object> album = CreateAlbumTest.albumsOf(uid, "我的晨跑").get(0);
        assertEquals(1, album.get("type"));
        assertEquals(tid, album.get("punchCardTid"));
        assertEquals("打卡", album.get("tagMain"));
        assertEquals("晨跑挑战", album.get("tagSub"));
    }
}
