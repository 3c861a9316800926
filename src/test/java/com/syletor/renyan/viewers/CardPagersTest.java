/*
 * Drives the app's card pager screens against the test server the base class provides. Helpers
 * seed albums, cards and selections, search the view tree for lists and text views, tap list
 * items, turn started intents into new activities, and swipe or touch the pager. Most tests open a
 * pager from the home feed through openFeedPager, act through the floating menu, swipes or card
 * buttons, and then check toasts and the server's records. The fields seeded and viewer carry the
 * seeded ids and the viewer's uid from the setup helpers to the assertions, so a helper that sets
 * them must run first.
 */
package com.syletor.renyan.viewers;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.widget.VideoView;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.CardDetailActivity;
import com.syletor.renyan.activities.DynamaticCardDetailActivity;
import com.syletor.renyan.activities.AlbumCardsActivity;
import com.syletor.renyan.activities.CardCommentActivity;
import com.syletor.renyan.activities.CommonCardsDetailActivity;
import com.syletor.renyan.activities.ImageDetailActivity;
import com.syletor.renyan.activities.KanKanActivity;
import com.syletor.renyan.activities.MainActivity;
import com.syletor.renyan.activities.MyStoreActivity;
import com.syletor.renyan.activities.StoreCardsDetailActivity;
import com.syletor.renyan.activities.VideoBrowseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The card pagers, opened from the feeds, an album and the collection. */
public class CardPagersTest extends AppTestBase {

    /**
     * Turns alternating key/value arguments into one row and seeds it. kv must have even length
     * with String keys, or the cast or kv[i + 1] throws, and a repeated key keeps its last value.
     * Callers read generated ids such as aid or cid from the returned map.
     */
    static Map<String, Object> seed(String table, Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return server.seed(table, m);
    }

    /** An album of owner with two cards; returns {aid, cid1, cid2}. */
    static int[] album(int owner, String name, String t1, String t2) {
        // The album is seeded first so that its aid can go into each card row. Cover, tags and
        // type are the same for every album.
        int aid = ((Number) seed("albums", "uid", owner, "name", name, "cover", "cover.jpg", "tagMain", "生活", "tagSub", "", "type", 0)
                .get("aid")).intValue();
        int[] out = {aid, 0, 0};
        String[] texts = {t1, t2};
        // Card i gets text t1 then t2 and pictures c0.jpg then c1.jpg, so out becomes {aid, cid of
        // t1's card, cid of t2's card}.
        for (int i = 0; i < 2; i++) {
            out[i + 1] = ((Number) seed("cards", "uid", owner, "aid", aid, "type", 0, "text", texts[i], "tag", "生活",
                    "template", 1, "pictureBig", "c" + i + ".jpg", "pictureCut", "c" + i + ".jpg", "pictureSmall", "c" + i + ".jpg", "level", 1, "isNewType", 0)
                    .get("cid")).intValue();
        }
        return out;
    }

    /**
     * Walks depth-first in child order and adds the root itself when it matches. Results come in
     * pre-order, so texts() lists text in tree order and tests can match it with startsWith.
     */
    static List<View> find(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
        return out;
    }

    /**
     * Joins the text of every TextView in the whole window, each followed by '|'.
     */
    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Clicks the item of a list showing text, as the user taps a card. */
    static void tap(RecyclerView list, String text) {
        tap(list, text, 0);
    }

    /** Clicks the view with this id (0: the item itself) in the item of a list showing text. */
    static void tap(RecyclerView list, String text, int id) {
        // measure(0, 0) and a fixed 1080x1920 layout make the list lay out its children, so
        // getChildAt sees items. Only the items that are laid out inside that box are searched.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // Matches the whole text exactly, not a substring, and the first item holding a match
            // is the one clicked.
            for (View t : find(item, TextView.class, new ArrayList<>())) {
                if (text.equals(((TextView) t).getText().toString())) {
                    (id == 0 ? item : item.findViewById(id)).performClick();
                    return;
                }
            }
        }
        // Reached when no laid-out item shows the text, including when the matching item lies
        // beyond the laid-out area.
        throw new AssertionError("no item shows " + text);
    }

    /** Follows the intent the screen started into the started screen. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so a second follow from the same
        // screen sees the next one. If nothing was started, next is null and the line below
        // throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // visible() attaches the window so that views are laid out before tests read them, and
        // idle() lets the new screen's queued work, such as loading, finish.
        T screen = Robolectric.buildActivity(type, next).setup().visible().get();
        idle();
        return screen;
    }

    /** Drags the top card of the pager sideways (dx > 0: right = spread, < 0: left = discard). */
    static void swipe(View pager, float dx) {
        // Presses at (540, 900), makes ten moves 1 ms apart that each add a tenth of dx, then
        // lifts at 540 + dx. With dx 700 the moves step 70 px out to x 1240. The events go
        // straight to the pager, not through the window.
        long t = android.os.SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 540, 900, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i, android.view.MotionEvent.ACTION_MOVE, 540 + dx * i / 10, 900, 0));
        }
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 11, android.view.MotionEvent.ACTION_UP, 540 + dx, 900, 0));
        // Runs two seconds of main-looper time, so that animations and posted callbacks started by
        // the release can run out before the checks.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        idle();
    }

    /**
     * Counts the rows of table whose key equals value. The key must be present and numeric in
     * every row, or the cast throws.
     */
    static int count(String table, String key, int value) {
        int n = 0;
        for (Map<String, Object> r : server.records(table)) if (((Number) r.get(key)).intValue() == value) n++;
        return n;
    }

    /**
     * The password string every test account signs in with.
     */
    static final String PSD = "e10adc3949ba59abbe56e057f20f883e";
    /** aid, cid1, cid2 of the album openFeedPager seeded, and the viewer's uid. */
    int[] seeded;
    /**
     * Uid of the signed-in viewer. The tests filter the server's records by it to pick out this
     * viewer's rows.
     */
    int viewer;

    /** Owner writes an album of two cards, both in the daily selection (seeded); viewer signs in. */
    void seedDailySelection(String owner, String viewerPhone, String prefix) throws Exception {
        // The owner signs in first so that its uid can own the album. The viewer signs in after
        // the owner.
        int ownerUid = signIn(owner, PSD).getUser().getUid();
        seeded = album(ownerUid, prefix + "言集", prefix + "第一张", prefix + "第二张");
        // Both cards go into the selections table, so the daily selection holds the two of them.
        seed("selections", "cid", seeded[1]);
        seed("selections", "cid", seeded[2]);
        viewer = signIn(viewerPhone, PSD).getUser().getUid();
    }

    /** Owner writes an album of two cards, both in the daily selection; viewer taps the newer one in the home feed. */
    DynamaticCardDetailActivity openFeedPager(String owner, String viewerPhone, String prefix) throws Exception {
        seedDailySelection(owner, viewerPhone, prefix);
        // Built without an intent; idle() lets the home feed load before it is searched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView feed = null;
        // Keeps the last RecyclerView whose adapter is a CardThumbAdapter. If there is none, feed
        // stays null and tap throws.
        for (View v : find(main.getWindow().getDecorView(), RecyclerView.class, new ArrayList<>())) {
            if (((RecyclerView) v).getAdapter() instanceof com.syletor.renyan.adapter.CardThumbAdapter) feed = (RecyclerView) v;
        }
        // Taps the second card, so the pager opens on it and the tests expect seeded[2] as the
        // card acted on.
        tap(feed, prefix + "第二张");
        return follow(main, DynamaticCardDetailActivity.class);
    }

    /** Opens the floating menu and taps the item with this id. */
    static void menu(Activity screen, int item) {
        // Opens the menu through trigger, then waits two seconds of looper time so that it has
        // opened before the item is clicked. The second wait lets the item's action, toast or
        // dialog settle.
        screen.findViewById(R.id.trigger).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        screen.findViewById(item).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        idle();
    }

    /** The card the pager opened on (its first child). */
    static ViewGroup topCard(Activity screen) {
        // Takes child 0 of the pager as the card on top, the one the pager opened on.
        return (ViewGroup) ((ViewGroup) screen.findViewById(R.id.frame_view_pager)).getChildAt(0);
    }

    /** The view with this id on the card on top. */
    static View top(Activity screen, int id) {
        return topCard(screen).findViewById(id);
    }

    /**
     * Joins the text of every TextView under root in tree order, each followed by '|'.
     */
    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        for (View v : find(root, TextView.class, new ArrayList<>())) sb.append(((TextView) v).getText()).append('|');
        return sb.toString();
    }

    /** The daily selection opens the pager at the tapped card; a right swipe spreads it and shows the next card. */
    @Test
    public void feedPagerSwipesThroughTheCards() throws Exception {
        DynamaticCardDetailActivity pager = openFeedPager("18704000071", "18704000072", "滑动");
        // The pager opened on the tapped second card; the card's first texts are its own text and
        // then the album name.
        assertTrue(texts(topCard(pager)).startsWith("滑动第二张|滑动言集|"));
        // A 700 px drag to the right spreads the top card, after which the pager stands at item 1
        // and shows the first card.
        swipe(pager.findViewById(R.id.frame_view_pager), 700);
        assertEquals(1, ((com.syletor.renyan.views.frameviewpager.FrameViewPager) pager.findViewById(R.id.frame_view_pager)).getCurrentItem());
        assertTrue(texts(pager).contains("滑动第一张|滑动言集|"));
        assertFalse(texts(pager).contains("滑动第二张"));
        // The viewer's spread row names the second card with op_type 1. The left-swipe test
        // expects op_type 2 instead.
        Map<String, Object> spread = server.records("spreads").stream()
                .filter(r -> ((Number) r.get("uid")).intValue() == viewer).findFirst().get();
        assertEquals(seeded[2], ((Number) spread.get("cid")).intValue());
        assertEquals(1, ((Number) spread.get("op_type")).intValue());
    }

    /** A touch the pager receives at the middle of view (dy lower), at time t. */
    static void touch(View pager, View view, long t, int action, float dy) {
        // Converts the view's window position into pager coordinates by subtracting the pager's
        // origin, then aims at the view's centre plus dy. For example, a 100x40 view at (300, 500)
        // in a pager at (0, 60) with dy 20 gets (350, 480).
        int[] at = new int[2], origin = new int[2];
        view.getLocationInWindow(at);
        pager.getLocationInWindow(origin);
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action,
                at[0] - origin[0] + view.getWidth() / 2f, at[1] - origin[1] + view.getHeight() / 2f + dy, 0));
    }

    /** A slow downward drag that starts on the card's view count, then a tap on it: the count still opens its map page. */
    @Test
    public void cardButtonStillOpensAfterAVerticalDragOnTheCard() throws Exception {
        DynamaticCardDetailActivity pager = openFeedPager("18704190001", "18704190002", "拖动");
        View cards = pager.findViewById(R.id.frame_view_pager);
        // An exact 1080x1920 measure and layout give the card's children real positions, so
        // touch() hits the centre of the count.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 1920);
        View count = top(pager, R.id.viewed_count_holder); // the card's topmost button
        long t = android.os.SystemClock.uptimeMillis();
        touch(cards, count, t, android.view.MotionEvent.ACTION_DOWN, 0);
        // Five moves one second apart, each 20 px lower than the last, then a release 100 px below
        // the start: a slow vertical drag that must not count as a click.
        for (int i = 1; i <= 5; i++) touch(cards, count, t + i * 1000, android.view.MotionEvent.ACTION_MOVE, 20 * i);
        touch(cards, count, t + 6000, android.view.MotionEvent.ACTION_UP, 100);
        idle();
        // The drag must not start any screen.
        assertEquals(null, shadowOf(pager).getNextStartedActivity());
        // A quick press and release 50 ms apart at the unshifted centre is a tap, and it must now
        // open WebActivity. The null check turns a missing intent into an assertion failure
        // instead of an exception.
        touch(cards, count, t + 7000, android.view.MotionEvent.ACTION_DOWN, 0);
        touch(cards, count, t + 7050, android.view.MotionEvent.ACTION_UP, 0);
        idle();
        Intent next = shadowOf(pager).getNextStartedActivity();
        assertEquals(com.syletor.renyan.activities.WebActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** The floating menu collects the card and follows its album; a second tap unfollows. */
    @Test
    public void feedPagerCollectsAndFollows() throws Exception {
        DynamaticCardDetailActivity pager = openFeedPager("18704000073", "18704000074", "收藏");
        // Collecting and then following leaves one favourite and one subscribe row for the viewer,
        // and the subscribe row points at the seeded album.
        menu(pager, R.id.collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("favorites", "uid", viewer));
        menu(pager, R.id.subscribe);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("subscribes", "uid", viewer));
        assertEquals(seeded[0], ((Number) server.records("subscribes").stream()
                .filter(r -> ((Number) r.get("uid")).intValue() == viewer).findFirst().get().get("aid")).intValue());
        // A second tap on subscribe toggles it off and removes the viewer's subscribe row.
        menu(pager, R.id.subscribe);
        assertEquals(0, count("subscribes", "uid", viewer));
    }

    /** Sharing from the menu goes to the chosen platform and is recorded on the server. */
    @Test
    public void feedPagerSharesTheCard() throws Exception {
        DynamaticCardDetailActivity pager = openFeedPager("18704000075", "18704000076", "分享");
        menu(pager, R.id.share);
        // The share item opens a dialog in which wx_btn picks the platform. idle() then lets the
        // share record reach the server.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.wx_btn).performClick();
        idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> share = server.records("shares").stream()
                .filter(r -> ((Number) r.get("uid")).intValue() == viewer).findFirst().get();
        // The share row's objid is the card the pager shows, the second seeded card.
        assertEquals(seeded[2], ((Number) share.get("objid")).intValue());
    }

    /** On a card page: the comment count opens the card's comments, the picture the image viewer, which saves it. */
    @Test
    public void cardPageOpensCommentsAndPicture() throws Exception {
        DynamaticCardDetailActivity pager = openFeedPager("18704000077", "18704000078", "打开");
        top(pager, R.id.comment_holder).performClick();
        Intent comments = shadowOf(pager).getNextStartedActivity();
        assertEquals(CardCommentActivity.class.getName(), comments.getComponent().getClassName());
        // The comments screen is checked only through its intent and is not started. The default
        // of -1 makes a missing cid extra fail.
        assertEquals(seeded[2], comments.getIntExtra("cid", -1));

        // The comments intent was already taken above, so follow sees the image viewer's intent.
        top(pager, R.id.card_image).performClick();
        ImageDetailActivity viewer = follow(pager, ImageDetailActivity.class);
        ImageView image = (ImageView) viewer.findViewById(R.id.image_detail);
        assertNotNull(image.getDrawable());
        // A long press offers 保存图片 / 取消; the first saves the picture.
        ContextMenuBuilder menu = new ContextMenuBuilder(viewer);
        image.createContextMenu(menu);
        assertEquals("保存图片", menu.getItem(0).getTitle().toString());
        menu.performItemAction(menu.getItem(0), 0);
        // The picture is written to a renyan folder under the public Pictures directory. Exactly
        // one non-empty file is expected, so a file already present there changes the count.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "renyan").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片已保存"));
    }

    /** The album name on a card page opens the album; a tapped card opens in the album pager, which collects and follows. */
    @Test
    public void albumOpensItsCardsInThePager() throws Exception {
        CommonCardsDetailActivity cards = openAlbumPager("18704000079", "18704000080", "言集页");
        // The first card, tapped in the album list, stands at index 1 of the album pager.
        assertEquals(1, ((android.support.v4.view.ViewPager) cards.findViewById(R.id.cards_view_pager)).getCurrentItem());
        assertTrue(texts(cards).contains("言集页第一张|言集页言集|"));
        menu(cards, R.id.collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The favourite's cid is seeded[1], the first card, which is the one shown here.
        assertEquals(seeded[1], ((Number) server.records("favorites").stream()
                .filter(r -> ((Number) r.get("uid")).intValue() == viewer).findFirst().get().get("cid")).intValue());
        // In this pager the follow item has the id publisher, not subscribe.
        menu(cards, R.id.publisher);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("subscribes", "uid", viewer));
    }

    /** A card collected in the pager opens from the collection; deleting it there removes it on the server. */
    @Test
    public void collectionOpensAndRemovesTheCard() throws Exception {
        DynamaticCardDetailActivity pager = openFeedPager("18704000081", "18704000082", "收藏页");
        menu(pager, R.id.collect);
        // The collection screen is built after the collect, so the favourite is already on the
        // server when the screen loads.
        MyStoreActivity store = Robolectric.buildActivity(MyStoreActivity.class).setup().visible().get();
        idle();
        RecyclerView list = (RecyclerView) store.findViewById(R.id.cards);
        tap(list, "收藏页第二张");
        StoreCardsDetailActivity cards = follow(store, StoreCardsDetailActivity.class);
        assertTrue(texts(cards).startsWith("收藏页第二张|收藏页言集|"));
        // Finishes the detail screen; store is the screen the rest of the test acts on.
        cards.finish();

        // choose puts the list into selection mode. The item's choose_overlay then marks the card,
        // and delete followed by the dialog's positive button removes it.
        store.findViewById(R.id.choose).performClick();
        idle();
        tap(list, "收藏页第二张", R.id.choose_overlay);
        store.findViewById(R.id.delete).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, count("favorites", "uid", viewer));
    }

    /** A rich card from the feed lists its text, picture and video rows; the video row plays in the player over its cover. */
    @Test
    public void richCardListsItsRowsAndPlaysTheVideo() throws Exception {
        int owner = signIn("18704000083", PSD).getUser().getUid();
        int aid = ((Number) seed("albums", "uid", owner, "name", "长文言集", "cover", "cover.jpg", "tagMain", "生活", "tagSub", "", "type", 0).get("aid")).intValue();
        // The query string is kept so that the player check below proves the address arrives
        // unchanged.
        String video = server.baseUrl() + "/img/clip.mp4?Expires=1"; // a signed address, as the server hands it back
        // Three content rows of types 1, 2 and 3: text, picture and video. The video row carries
        // its address in content, along with a cover image.
        com.google.gson.JsonArray rows = new com.google.gson.Gson().fromJson("[{\"type\":1,\"content\":\"长文的第一段\"},"
                + "{\"type\":2,\"image\":\"p.jpg\",\"imageCut\":\"p.jpg\",\"ratio\":0.5},"
                + "{\"type\":3,\"content\":\"" + video + "\",\"image\":\"v.jpg\",\"imageCut\":\"v.jpg\",\"ratio\":0.5}]", com.google.gson.JsonArray.class);
        // isNewType 1 with cardContents makes a rich card. The feed item then shows the first text
        // row, which is what the tap below looks for.
        int cid = ((Number) seed("cards", "uid", owner, "aid", aid, "type", 0, "text", "长文卡片", "tag", "生活", "template", 1,
                "pictureBig", "p.jpg", "pictureCut", "p.jpg", "pictureSmall", "p.jpg", "level", 1, "isNewType", 1, "cardContents", rows).get("cid")).intValue();
        seed("selections", "cid", cid);
        viewer = signIn("18704000084", PSD).getUser().getUid();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView feed = null;
        for (View v : find(main.getWindow().getDecorView(), RecyclerView.class, new ArrayList<>())) {
            if (((RecyclerView) v).getAdapter() instanceof com.syletor.renyan.adapter.CardThumbAdapter) feed = (RecyclerView) v;
        }
        tap(feed, "长文的第一段");
        DynamaticCardDetailActivity pager = follow(main, DynamaticCardDetailActivity.class);
        // The first ListView on the top card holds the rows. A layout 5000 px tall fits all of
        // them, so every row is a child.
        android.widget.ListView rowsList = (android.widget.ListView) find(topCard(pager), android.widget.ListView.class, new ArrayList<>()).get(0);
        rowsList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rowsList.layout(0, 0, 1080, 5000);
        assertEquals(5, rowsList.getChildCount()); // text, picture, video, time, tags
        assertTrue(texts(rowsList).startsWith("长文的第一段|"));
        // The picture row hides the play button and the video row shows it.
        assertEquals(View.GONE, rowsList.getChildAt(1).findViewById(R.id.player_button).getVisibility());
        assertEquals(View.VISIBLE, rowsList.getChildAt(2).findViewById(R.id.player_button).getVisibility());
        // Clicking the video row's image starts VideoBrowseActivity with the row's address.
        rowsList.getChildAt(2).findViewById(R.id.rich_content_list_image).performClick();
        VideoBrowseActivity player = follow(pager, VideoBrowseActivity.class);
        ShadowVideoView shadow = shadowOf((VideoView) player.findViewById(R.id.video_player));
        assertEquals(video, shadow.getVideoURIString());
        // Registers a 1000 ms media info for the address so that ShadowMediaPlayer can prepare it.
        // The prepared player is then handed to the view's prepared listener, and the asserts
        // check that the listener hides the cover and starts playback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer media = new MediaPlayer();
        media.setDataSource(video);
        media.prepare();
        shadow.getOnPreparedListener().onPrepared(media);
        assertEquals(View.GONE, player.findViewById(R.id.cover_image).getVisibility());
        assertTrue(media.isPlaying());
    }

    /** The album's cards as the server gives them. */
    static List<com.syletor.renyan.rylogic.repositories.entities.Cards.CardsEntity> albumCards(com.syletor.renyan.rylogic.repositories.entities.User user, int aid) throws Exception {
        // Asks the test server for the album's cards, sending the user's uid and token as request
        // headers.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "/rest/auth/card/select_by_album?aid=" + aid).openConnection();
        c.setRequestProperty("uid", "" + user.getUser().getUid());
        c.setRequestProperty("token", user.getToken());
        // The \A delimiter makes next() return the whole body, which is parsed as Cards. An empty
        // body makes next() throw NoSuchElementException.
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new com.google.gson.Gson().fromJson(in.next(), com.syletor.renyan.rylogic.repositories.entities.Cards.class).getCards();
        }
    }

    /** The oldest pager (no caller left; cards handed over in its static list): discard by a left swipe, collect, follow. */
    @Test
    public void oldestPagerDiscardsCollectsAndFollows() throws Exception {
        int owner = signIn("18704000085", PSD).getUser().getUid();
        seeded = album(owner, "旧页言集", "旧页第一张", "旧页第二张");
        com.syletor.renyan.rylogic.repositories.entities.User user = signIn("18704000086", PSD);
        viewer = user.getUser().getUid();
        List<com.syletor.renyan.rylogic.repositories.entities.Cards.CardsEntity> list =
                org.robolectric.util.ReflectionHelpers.getStaticField(com.syletor.renyan.activities.CardMainActivity.class, "cards");
        list.addAll(albumCards(user, seeded[0]));
        // The screen gets only size and location extras here; its cards come from the static list.
        Intent intent = new Intent().putExtra("width", 100).putExtra("height", 150).putExtra("locations", new int[]{10, 20});
        com.syletor.renyan.activities.CardMainActivity pager = Robolectric.buildActivity(com.syletor.renyan.activities.CardMainActivity.class, intent).setup().visible().get();
        idle();
        // The second card is on top when the pager opens.
        assertTrue(texts(pager).startsWith("旧页第二张|旧页言集|"));
        // A left drag of 700 px discards the top card, so the spread row that follows has op_type
        // 2.
        swipe(pager.findViewById(R.id.frame_view_pager), -700);
        assertFalse(texts(pager).contains("旧页第二张"));
        Map<String, Object> discard = server.records("spreads").stream()
                .filter(r -> ((Number) r.get("uid")).intValue() == viewer).findFirst().get();
        assertEquals(seeded[2], ((Number) discard.get("cid")).intValue());
        assertEquals(2, ((Number) discard.get("op_type")).intValue());
        // After the discard the first card is on top, so collect stores seeded[1].
        menu(pager, R.id.collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(seeded[1], ((Number) server.records("favorites").stream()
                .filter(r -> ((Number) r.get("uid")).intValue() == viewer).findFirst().get().get("cid")).intValue());
        menu(pager, R.id.subscribe);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("subscribes", "uid", viewer));
    }
    /** The album pager (no caller left) opens on the album's cards passed in its extras; its menu follows the album. */
    @Test
    public void albumSpreadPagerShowsTheAlbumAndFollowsIt() throws Exception {
        int owner = signIn("18704100001", PSD).getUser().getUid();
        seeded = album(owner, "传阅言集", "传阅第一张", "传阅第二张");
        com.syletor.renyan.rylogic.repositories.entities.User user = signIn("18704100002", PSD);
        viewer = user.getUser().getUid();
        // The cards are copied into an ArrayList so they can go into the intent as a Serializable
        // extra. AnimType ANIM_LIST, width, height, x and y are the other extras.
        Intent intent = new Intent().putExtra("AnimType", com.syletor.renyan.activities.AlbumSpreadCardDetailActivity.ANIM_LIST)
                .putExtra("width", 100).putExtra("height", 150).putExtra("x", 10).putExtra("y", 20)
                .putExtra("cards", new ArrayList<>(albumCards(user, seeded[0])));
        com.syletor.renyan.activities.AlbumSpreadCardDetailActivity pager = Robolectric.buildActivity(
                com.syletor.renyan.activities.AlbumSpreadCardDetailActivity.class, intent).setup().visible().get();
        idle();
        assertTrue(texts(topCard(pager)).startsWith("传阅第二张|传阅言集|"));
        menu(pager, R.id.subscribe);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(seeded[0], ((Number) server.records("subscribes").stream()
                .filter(r -> ((Number) r.get("uid")).intValue() == viewer).findFirst().get().get("aid")).intValue());
    }

    /** The spread this viewer stored on the server: {cid, op_type}. */
    static int[] spreadOf(int uid) {
        // Returns the first spread row of uid, or throws NoSuchElementException if there is none.
        // Calling it twice reads the same row.
        Map<String, Object> r = server.records("spreads").stream().filter(s -> ((Number) s.get("uid")).intValue() == uid).findFirst().get();
        return new int[]{((Number) r.get("cid")).intValue(), ((Number) r.get("op_type")).intValue()};
    }

    /** The feed pager's album name opens the album; its first card opens in the album pager. */
    CommonCardsDetailActivity openAlbumPager(String owner, String viewerPhone, String prefix) throws Exception {
        // Follows three screens in turn, feed pager, album and album pager, and each follow takes
        // that screen's started intent.
        DynamaticCardDetailActivity pager = openFeedPager(owner, viewerPhone, prefix);
        top(pager, R.id.card_album_name).performClick();
        AlbumCardsActivity album = follow(pager, AlbumCardsActivity.class);
        tap((RecyclerView) album.findViewById(R.id.cards), prefix + "第一张");
        return follow(album, CommonCardsDetailActivity.class);
    }

    /** The labels the floating menu shows once opened. */
    static String menuLabels(Activity screen) {
        // Opens the menu, then joins the text of each TextView under floating_menu in tree order.
        // Visibility is not checked.
        screen.findViewById(R.id.trigger).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        return texts(screen.findViewById(R.id.floating_menu));
    }

    /** 传播 in the menu of a card of another user's album spreads it. */
    @Test
    public void othersAlbumPagerSpreadsTheCard() throws Exception {
        CommonCardsDetailActivity cards = openAlbumPager("18704100003", "18704100004", "传播页");
        // The viewer spreads the first card shown in the album pager, so the row names seeded[1]
        // with op_type 1.
        menu(cards, R.id.spread);
        assertEquals("传播成功", ShadowToast.getTextOfLatestToast());
        assertEquals(seeded[1], spreadOf(viewer)[0]);
        assertEquals(1, spreadOf(viewer)[1]);
    }

    /** My album's pager menu shows only the items it acts on. */
    @Test
    public void myAlbumPagerMenuShowsOnlyItsItems() throws Exception {
        int owner = signIn("18704100005", PSD).getUser().getUid();
        seeded = album(owner, "我的言集", "我的第一张", "我的第二张");
        // Opens the owner's own album directly, with page_status passed as a short. The owner is
        // the user signed in here.
        Intent intent = new Intent().putExtra("aid", seeded[0]).putExtra("uid", owner).putExtra("page_status", (short) 100);
        AlbumCardsActivity album = Robolectric.buildActivity(AlbumCardsActivity.class, intent).setup().visible().get();
        idle();
        tap((RecyclerView) album.findViewById(R.id.cards), "我的第一张");
        CommonCardsDetailActivity cards = follow(album, CommonCardsDetailActivity.class);
        // An exact match, so an added item, a missing item or a change of order fails.
        assertEquals("分享|写卡片|写长文|通知|消息|", menuLabels(cards));
    }

    /** KanKanActivity's daily selection opens its tapped card in CardDetailActivity. */
    CardDetailActivity openKanKanDetail(String owner, String viewerPhone, String prefix) throws Exception {
        seedDailySelection(owner, viewerPhone, prefix);
        KanKanActivity kanKan = Robolectric.buildActivity(KanKanActivity.class).setup().get();
        idle();
        ((ViewGroup) kanKan.findViewById(R.id.player_view)).getChildAt(0).performClick();
        return follow(kanKan, CardDetailActivity.class);
    }

    /** CardDetailActivity's menu shows only the items it acts on. */
    @Test
    public void kanKanDetailMenuShowsOnlyItsItems() throws Exception {
        CardDetailActivity detail = openKanKanDetail("18704100006", "18704100007", "看看菜单");
        // An exact match, so both the set of items and their order are fixed.
        assertEquals("言集|收藏|分享|写卡片|写长文|通知|消息|", menuLabels(detail));
    }

    /** The first right swipe in CardDetailActivity, just after opening it from KanKanActivity, spreads the card. */
    @Test
    public void kanKanDetailFirstRightSwipeSpreads() throws Exception {
        CardDetailActivity detail = openKanKanDetail("18704100008", "18704100009", "看看传播");
        // A 700 px drag to the right just after opening must store a spread of the second card
        // with op_type 1.
        swipe(detail.findViewById(R.id.frame_view_pager), 700);
        assertEquals(seeded[2], spreadOf(viewer)[0]);
        assertEquals(1, spreadOf(viewer)[1]);
    }

    /** The card's 关注 in my collection's pager follows its album. */
    @Test
    public void collectionPagerFollowsTheAlbum() throws Exception {
        DynamaticCardDetailActivity pager = openFeedPager("18704100010", "18704100011", "收藏关注");
        menu(pager, R.id.collect);
        MyStoreActivity store = Robolectric.buildActivity(MyStoreActivity.class).setup().visible().get();
        idle();
        tap((RecyclerView) store.findViewById(R.id.cards), "收藏关注第二张");
        StoreCardsDetailActivity cards = follow(store, StoreCardsDetailActivity.class);
        // follow_holder on the collection pager follows the card's album, so the subscribe row
        // names seeded[0].
        cards.findViewById(R.id.follow_holder).performClick();
        idle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(seeded[0], ((Number) server.records("subscribes").stream()
                .filter(r -> ((Number) r.get("uid")).intValue() == viewer).findFirst().get().get("aid")).intValue());
    }
    /** The card page's view count opens the card's map page; a share the page sets up is recorded for the card. */
    @Test
    public void mapPageRecordsItsShareForTheCard() throws Exception {
        DynamaticCardDetailActivity pager = openFeedPager("18704100012", "18704100013", "地图");
        top(pager, R.id.viewed_count_holder).performClick();
        com.syletor.renyan.activities.WebActivity web = follow(pager, com.syletor.renyan.activities.WebActivity.class);
        // The object the WebView registered under the JavaScript name android.
        Object page = shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("android");
        // Looked up by name and called with a JSON string, the way the page's script would call
        // it.
        java.lang.reflect.Method configureShare = page.getClass().getMethod("configureShare", String.class);
        configureShare.setAccessible(true); // the page's script calls it
        // The JSON sets text, a link and an empty image. The share row must still name the card,
        // seeded[2], not the link.
        configureShare.invoke(page, "{\"text\":\"地图\",\"link\":\"" + server.baseUrl() + "/share/m\",\"image\":\"\"}");
        idle();
        web.findViewById(R.id.share_btn).performClick();
        // The share button opens the platform dialog, and wx_btn picks the platform.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.wx_btn).performClick();
        idle();
        assertEquals(seeded[2], ((Number) server.records("shares").stream()
                .filter(r -> ((Number) r.get("uid")).intValue() == viewer).findFirst().get().get("objid")).intValue());
    }
}
