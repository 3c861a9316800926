package com.syletor.renyan.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.MainActivity;
import com.syletor.renyan.activities.NewGuideSlideActivity;
import com.syletor.renyan.fragments.HomeAlbumFragment;
import com.syletor.renyan.fragments.HomeCardFragment;
import com.syletor.renyan.fragments.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 6: the main screen after login (from the launcher with a stored user), its tabs and its
 * start-up work.
 */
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
        int cid = id(seed("cards", "uid", owner, "aid", aid, "text", name + "的卡片", "template", 1, "isNewType", 0), "cid");
        seed("selections", "cid", cid, "day", day);
        return aid;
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

    static void dump(View view, String indent) {
        String id = view.getId() != View.NO_ID && view.getId() > 0x7f000000
                ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + " vis=" + view.getVisibility() + " h=" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return (T) child;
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
        assertEquals("「首页言集25」", texts(albums, R.id.album_name).get(0));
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
        albumWithSelection(other, "人言言集", day(3));
        int tid = id(seed("punchCards", "name", "早起挑战", "coverBig", server.baseUrl() + "/img/p.png", "desc", ""), "id");
        seed("albums", "uid", other, "name", "早起打卡", "cover", server.baseUrl() + "/img/p.png", "tagMain", "打卡", "tagSub", "",
                "recommend", "", "about", "", "type", 1, "punchCardTid", tid, "status", 0, "payStatus", 1);
        seed("activities", "name", "首页活动", "picture", server.baseUrl() + "/img/a.png", "bigPicture", server.baseUrl() + "/img/a.png",
                "activityUrl", server.baseUrl() + "/share/a", "status", 0);
        MainActivity main = start("18702000003");
        tapTab(main, 1);
        dump(main.findViewById(R.id.fragment_container), "");
        tapTab(main, 2);
        dump(main.findViewById(R.id.fragment_container), "");
        tapTab(main, 3);
        dump(main.findViewById(R.id.fragment_container), "");
    }
}
