/*
 * Tests the search page and the web page's JavaScript bridge. Search tests seed albums and users
 * and type a query. They advance the main looper so the page's delayed search fires, then count
 * the results or switch tabs and click rows, checking the intents that get started. Web tests
 * build WebActivity for a server URL and call the bridge registered as "android" through
 * reflection on a background thread. They then idle so that any work the bridge posts to the main
 * thread runs. The back-button test fills the shadow WebView's history by hand.
 */
package com.syletor.renyan.misc;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.syletor.renyan.R;
import com.syletor.renyan.activities.ActivityDetailActivity;
import com.syletor.renyan.activities.AlbumCardsActivity;
import com.syletor.renyan.activities.CreateCardContentActivity;
import com.syletor.renyan.activities.GoodDetailActivity;
import com.syletor.renyan.activities.MyProfileActivity;
import com.syletor.renyan.activities.OtherProfileActivity;
import com.syletor.renyan.activities.SearchActivity;
import com.syletor.renyan.activities.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search (from the home screen's search button) and web pages with their JavaScript bridge.
 */
public class SearchWebTest extends MiscTestBase {

    /** Opens the search page and types text; the page searches once typing pauses. */
    private static SearchActivity search(String text) {
        // The search page is built with no intent extras.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_content)).setText(text);
        // Advancing 300 ms lets the delayed search fire after typing stops, and idle() then
        // finishes the request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        idle();
        return search;
    }

    private static int count(SearchActivity search) {
        ListView list = (ListView) search.findViewById(R.id.fit_items);
        // The list's adapter wraps header and footer views, so the wrapped adapter's count is the
        // number of results alone.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static String started(android.app.Activity activity) {
        // Returns the class name of the next started activity, and throws a NullPointerException
        // when none was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void searchesAsITypeNarrowsOpensAndClears() throws Exception {
        // Together, the other user's album and the two signed-in users give three results on the
        // combined list: one album and two users.
        int other = signIn("13800169871", "e14fcd72fc01736928c70c08a0328de5").getUser().getUid();
        Map<String, Object> album = new HashMap<>();
        album.put("uid", other);
        album.put("name", "言友987诗集");
        int aid = ((Number) server.seed("albums", album).get("aid")).intValue();
        int me = signIn("13800169872", "e14fcd72fc01736928c70c08a0328de5").getUser().getUid();

        SearchActivity search = search("言友987");
        assertEquals(3, count(search));

        // The album tab narrows the list to the single album, and clicking row 0 opens its cards
        // with that album's aid.
        tap(search.findViewById(R.id.album_button));
        idle();
        assertEquals(1, count(search));
        ListView list = (ListView) search.findViewById(R.id.fit_items);
        // performItemClick with a null view still runs the list's item click listener for that
        // position.
        list.performItemClick(null, 0, 0);
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(AlbumCardsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(aid, opened.getIntExtra("aid", 0));

        tap(search.findViewById(R.id.user_button));
        idle();
        assertEquals(2, count(search));
        // The order of the two user rows is not fixed, so each row's target is checked by class.
        // The other user opens OtherProfileActivity with their uid, and the searcher opens
        // MyProfileActivity.
        for (int i = 0; i < 2; i++) {
            list.performItemClick(null, i, 0);
            Intent profile = shadowOf(search).getNextStartedActivity();
            if (profile.getComponent().getClassName().equals(OtherProfileActivity.class.getName())) {
                assertEquals(other, profile.getIntExtra("uid", 0));
            } else {
                assertEquals(MyProfileActivity.class.getName(), profile.getComponent().getClassName());
            }
        }

        // Deleting clears the text. After the same 300 ms delay the results are empty and the list
        // is hidden.
        tap(search.findViewById(R.id.delete));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        idle();
        assertEquals(0, count(search));
        assertEquals(View.GONE, list.getVisibility());
    }

    /** Searching "春&秋" finds only the album named "春&秋集", not every album with "春" in its name. */
    @Test
    public void searchesForAKeywordWithAnAmpersand() throws Exception {
        int me = signIn("13800169891", "e14fcd72fc01736928c70c08a0328de5").getUser().getUid();
        // Both albums contain 春, but only one contains the whole keyword, so a single result shows
        // that the & was matched as part of the keyword.
        for (String name : new String[] {"春&秋集", "春日集"}) {
            Map<String, Object> album = new HashMap<>();
            album.put("uid", me);
            album.put("name", name);
            server.seed("albums", album);
        }
        SearchActivity search = search("春&秋");
        assertEquals(1, count(search));
    }

    /** Scrolls the results to their end until no more arrive; the count shown then. */
    private static int scrolledToTheEnd(SearchActivity search) {
        ListView list = (ListView) search.findViewById(R.id.fit_items);
        android.widget.ListAdapter results = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Each pass records the count, asks the adapter for the last row's view as a scrolling
        // list would, and then idles. The loop ends when a pass adds no rows, and the first pass
        // always runs because shown starts at -1.
        for (int shown = -1; shown != results.getCount(); idle()) {
            shown = results.getCount();
            results.getView(shown - 1, null, list);
        }
        return results.getCount();
    }

    @Test
    public void aTabPagesOnAfterTheLastTabReachedItsEnd() throws Exception {
        int other = signIn("13800169881", "e14fcd72fc01736928c70c08a0328de5").getUser().getUid();
        // Twenty-five matching albums are seeded, all owned by another user.
        for (int i = 0; i < 25; i++) {
            Map<String, Object> album = new HashMap<>();
            album.put("uid", other);
            album.put("name", "翻页集" + i);
            server.seed("albums", album);
        }
        signIn("13800169882", "e14fcd72fc01736928c70c08a0328de5");
        SearchActivity search = search("翻页集");
        assertEquals(25, scrolledToTheEnd(search));
        // After the combined tab has paged to its end, the album tab must still page through all
        // 25 albums instead of stopping early.
        tap(search.findViewById(R.id.album_button));
        idle();
        assertEquals(25, scrolledToTheEnd(search));
    }

    /**
     * No idle() is run here, so callers check the loaded URL and the share button right after
     * setup.
     */
    private WebActivity page(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", url).putExtra("name", "活动");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /** Calls the bridge the activity registers as "android" from another thread, as a page's script does. */
    private static void js(WebActivity web, String method, String json) throws Exception {
        // Looks up, on the shadow WebView, the object that the activity registered as a JavaScript
        // interface under "android".
        Object bridge = shadowOf((WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("android");
        // A null json selects the bridge method with no parameters; otherwise the method taking
        // one String is selected.
        Method m = json == null ? bridge.getClass().getMethod(method) : bridge.getClass().getMethod(method, String.class);
        m.setAccessible(true);
        Exception[] failure = new Exception[1];
        // An exception thrown on the worker thread would otherwise be lost. It is kept in the
        // one-element array and rethrown after join, so it fails the test.
        Thread t = new Thread(() -> {
            try {
                if (json == null) m.invoke(bridge); else m.invoke(bridge, json);
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        t.start();
        t.join();
        if (failure[0] != null) throw failure[0];
        // idle() runs whatever the bridge posted to the main looper, such as starting a screen or
        // showing the share button.
        idle();
    }

    @Test
    public void aWebPageOpensAndItsBridgeSharesAndOpensScreens() throws Exception {
        signIn("13800160003", "e14fcd72fc01736928c70c08a0328de5");
        String url = server.baseUrl() + "/share/activity/1";
        WebActivity web = page(url);
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The share button stays hidden until the page configures sharing through the bridge.
        assertEquals(View.GONE, web.findViewById(R.id.share_btn).getVisibility());

        // configureShare takes a JSON string with the fields text, image, link and shareType.
        js(web, "configureShare", "{\"text\":\"来看看\",\"image\":\"\",\"link\":\"" + url + "\",\"shareType\":-1}");
        assertEquals(View.VISIBLE, web.findViewById(R.id.share_btn).getVisibility());
        js(web, "share", null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        js(web, "startPublishActivity", null);
        assertEquals(CreateCardContentActivity.class.getName(), started(web));
        // The JSON keys tpid and topic become the intent extras topicId and name. In the next
        // call, itemId becomes the extra id.
        js(web, "showActivityDetail", "{\"tpid\":7,\"topic\":\"春天\"}");
        Intent event = shadowOf(web).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), event.getComponent().getClassName());
        assertEquals(7, event.getIntExtra("topicId", 0));
        assertEquals("春天", event.getStringExtra("name"));
        js(web, "showItemDetail", "{\"itemId\":3}");
        Intent good = shadowOf(web).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), good.getComponent().getClassName());
        assertEquals(3, good.getIntExtra("id", 0));
    }

    @Test
    public void backGoesBackInTheHistoryFirst() throws Exception {
        signIn("18708160004", "e14fcd72fc01736928c70c08a0328de5");
        WebActivity web = page(server.baseUrl() + "/share/activity/1");
        // Robolectric's WebView keeps no history of its own: the first page, then a link followed on it
        shadowOf((WebView) web.findViewById(R.id.web_view)).pushEntryToHistory(server.baseUrl() + "/share/activity/1");
        shadowOf((WebView) web.findViewById(R.id.web_view)).pushEntryToHistory(server.baseUrl() + "/share/activity/2");
        // With two history entries, the back button goes back once in the WebView and does not
        // finish the activity.
        tap(web.findViewById(R.id.back));
        assertEquals(1, shadowOf((WebView) web.findViewById(R.id.web_view)).getGoBackInvocations());
        assertFalse(web.isFinishing());
        tap(web.findViewById(R.id.back));
        assertTrue(web.isFinishing());
    }
}
