package com.syletor.renyan.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.AlbumCardsActivity;
import com.syletor.renyan.activities.ChatMainActivity;
import com.syletor.renyan.activities.CreateCardContentActivity;
import com.syletor.renyan.activities.CreateLongContentActivity;
import com.syletor.renyan.activities.DynamaticCardDetailActivity;
import com.syletor.renyan.activities.MainActivity;
import com.syletor.renyan.activities.MyProfileActivity;
import com.syletor.renyan.activities.SearchActivity;
import com.syletor.renyan.activities.SysMessageMainActivity;
import com.syletor.renyan.activities.NewGuideSlideActivity;
import com.syletor.renyan.fragments.ActivitiesFragment;
import com.syletor.renyan.fragments.HomeAlbumFragment;
import com.syletor.renyan.fragments.HomeCardFragment;
import com.syletor.renyan.fragments.HomeFragment;
import com.syletor.renyan.fragments.PunchFragment;
import com.syletor.renyan.fragments.UserViewsFragment;
import com.syletor.renyan.rylogic.repositories.entities.Activities;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

import org.junit.Test;
import pl.droidsonroids.gif.GifImageView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen after login (from the launcher with a stored user), its tabs and its
 * start-up work.
 */
@SuppressWarnings("unchecked")
public class MainScreenTest extends AppTestBase {

    /** A stored user, the launcher's welcome screen, its try-on button, then the screen it starts. */
    private MainActivity start(String phone) throws Exception {
        signIn(phone, "e10adc3949ba59abbe56e057f20f883e");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = Robolectric.buildActivity(NewGuideSlideActivity.class, launcher).setup().get();
        welcome.findViewById(R.id.try_on).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        settle();
        return main;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
    }

    private static Map<String, Object> seed(String table, Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return server.seed(table, m);
    }

    private static int id(Map<String, Object> rec, String key) {
        return ((Number) rec.get(key)).intValue();
    }

    /** Another user's album with one text card picked as a selection of the given day. */
    private static int albumWithSelection(int owner, String name, int day) {
        String cover = server.baseUrl() + "/img/cover.png";
        int aid = id(seed("albums", "uid", owner, "name", name, "cover", cover, "coverSmall", cover, "tagMain", "生活",
                "tagSub", "", "recommend", "", "about", "", "type", 0, "status", 0, "payStatus", 1), "aid");
        int cid = id(seed("cards", "uid", owner, "aid", aid, "text", name + "的卡片", "template", 1, "isNewType", 0,
                "pictureCut", cover, "pictureBig", cover, "pictureSmall", cover), "cid");
        seed("selections", "cid", cid, "day", day);
        return aid;
    }

    /** Ten new cards of another user: the user tab's queue (the newest unseen cards) holds just these. */
    private static void newestCards(int owner, String album) {
        int aid = albumWithSelection(owner, album, day(9));
        for (int i = 0; i < 9; i++) {
            seed("cards", "uid", owner, "aid", aid, "text", "较早卡片", "template", 1, "isNewType", 0);
        }
    }

    private static int day(int back) {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - back * 86400000L)));
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
            List<Fragment> children = f.getChildFragmentManager().getFragments();
            for (int i = 0; children != null && i < children.size(); i++) {
                if (type.isInstance(children.get(i))) return (T) children.get(i);
            }
        }
        return null;
    }

    private static RecyclerView list(Fragment f) {
        return (RecyclerView) f.getView().findViewById(R.id.recycler);
    }

    /** Scrolls the list to its last item, which asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
    }

    private static void tapTab(MainActivity main, int tab) {
        ViewGroup titles = (ViewGroup) main.findViewById(R.id.top_holder);
        titles.getChildAt(tab).findViewById(R.id.menu_title).performClick();
        // Robolectric draws no frames: run the pager's scroll animation as drawing would
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            titles.computeScroll();
        }
        settle();
    }

    @Test
    public void opensOnTheAlbumFeedAndPagesTheAlbumsAndTheSelectedCards() throws Exception {
        int other = signIn("18702000002", "e10adc3949ba59abbe56e057f20f883e").getUser().getUid();
        for (int i = 1; i <= 25; i++) albumWithSelection(other, "首页言集" + i, i == 1 ? day(1) : day(0));
        MainActivity main = start("18702000001");
        HomeFragment home = fragment(main, HomeFragment.class);
        assertTrue(home.isVisible());
        assertEquals(0, ((ViewPager) home.getView().findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView albums = list(fragment(main, HomeAlbumFragment.class));
        assertTrue(texts(albums, R.id.album_name).contains("「首页言集25」"));
        int shown = albums.getAdapter().getItemCount();
        scrollToEnd(albums);
        assertTrue(albums.getAdapter().getItemCount() > shown);

        home.getView().findViewById(R.id.card_btn).performClick();
        settle();
        assertEquals(1, ((ViewPager) home.getView().findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView cards = list(fragment(main, HomeCardFragment.class));
        assertEquals("首页言集25的卡片", texts(cards, R.id.card_content).get(0));
        scrollToEnd(cards); // the next page is yesterday's selection
        scrollToEnd(cards);
        assertEquals("首页言集1的卡片", texts(cards, R.id.card_content).get(cards.getChildCount() - 1));
    }

    @Test
    public void eachTabShowsItsFeed() throws Exception {
        int other = signIn("18702000004", "e10adc3949ba59abbe56e057f20f883e").getUser().getUid();
        newestCards(other, "旧言集");
        albumWithSelection(other, "人言言集", day(3));
        int tid = id(seed("punchCards", "name", "早起挑战", "coverBig", server.baseUrl() + "/img/p.png", "desc", ""), "id");
        seed("albums", "uid", other, "name", "早起打卡", "cover", server.baseUrl() + "/img/p.png", "tagMain", "打卡", "tagSub", "",
                "recommend", "", "about", "", "type", 1, "punchCardTid", tid, "status", 0, "payStatus", 1);
        seed("activities", "name", "首页活动", "picture", server.baseUrl() + "/img/a.png", "bigPicture", server.baseUrl() + "/img/a.png",
                "activityUrl", server.baseUrl() + "/share/a", "status", 0);
        MainActivity main = start("18702000003");
        tapTab(main, 1);
        assertTrue(fragment(main, UserViewsFragment.class).isVisible());
        assertFalse(fragment(main, HomeFragment.class).isVisible());
        RecyclerView strip = (RecyclerView) main.findViewById(R.id.card_views);
        assertEquals("人言言集的卡片", texts(strip, R.id.card_content).get(0));
        tapTab(main, 2);
        PunchFragment punch = fragment(main, PunchFragment.class);
        assertTrue(punch.isVisible());
        assertEquals("「早起打卡」", texts(list(punch), R.id.album_name).get(0));
        tapTab(main, 3);
        ActivitiesFragment activities = fragment(main, ActivitiesFragment.class);
        assertTrue(activities.isVisible());
        ListView rows = (ListView) activities.getView().findViewById(R.id.recycler);
        assertEquals("首页活动", ((Activities.ActivitiesEntity) rows.getItemAtPosition(1)).getName());
    }

    private static String opened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void thumbnailsOpenTheCardViewerAndTheAlbumPage() throws Exception {
        int other = signIn("18702000006", "e10adc3949ba59abbe56e057f20f883e").getUser().getUid();
        int aid = albumWithSelection(other, "缩略言集", day(0));
        MainActivity main = start("18702000005");
        RecyclerView albums = list(fragment(main, HomeAlbumFragment.class));
        albums.getChildAt(texts(albums, R.id.album_name).indexOf("「缩略言集」")).performClick();
        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals(AlbumCardsActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(aid, album.getIntExtra("aid", 0));
        assertEquals(101, album.getShortExtra("page_status", (short) 0));
        assertFalse(Robolectric.buildActivity(AlbumCardsActivity.class, album).setup().get().isFinishing());

        HomeFragment home = fragment(main, HomeFragment.class);
        home.getView().findViewById(R.id.card_btn).performClick();
        settle();
        RecyclerView cards = list(fragment(main, HomeCardFragment.class));
        cards.getChildAt(0).performClick();
        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamaticCardDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("缩略言集的卡片", ((List<Cards.CardsEntity>) card.getSerializableExtra("cards")).get(0).getText());
        assertFalse(Robolectric.buildActivity(DynamaticCardDetailActivity.class, card).setup().get().isFinishing());
    }

    @Test
    public void avatarSearchAndEachFloatingMenuItemOpenTheirScreens() throws Exception {
        MainActivity main = start("18702000007");
        main.findViewById(R.id.me).performClick();
        assertEquals(MyProfileActivity.class.getName(), opened(main));
        settle();
        ((ViewGroup) main.findViewById(R.id.top_bar)).findViewById(R.id.search).performClick();
        assertEquals(SearchActivity.class.getName(), opened(main));
        settle();
        ViewGroup menu = (ViewGroup) main.findViewById(R.id.floating_menu);
        int[] items = {R.id.search, R.id.publish, R.id.publish_rich, R.id.info, R.id.sys_info, R.id.message};
        Class<?>[] screens = {SearchActivity.class, CreateCardContentActivity.class, CreateLongContentActivity.class,
                MyProfileActivity.class, SysMessageMainActivity.class, ChatMainActivity.class};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(R.id.trigger).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            menu.findViewById(items[i]).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(screens[i].getName(), opened(main));
        }
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogUntilItIsIgnored() throws Exception {
        server.releaseVersion("99.0", 1);
        try {
            MainActivity main = start("18702000008");
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 忽略此版本
            settle();
            assertFalse(dialog.isShowing());
            ShadowAlertDialog.reset();
            Robolectric.buildActivity(MainActivity.class).setup();
            idle();
            settle();
            assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            server.releaseVersion("1.0", 0);
        }
    }

    @Test
    public void unreadCardsOfFollowedAlbumsShowTheirCountOnTheUserTab() throws Exception {
        int other = signIn("18702000010", "e10adc3949ba59abbe56e057f20f883e").getUser().getUid();
        int me = signIn("18702000009", "e10adc3949ba59abbe56e057f20f883e").getUser().getUid();
        int aid = albumWithSelection(other, "关注言集", day(5));
        seed("cards", "uid", other, "aid", aid, "text", "第二张", "template", 1, "isNewType", 0);
        seed("subscribes", "uid", me, "aid", aid, "ownerUid", other);
        MainActivity main = start("18702000009");
        ViewGroup userTab = (ViewGroup) ((ViewGroup) main.findViewById(R.id.top_holder)).getChildAt(1);
        TextView hint = (TextView) userTab.findViewById(R.id.unread_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("2", hint.getText().toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = start("18702000011");
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        Thread.sleep(2100); // the app reads the wall clock
        main.onBackPressed(); // too late: counts as a first press again
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aManualVisitUnlocksTheUserTabWithItsGuideAndLaterStartsOpenThere() throws Exception {
        newestCards(signIn("18702000015", "e10adc3949ba59abbe56e057f20f883e").getUser().getUid(), "解锁言集");
        MainActivity main = start("18702000012");
        assertTrue(fragment(main, HomeFragment.class).isVisible());
        tapTab(main, 1);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertTrue(fragment(again, UserViewsFragment.class).isVisible());
        assertEquals(null, fragment(again, HomeFragment.class));
    }

    private static int guides(MainActivity main) {
        ViewGroup base = (ViewGroup) main.findViewById(R.id.base_layout);
        int n = 0;
        for (int i = 0; i < base.getChildCount(); i++) n += base.getChildAt(i) instanceof GifImageView ? 1 : 0;
        return n;
    }

    @Test
    public void theFirstMenuTapRemovesTheNavigationGuideForGood() throws Exception {
        MainActivity main = start("18702000013");
        assertEquals(1, guides(main));
        main.findViewById(R.id.trigger).performClick();
        assertEquals(0, guides(main));
        assertEquals(0, guides(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }
}
