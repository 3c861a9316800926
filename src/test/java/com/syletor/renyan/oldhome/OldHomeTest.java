/*
 * Tests the older home screen MainContentActivity, plus KanKanActivity and RenyanActivity, against
 * the test server from AppTestBase. card and selectedCard write albums, cards and daily selections
 * straight into the server store before the screen under test is built, so what the screen loads
 * on start is known. Other tests drive the floating menu, the version-update dialog, poll
 * broadcasts, the back-twice exit and location requests. Several tear the page down early and then
 * check that no dialog or timer fires afterwards. Popups and dialogs are read through
 * Robolectric's shadows.
 */
package com.syletor.renyan.oldhome;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.CameraActivity;
import com.syletor.renyan.activities.CardDetailActivity;
import com.syletor.renyan.activities.GuideActivity;
import com.syletor.renyan.activities.KanKanActivity;
import com.syletor.renyan.activities.MainContentActivity;
import com.syletor.renyan.activities.RecommentActivity;
import com.syletor.renyan.activities.RenyanActivity;
import com.syletor.renyan.fragments.CommonCardsDetailFragment;
import com.syletor.renyan.fragments.UserContentFragment;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older home: MainContentActivity's pages and counts, KanKanActivity, RenyanActivity.
 */
public class OldHomeTest extends AppTestBase {

    /**
     * Password hash used for every sign-in in these tests.
     */
    private static final String MD5 = "e10adc3949ba59abbe56e057f20f883e";

    /** A text card by uid in an album of its own, as the app writes them. */
    private int card(int uid, String text, int template) {
        // Each card gets a fresh album of its own, owned by the same uid and named after the text,
        // with tagMain set and tagSub empty.
        Map<String, Object> album = new HashMap<>();
        album.put("uid", uid);
        album.put("name", text + "的言集");
        album.put("cover", "http://img.example/" + text + "-cover.jpg");
        album.put("tagMain", "生活");
        album.put("tagSub", "");
        Map<String, Object> card = new HashMap<>();
        // The card refers to the aid the server assigned when it seeded the album, so the album
        // has to be seeded first.
        card.put("aid", server.seed("albums", album).get("aid"));
        card.put("uid", uid);
        card.put("text", text);
        card.put("template", template);
        card.put("pictureBig", "http://img.example/" + text + ".jpg");
        card.put("pictureCut", "http://img.example/" + text + "-cut.jpg");
        // Returns the cid the server assigned to the card.
        return ((Number) server.seed("cards", card).get("cid")).intValue();
    }

    /** A text card by uid, picked for the daily selection. */
    private int selectedCard(int uid, String text) {
        // The card uses template 1, and the selection row records only its cid.
        int cid = card(uid, text, 1);
        Map<String, Object> selection = new HashMap<>();
        selection.put("cid", cid);
        server.seed("selections", selection);
        return cid;
    }

    @Test
    public void kanKanShowsTheDailySelectionAndItsCardOpensTheViewer() throws Exception {
        int uid = signIn("18703000001", MD5).getUser().getUid();
        selectedCard(uid, "看看之一");
        int cid = selectedCard(uid, "看看之二");
        KanKanActivity kanKan = Robolectric.buildActivity(KanKanActivity.class).setup().get();
        idle();
        ViewGroup frame = (ViewGroup) ((ViewGroup) kanKan.findViewById(R.id.player_view)).getChildAt(0);
        // The frame's second child holds the card text. The card seeded second is the one shown
        // first.
        assertEquals("看看之二", ((TextView) frame.getChildAt(1)).getText().toString());

        frame.performClick();
        Intent next = shadowOf(kanKan).getNextStartedActivity();
        assertEquals(CardDetailActivity.class.getName(), next.getComponent().getClassName());
        // The viewer gets the card list as a serializable extra. The tapped card is at index 0,
        // and the list holds at least both selections.
        List<Cards.CardsEntity> cards = (List<Cards.CardsEntity>) next.getSerializableExtra("cards");
        assertEquals(cid, cards.get(0).getCid());
        assertTrue(cards.size() >= 2);
    }

    private static View popupContent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void mainContentShowsItsPagesCountsAndDropDownListsAndOpensRenyan() throws Exception {
        int author = signIn("18703000003", MD5).getUser().getUid();
        // These cards belong to a second account, so the user signed in next can follow one of
        // their albums.
        for (int i = 0; i < 10; i++) card(author, "队列里的卡" + i, 1); // the whole queue page
        // From here on the screens are built for this second user, whose own two cards give the
        // count of 2 checked below.
        int uid = signIn("18703000002", MD5).getUser().getUid();
        Map<String, Object> follow = new HashMap<>();
        follow.put("uid", uid);
        // The aid of the author's first card found becomes the followed album, which gives the
        // follow list its single entry.
        follow.put("aid", server.records("cards").stream().filter(c -> ((Number) c.get("uid")).intValue() == author)
                .findFirst().get().get("aid"));
        follow.put("ownerUid", author);
        server.seed("subscribes", follow);
        card(uid, "我的第一张", 1);
        card(uid, "我的第二张", 1);
        Map<String, Object> section = new HashMap<>();
        section.put("name", "旧主页专题");
        section.put("type", 1);
        server.seed("topicSections", section);
        MainContentActivity main = Robolectric.buildActivity(MainContentActivity.class).setup().get();
        idle();

        // Only the signed-in user's two cards count, not the ten written by the other author.
        assertEquals("2", ((TextView) main.findViewById(R.id.card_count)).getText().toString());
        // content, daily selection, one page per topic section, tags; plus the two wrap-around pages
        ViewPager pager = (ViewPager) main.findViewById(R.id.play_pager);
        // Reading the table counts every seeded section; with exactly one section this is 3 + 1 +
        // 2 = 6.
        assertEquals(3 + server.records("topicSections").size() + 2, pager.getAdapter().getCount());

        // Each count block opens a popup. popupContent reads the latest popup window, so it is
        // read right after each click.
        main.findViewById(R.id.card_count_block).performClick();
        idle();
        assertEquals("最新发布", ((TextView) popupContent().findViewById(R.id.hint)).getText().toString());
        // my two cards and the loading footer
        assertEquals(3, ((RecyclerView) popupContent().findViewById(R.id.recycler)).getAdapter().getItemCount());
        main.findViewById(R.id.favor_count_block).performClick();
        idle();
        assertEquals("近期关注", ((TextView) popupContent().findViewById(R.id.hint)).getText().toString());
        // A single row: the one seeded follow.
        assertEquals(1, ((RecyclerView) popupContent().findViewById(R.id.recycler)).getAdapter().getItemCount());

        // the content page's player opens the big picture of its card
        View player = null;
        // The content page is found among the added fragments by type; if there are several, the
        // last one wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserContentFragment) player = f.getView().findViewById(R.id.player_view);
        }
        ((ViewGroup) player).getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Other screens can be started before it, so started intents are drained until the
        // RenyanActivity one.
        while (next != null && !RenyanActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertTrue(next.getStringExtra("big_picture") != null);
        // Building and setting up RenyanActivity from that intent checks only that it starts
        // without throwing.
        Robolectric.buildActivity(RenyanActivity.class, next).setup();
    }

    /**
     * Signs in with the phone, builds a fresh MainContentActivity, and idles once so its start-up
     * requests finish before returning.
     */
    private MainContentActivity openMainContent(String phone) throws Exception {
        signIn(phone, MD5);
        MainContentActivity main = Robolectric.buildActivity(MainContentActivity.class).setup().get();
        idle();
        return main;
    }

    /** The next screen main started, past the guide it opens on resume. */
    private static Intent opened(MainContentActivity main) {
        // Returns null when nothing but guide screens was started.
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && GuideActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        return next;
    }

    private static void menuItem(MainContentActivity main, int id) {
        // The trigger opens the floating menu. Advancing the main looper one second lets the
        // opening finish before the item is clicked, and two more seconds let the item's action
        // run.
        main.findViewById(R.id.trigger).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.floating_menu).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void floatingMenuOpensTheCameraAndTheRecommendations() throws Exception {
        MainContentActivity main = openMainContent("18703000004");
        menuItem(main, R.id.btn_shot);
        assertEquals(CameraActivity.class.getName(), opened(main).getComponent().getClassName());
        menuItem(main, R.id.btn_feedback);
        // The feedback item only toasts that the feature isn't available yet.
        assertEquals("功能暂未开通，敬请期待！", ShadowToast.getTextOfLatestToast());
        menuItem(main, R.id.btn_recomment);
        assertEquals(RecommentActivity.class.getName(), opened(main).getComponent().getClassName());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogUntilItIsIgnored() throws Exception {
        // A higher published version makes the start-up check offer an update. The finally block
        // restores 1.0 with 0 so later tests on the same server see no update.
        server.releaseVersion("99.0", 1);
        try {
            openMainContent("18703000005");
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 忽略此版本
            // Clearing the shadow's record means the next lookup only sees dialogs from the second
            // start, and the ignored version opens none.
            ShadowAlertDialog.reset();
            Robolectric.buildActivity(MainContentActivity.class).setup();
            idle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            server.releaseVersion("1.0", 0);
        }
    }

    /** Leaving the page before the version check answers: no update dialog opens on the closed page. */
    @Test
    public void leavingBeforeTheVersionCheckAnswersOpensNoUpdateDialog() throws Exception {
        signIn("18703000011", MD5);
        idle(); // the push client id the start registers
        server.releaseVersion("99.0", 1);
        // The server's private store field is read by reflection so the test can hold its monitor.
        java.lang.reflect.Field store = server.getClass().getDeclaredField("store");
        store.setAccessible(true);
        try {
            synchronized (store.get(server)) { // the server answers once the page is gone
                // The page is set up, paused, stopped and destroyed while the lock is held, and
                // only the idle after it lets the server's replies through.
                Robolectric.buildActivity(MainContentActivity.class).setup().pause().stop().destroy();
            }
            idle();
            // No update dialog may open for the destroyed page.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            server.releaseVersion("1.0", 0);
        }
    }

    /** The page asks for its location each second while in front, not while paused, and again on resume. */
    @Test
    public void locationIsAskedForOnlyWhileThePageIsInFront() throws Exception {
        signIn("18703000012", MD5);
        ActivityController<MainContentActivity> page = Robolectric.buildActivity(MainContentActivity.class).setup();
        idle();
        // The private locationClient is read by reflection so a counting listener can be added
        // next to the page's own.
        java.lang.reflect.Field client = MainContentActivity.class.getDeclaredField("locationClient");
        client.setAccessible(true);
        // A one-element array, so the lambda can increment the count.
        int[] fixes = {0};
        ((com.baidu.location.LocationClient) client.get(page.get())).registerLocationListener(location -> fixes[0]++);
        page.pause();
        // Three seconds while paused must bring no location fixes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, fixes[0]);
        page.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds in front, at one request per second, must bring at least three fixes.
        assertTrue(fixes[0] >= 3);
    }

    @Test
    public void aNewSystemMessageFromThePollShowsItsIcon() throws Exception {
        MainContentActivity main = openMainContent("18703000006");
        assertEquals(View.GONE, main.findViewById(R.id.sys_info).getVisibility());
        // what PollService broadcasts when the server holds a new system message
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("POLL_NEW_MSG_OTHER").putExtra("hasmsg", true));
        // The action and the hasmsg extra have to match what the page's receiver listens for;
        // after the idle, the system-message icon shows.
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.sys_info).getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainContentActivity main = openMainContent("18703000007");
        // The first back only toasts and leaves the page open; a second back straight after
        // finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Leaving the page (back twice) right after its first cards show: nothing of it runs later on. */
    @Test
    public void leavingRightAfterTheFirstCardsShowLeavesNothingRunning() throws Exception {
        // A card from another account gives the page something to show as soon as it starts.
        card(signIn("18703000010", MD5).getUser().getUid(), "刚出现的卡", 1);
        signIn("18703000009", MD5);
        ActivityController<MainContentActivity> page = Robolectric.buildActivity(MainContentActivity.class).setup();
        idle();
        // Two backs in a row finish the page, which is then driven to destroyed before the clock
        // is advanced.
        page.get().onBackPressed();
        page.get().onBackPressed();
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // past the page's 0.3 s and 2.5 s timers
        idle();
    }

    @Test
    public void aCardOfTheLatestListOpensItsDetail() throws Exception {
        int uid = signIn("18703000008", MD5).getUser().getUid();
        // openMainContent signs in with this same phone again, so the two seeded cards belong to
        // the user the page loads.
        card(uid, "最新之一", 1);
        card(uid, "最新之二", 1);
        MainContentActivity main = openMainContent("18703000008");
        main.findViewById(R.id.card_count_block).performClick();
        idle();
        RecyclerView list = (RecyclerView) popupContent().findViewById(R.id.recycler);
        // The popup's list is measured and laid out at 1080 by 1080 so that a view holder for
        // position 0 exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1080);
        // Tapping the first row's overlay puts the detail fragment into fragment_container, paging
        // over both cards.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.choose_overlay).performClick();
        idle();
        Fragment detail = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(detail instanceof CommonCardsDetailFragment);
        assertEquals(2, ((ViewPager) detail.getView().findViewById(R.id.cards_view_pager)).getAdapter().getCount());
    }
}
