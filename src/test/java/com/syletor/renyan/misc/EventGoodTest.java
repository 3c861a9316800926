/*
 * Robolectric tests drive the event page and the goods page against the test server inherited from
 * the base classes. Each test signs in, seeds records with server.seed, builds the activity from
 * an intent, then runs idle() so the page's network loads finish before anything is asserted.
 * Helpers upload generated PNGs to get picture addresses, seed goods, lay out recycler lists so
 * their rows exist for clicking, and read the page's own price view. Clicks are checked through
 * the intent of the next started activity, without opening the target screen.
 */
package com.syletor.renyan.misc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syletor.renyan.R;
import com.syletor.renyan.activities.ActivityDetailActivity;
import com.syletor.renyan.activities.ChatActivity;
import com.syletor.renyan.activities.CreateCardContentActivity;
import com.syletor.renyan.activities.CreateLongContentActivity;
import com.syletor.renyan.activities.DynamaticCardDetailActivity;
import com.syletor.renyan.activities.GoodDetailActivity;
import com.syletor.renyan.activities.MyProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.syletor.renyan.messages.MessageCentreTest.menuIntent;
import static org.robolectric.Shadows.shadowOf;

/**
 * An event page and goods pages, opened by the web page's bridge.
 */
public class EventGoodTest extends MiscTestBase {

    /**
     * Measures and lays out the list at exactly 1080 by 600 pixels. Without a layout pass a
     * RecyclerView has no child views, so getChildAt(0) would return null. The same list is
     * returned so calls can chain.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        return list;
    }

    @Test
    public void anEventListsItsCardsPagesOnAndOpensTheCardViewer() throws Exception {
        // The signed-in user's id becomes the owner of the seeded album and of every card.
        int uid = signIn("18708160101", "e14fcd72fc01736928c70c08a0328de5").getUser().getUid();
        Map<String, Object> event = new HashMap<>();
        event.put("name", "春天1870");
        event.put("status", 1);
        // The seeded event's generated id is the topic id that the cards and the page intent both
        // refer to.
        int tpid = ((Number) server.seed("activities", event).get("id")).intValue();
        // the app makes every album with a cover (请添加言集封面), and every card in an album
        Map<String, Object> album = new HashMap<>();
        album.put("uid", uid);
        album.put("name", "春天集");
        album.put("cover", picture("spring"));
        album.put("tagMain", "");
        album.put("tagSub", "");
        int aid = ((Number) server.seed("albums", album).get("aid")).intValue();
        // Twelve cards, two more than the page shows at first, so the next page holds the
        // remaining two.
        for (int i = 0; i < 12; i++) {
            Map<String, Object> card = new HashMap<>();
            card.put("uid", uid);
            card.put("aid", aid);
            card.put("text", "春天的第" + i + "张卡片");
            card.put("template", 1);
            card.put("activityId", tpid);
            server.seed("cards", card);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class)
                .putExtra("topicId", tpid).putExtra("name", "春天1870");
        ActivityDetailActivity page = Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
        idle();
        assertEquals("春天1870", ((TextView) page.findViewById(R.id.title)).getText().toString());
        RecyclerView cards = (RecyclerView) page.findViewById(R.id.card_views);
        // The first load holds 10 of the 12 cards. onRightRefresh fetches the next page, which
        // brings the adapter to 12.
        assertEquals(10, cards.getAdapter().getItemCount());
        page.onRightRefresh();
        idle();
        assertEquals(12, cards.getAdapter().getItemCount());

        // Clicking the first row starts the card viewer with the whole loaded list of 12 in the
        // cards extra, not just the clicked card.
        laidOut(cards).getChildAt(0).performClick();
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(DynamaticCardDetailActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(12, ((List<?>) viewer.getSerializableExtra("cards")).size());
    }

    @Test
    public void theEventsMenuOpensTheShortAndRichEditorsAndMyProfile() throws Exception {
        signIn("18708160103", "e14fcd72fc01736928c70c08a0328de5");
        // No event is seeded here, because only the menu is checked and not the page's content.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class)
                .putExtra("topicId", 1).putExtra("name", "春天");
        ActivityDetailActivity page = Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
        idle();
        // Each menu item is checked against the activity it should start, using the shared
        // menuIntent helper.
        menuIntent(page, R.id.publish, CreateCardContentActivity.class);
        menuIntent(page, R.id.publish_rich, CreateLongContentActivity.class);
        menuIntent(page, R.id.info, MyProfileActivity.class);
    }

    private static String picture(String key) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 20 by 20 ARGB bitmap compressed to PNG gives real image bytes for the upload.
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The bytes are sent with PUT to the test server's /img/ path under the given key.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/img/" + key).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(png.toByteArray());
        }
        // Reading the response code makes the connection send the body and wait for the server's
        // answer, so the picture is stored before its address is used.
        c.getResponseCode();
        // a picture address under the storage prefix is a signed one: it carries its signature
        return server.baseUrl() + "/img/" + key + "?sign=" + key;
    }

    /**
     * Seeds one good whose first picture doubles as its cover, so at least one picture must be
     * passed; with none, pictures[0] throws ArrayIndexOutOfBoundsException. The description is the
     * name followed by 的介绍, and the server's generated id is returned.
     */
    private static int item(String name, int price, String... pictures) {
        Map<String, Object> item = new HashMap<>();
        item.put("name", name);
        item.put("price", price);
        item.put("cover", pictures[0]);
        item.put("desc", name + "的介绍");
        item.put("pictures", Arrays.asList(pictures));
        return ((Number) server.seed("items", item).get("id")).intValue();
    }

    /** The screen's own price view, not a recommendation row's (the ids repeat there). */
    private static String price(GoodDetailActivity good) {
        // Only the direct children of the title's parent are scanned, so a price view inside a
        // recommendation row is never matched. The method returns null when that parent holds no
        // price view.
        ViewGroup page = (ViewGroup) good.findViewById(R.id.title).getParent();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == R.id.price) return ((TextView) page.getChildAt(i)).getText().toString();
        }
        return null;
    }

    /**
     * Opens the goods page for the given id and runs idle() so its data has loaded before the
     * caller asserts.
     */
    private static GoodDetailActivity good(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("id", id);
        GoodDetailActivity good = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        idle();
        return good;
    }

    @Test
    public void aGoodShowsPicturesAndRecommendationsContactsTheHelperAndShares() throws Exception {
        signIn("18708160102", "e14fcd72fc01736928c70c08a0328de5");
        // The cup gets two pictures and the pen gets one. The pen is seeded after the cup, so it
        // can appear among the cup's recommendations.
        int cup = item("杯子", 99, picture("cup1"), picture("cup2"));
        int pen = item("钢笔", 30, picture("pen1"));
        GoodDetailActivity good = good(cup);
        assertEquals("杯子", ((TextView) good.findViewById(R.id.title)).getText().toString());
        // A price of 99 is shown as ¥99.
        assertEquals("¥99", price(good));
        // The pager has one page per picture, so the cup has two.
        assertEquals(2, ((ViewPager) good.findViewById(R.id.viewpager)).getAdapter().getCount());
        RecyclerView recs = (RecyclerView) good.findViewById(R.id.recycler);
        assertTrue(recs.getAdapter().getItemCount() >= 1);

        // the server recommends the other goods, oldest first (only the pen, unless others seeded some)
        int first = pen;
        for (Map<String, Object> other : server.records("items")) {
            int id = ((Number) other.get("id")).intValue();
            if (id != cup) { first = id; break; }
        }
        // The first recommendation row must open another goods page for exactly that item.
        laidOut(recs).getChildAt(0).performClick();
        Intent rec = shadowOf(good).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), rec.getComponent().getClassName());
        assertEquals(first, rec.getIntExtra("id", 0));

        // The confirm button opens a chat that carries a fixed userId and the good's name.
        tap(good.findViewById(R.id.confirm));
        Intent chat = shadowOf(good).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("195160", chat.getStringExtra("userId"));
        assertEquals("杯子", chat.getStringExtra("itemName"));

        tap(good.findViewById(R.id.share));
        // Picasso hands its results over in batches, 200 ms after loading
        for (int i = 0; i < 10 && ShadowDialog.getLatestDialog() == null; i++) {
            idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A good page opened without an id says 商品不存在; tapping its confirm button then opens nothing, with no crash. */
    @Test
    public void confirmBeforeTheGoodLoadedDoesNothing() throws Exception {
        signIn("18708160104", "e14fcd72fc01736928c70c08a0328de5");
        // The intent has no id extra, so the page has no good to load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class);
        GoodDetailActivity good = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        idle();
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
        tap(good.findViewById(R.id.confirm));
        // getNextStartedActivity() returns null when nothing was started.
        assertNull(shadowOf(good).getNextStartedActivity());
    }
}
