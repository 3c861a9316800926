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
import com.syletor.renyan.activities.ChooseAlbumActivity;
import com.syletor.renyan.activities.CreateAlbumActivity;
import com.syletor.renyan.activities.CreateCardContentActivity;
import com.syletor.renyan.activities.SelectPunchTypeActivity;
import com.syletor.renyan.activities.AlbumCardsActivity;
import com.syletor.renyan.activities.MainActivity;
import com.syletor.renyan.activities.PunchProcessActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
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
 * Punch cards (daily check-in albums), from MainActivity's 习惯 tab.
 */
public class PunchTest extends AppTestBase {

    /**
     * Builds a record from alternating key and value arguments; for example, seed("t", "a", 1,
     * "b", 2) stores {a=1, b=2}. An odd count throws ArrayIndexOutOfBoundsException, and a
     * non-String key throws ClassCastException.
     */
    static Map<String, Object> seed(String table, Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return server.seed(table, m);
    }

    /**
     * Seeds a type 1 album tied to punch tag tid, running from begin to end in milliseconds,
     * tagged 打卡 and 早起, with payStatus 1. Returns the generated aid.
     */
    static int seedPunchAlbum(int uid, String name, int tid, long begin, long end) {
        String cover = server.baseUrl() + "/img/p.png";
        return ((Number) seed("albums", "uid", uid, "name", name, "cover", cover, "coverSmall", cover, "tagMain", "打卡",
                "tagSub", "早起", "about", "", "type", 1, "punchCardTid", tid, "beginTime", begin, "endTime", end,
                "status", 0, "payStatus", 1).get("aid")).intValue();
    }

    /** The launcher's welcome screen, 立即体验, the main screen, then its 习惯 tab (the third). */
    static PunchFragment habitTab() {
        // The launcher intent is resolved from the package manager, so the welcome screen starts
        // with the intent a home screen would send.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = Robolectric.buildActivity(NewGuideSlideActivity.class, launcher).setup().get();
        // The try_on tap starts the main screen, which is built from the intent that was started.
        welcome.findViewById(R.id.try_on).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        idle();
        ViewGroup titles = (ViewGroup) main.findViewById(R.id.top_holder);
        // Index 2 is the third title in the top strip, and its menu_title is what takes the click.
        titles.getChildAt(2).findViewById(R.id.menu_title).performClick();
        // The tab switch is scrolled in steps: 30 rounds of 50 ms, or 1.5 s of looper time, each
        // followed by computeScroll so the scroller advances.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            titles.computeScroll();
        }
        idle();
        // The tab is found by type among the attached fragments; the AssertionError means it never
        // loaded.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PunchFragment) return (PunchFragment) f;
        }
        throw new AssertionError("no 习惯 tab");
    }

    /**
     * Lays the tab's list out before returning, so its first rows exist.
     */
    static RecyclerView list(PunchFragment tab) {
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recycler);
        AlbumFormPickersTest.layout(list);
        return list;
    }

    /** Taps the named challenge in the 习惯 tab's strip. */
    static PunchTagDetailActivity openChallenge(String name) {
        PunchFragment tab = habitTab();
        // Row 0 of the tab holds the challenge strip, itself a RecyclerView that needs its own
        // layout.
        RecyclerView challenges = (RecyclerView) list(tab).getChildAt(0).findViewById(R.id.recycle_view);
        AlbumFormPickersTest.layout(challenges);
        // Only strip items bound in the 1080-wide layout are searched.
        for (int i = 0; i < challenges.getChildCount(); i++) {
            TextView t = (TextView) challenges.getChildAt(i).findViewById(R.id.text);
            if (name.equals(t.getText().toString())) {
                t.performClick();
                // follow also checks that the tap started PunchTagDetailActivity.
                return AlbumPageTest.follow(tab.getActivity(), PunchTagDetailActivity.class);
            }
        }
        throw new AssertionError("no " + name);
    }

    @Test
    public void habitTabListsChallengesAndPunchAlbums() throws Exception {
        // A challenge row belongs to its tag through tid.
        int tid = ((Number) seed("punchTags", "name", "读书", "cover", "").get("tid")).intValue();
        seed("punchCards", "tid", tid, "name", "百日读书", "coverBig", server.baseUrl() + "/img/b.png", "desc", "每天读一页");
        int uid = signIn("18707000121", AlbumPageTest.MD5).getUser().getUid();
        // A seven-day album: end = now + 7 × 86,400,000 = now + 604,800,000 ms.
        seedPunchAlbum(uid, "我的读书", tid, System.currentTimeMillis(), System.currentTimeMillis() + 7 * 86400000L);
        RecyclerView list = list(habitTab());
        RecyclerView challenges = (RecyclerView) list.getChildAt(0).findViewById(R.id.recycle_view);
        AlbumFormPickersTest.layout(challenges);
        boolean found = false;
        for (int i = 0; i < challenges.getChildCount(); i++) {
            // Scans every bound strip item instead of assuming a position.
            found |= "百日读书".equals(((TextView) challenges.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        assertEquals(true, found);
        // Row 1, after the strip, is the signed-in user's punch album, with its name in 「」
        // brackets.
        assertEquals("「我的读书」", ((TextView) list.getChildAt(1).findViewById(R.id.album_name)).getText().toString());
    }

    @Test
    public void challengeShowsItsCardsAndCreatesAPunchAlbumForIt() throws Exception {
        int tid = ((Number) seed("punchTags", "name", "跑步", "cover", "").get("tid")).intValue();
        String cover = server.baseUrl() + "/img/run.png";
        seed("punchCards", "tid", tid, "name", "晨跑挑战", "coverBig", cover, "desc", "每天跑三公里");
        // Another user's album and card under the same challenge give its detail screen something
        // to list.
        int other = signIn("18707000122", AlbumPageTest.MD5).getUser().getUid();
        int aid = seedPunchAlbum(other, "跑者", tid, System.currentTimeMillis(), System.currentTimeMillis() + 7 * 86400000L);
        AlbumPageTest.seedCard(other, aid, "跑了三公里", System.currentTimeMillis());
        // This later sign-in is the user who creates the album.
        int uid = signIn("18707000123", AlbumPageTest.MD5).getUser().getUid();

        PunchTagDetailActivity detail = openChallenge("晨跑挑战");
        assertEquals("晨跑挑战", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        RecyclerView cards = (RecyclerView) detail.findViewById(R.id.punch_content_list);
        // The other user's one card plus one extra row.
        assertEquals(1 + 1, cards.getAdapter().getItemCount());

        detail.findViewById(R.id.create_album).performClick();
        CreateAlbumActivity create = AlbumPageTest.follow(detail, CreateAlbumActivity.class);
        RecyclerView rows = CreateAlbumTest.form(create);
        ((EditText) rows.findViewById(R.id.album_name_edit)).setText("我的晨跑");
        create.findViewById(R.id.finish).performClick();
        idle();
        // get(0) throws if no album with that name was saved for this user.
        Map<String, Object> album = CreateAlbumTest.albumsOf(uid, "我的晨跑").get(0);
        // Created from a challenge, the album gets type 1, the challenge's tid and the tags 打卡 and
        // the challenge's name, none of which the test typed.
        assertEquals(1, album.get("type"));
        assertEquals(tid, album.get("punchCardTid"));
        assertEquals("打卡", album.get("tagMain"));
        assertEquals("晨跑挑战", album.get("tagSub"));
    }

    @Test
    public void calendarMarksCheckedInDaysAndListsADaysCards() throws Exception {
        // Times are relative to now: the album spans from three days back to four ahead. Cards
        // fall on day −3 and twice on day −2, one second apart, and none on day −1.
        long day = 86400000L;
        long now = System.currentTimeMillis();
        int uid = signIn("18707000124", AlbumPageTest.MD5).getUser().getUid();
        // tid 0 ties this album to no seeded challenge.
        int aid = seedPunchAlbum(uid, "早起打卡", 0, now - 3 * day, now + 4 * day);
        AlbumPageTest.seedCard(uid, aid, "第一天", now - 3 * day);
        AlbumPageTest.seedCard(uid, aid, "第二天早起", now - 2 * day);
        AlbumPageTest.seedCard(uid, aid, "第二天又写", now - 2 * day + 1000);
        AlbumCardsActivity page = AlbumPageTest.openMyAlbum();
        page.findViewById(R.id.album_punch_precess).performClick();
        PunchProcessActivity calendar = AlbumPageTest.follow(page, PunchProcessActivity.class);

        // Day −2 has cards, so it counts as a success day; day −1 has none, so it is no success
        // and is a fail day.
        assertEquals(true, calendar.new SuccessDayDecorator().shouldDecorate(CalendarDay.from(new java.util.Date(now - 2 * day))));
        assertEquals(false, calendar.new SuccessDayDecorator().shouldDecorate(CalendarDay.from(new java.util.Date(now - day))));
        assertEquals(true, calendar.new FailDayDecorator().shouldDecorate(CalendarDay.from(new java.util.Date(now - day))));
        RecyclerView cards = (RecyclerView) calendar.findViewById(R.id.recycle_view);
        assertEquals(1 + 1, cards.getAdapter().getItemCount()); // the first day opens selected

        MaterialCalendarView view = (MaterialCalendarView) calendar.findViewById(R.id.calendar_view);
        // Calling the listener directly stands in for the tap, selecting day −2 with its two
        // cards.
        calendar.onDateSelected(view, CalendarDay.from(new java.util.Date(now - 2 * day)), true); // a tap on the day
        idle();
        // The day's two cards plus one extra row.
        assertEquals(2 + 1, cards.getAdapter().getItemCount());
        calendar.onDateSelected(view, CalendarDay.from(new java.util.Date(now - day)), true);
        idle();
        // A day with no cards shows no_card_hint.
        assertEquals(android.view.View.VISIBLE, calendar.findViewById(R.id.no_card_hint).getVisibility());
    }

    @Test
    public void punchAlbumWithADepositStaysUnpaid() throws Exception {
        int tid = ((Number) seed("punchTags", "name", "背单词", "cover", "").get("tid")).intValue();
        seed("punchCards", "tid", tid, "name", "单词挑战", "coverBig", server.baseUrl() + "/img/w.png", "desc", "每天十个");
        int uid = signIn("18707000125", AlbumPageTest.MD5).getUser().getUid();
        PunchTagDetailActivity detail = openChallenge("单词挑战");
        detail.findViewById(R.id.create_album).performClick();
        CreateAlbumActivity create = AlbumPageTest.follow(detail, CreateAlbumActivity.class);
        ((EditText) CreateAlbumTest.form(create).findViewById(R.id.album_name_edit)).setText("单词本");
        // the deposit chooser's answer: 10 yuan by WeChat (no row of the form opens the chooser)
        shadowOf(create).callOnActivityResult(13, Activity.RESULT_OK, new Intent().putExtra("money", 1000).putExtra("channel", 1));
        create.findViewById(R.id.finish).performClick();
        idle();
        idle(); // the payment stand-in answers on the main looper
        Map<String, Object> album = CreateAlbumTest.albumsOf(uid, "单词本").get(0);
        // With a deposit, the album is saved with cash 1000 and payStatus 0, and the form does not
        // close.
        assertEquals(1000, album.get("cash"));
        assertEquals(0, album.get("payStatus"));
        assertEquals(false, create.isFinishing());
    }

    /** 创建言集 with the punch switch on: the saved punch album offers sharing; a card published as today's check-in shows in its calendar. */
    @Test
    public void punchAlbumFromTheFormTakesTodaysCheckIn() throws Exception {
        int uid = signIn("18707000128", AlbumPageTest.MD5).getUser().getUid();
        AlbumPageTest.seedAlbum(uid, "随笔", 0); // an album of mine already
        CreateAlbumActivity create = CreateAlbumTest.openFromProfileMenu();
        // Turning the switch on starts the punch type picker, which is answered with the custom
        // mode.
        CreateAlbumTest.form(create).findViewById(R.id.album_punch_switch).performClick();
        CreateAlbumTest.answer(create, new Intent().putExtra("mode", SelectPunchTypeActivity.MODE_CUSTOM)); // the punch type picker
        CreateAlbumTest.form(create).findViewById(R.id.picture_icon).performClick();
        CreateAlbumTest.answer(create, new Intent().putExtra("FILE_PATH", CreateAlbumTest.jpeg()));
        CreateAlbumTest.answer(create, new Intent().putExtra("save_file_path", CreateAlbumTest.jpeg()));
        RecyclerView rows = CreateAlbumTest.form(create);
        ((EditText) rows.findViewById(R.id.album_name_edit)).setText("每日一画");
        ((EditText) rows.findViewById(R.id.edit_view)).setText("每天画一张");
        rows.findViewById(R.id.tag_text_container).performClick();
        CreateAlbumTest.answer(create, new Intent().putExtra("main", "打卡").putExtra("sub", "画画"));
        // Row 5's text_container starts the period chooser, answered with a seven-day span
        // starting now.
        CreateAlbumTest.form(create).getChildAt(5).findViewById(R.id.text_container).performClick(); // 打卡时长
        long now = System.currentTimeMillis();
        CreateAlbumTest.answer(create, new Intent().putExtra("start", now).putExtra("end", now + 7 * 86400000L));
        create.findViewById(R.id.finish).performClick();
        idle();
        // Saving opens a dialog, and its negative button lets the form finish.
        android.app.AlertDialog offer = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        offer.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick(); // 跳过
        idle();
        assertEquals(true, create.isFinishing());

        AlbumCardsActivity page = AlbumPageTest.openMyAlbum(); // the newest: 每日一画
        // The punch button starts the card editor for this album.
        page.findViewById(R.id.punch_button).performClick();
        Activity editor = AlbumPageTest.follow(page, CreateCardContentActivity.class);
        ((EditText) editor.findViewById(R.id.text_content)).setText("今天画了猫");
        // Preview starts the album chooser for a result, which is built from that intent.
        editor.findViewById(R.id.preview_button).performClick();
        Activity chooser = Robolectric.buildActivity(ChooseAlbumActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        idle();
        RecyclerView albums = (RecyclerView) chooser.findViewById(R.id.recycler);
        AlbumFormPickersTest.layout(albums);
        albums.getChildAt(1).performClick(); // the newest album
        // The chooser's preview leads to the album page followed next.
        chooser.findViewById(R.id.preview).performClick();
        idle();
        AlbumCardsActivity shown = AlbumPageTest.follow(chooser, AlbumCardsActivity.class);
        shown.findViewById(R.id.album_punch_precess).performClick();
        RecyclerView cards = (RecyclerView) AlbumPageTest.follow(shown, PunchProcessActivity.class).findViewById(R.id.recycle_view);
        AlbumFormPickersTest.layout(cards);
        // The album began now, so its first day is today, which the calendar opens on; today's
        // card must head that day's list.
        assertEquals("今天画了猫", ((TextView) cards.getChildAt(0).findViewById(R.id.card_text)).getText().toString());
    }
}
