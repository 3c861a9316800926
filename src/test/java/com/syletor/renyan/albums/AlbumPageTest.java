package com.syletor.renyan.albums;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.AlbumCardsActivity;
import com.syletor.renyan.activities.MyProfileActivity;
import com.syletor.renyan.activities.OtherProfileActivity;
import com.syletor.renyan.activities.SubscribeAlbumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The album page (言集), opened from a profile.
 */
public class AlbumPageTest extends AppTestBase {

    /**
     * The password value every album test signs in with. Each test uses its own phone numbers, so
     * accounts do not collide within one server run.
     */
    static final String MD5 = "e10adc3949ba59abbe56e057f20f883e";

    static int seedAlbum(int uid, String name, int type) {
        Map<String, Object> a = new HashMap<>();
        a.put("uid", uid);
        a.put("name", name);
        a.put("type", type);
        a.put("about", "关于" + name);
        a.put("tagMain", "情感");
        a.put("tagSub", "日常");
        a.put("status", 0);
        a.put("cover", server.baseUrl() + "/img/cover.jpg");
        a.put("payStatus", 1);
        return ((Number) server.seed("albums", a).get("aid")).intValue();
    }

    /**
     * Inserts one card into album aid. The tests rely on createTime for newest-first order and for
     * per-day calendar grouping.
     */
    static int seedCard(int uid, int aid, String text, long time) {
        Map<String, Object> c = new HashMap<>();
        c.put("uid", uid);
        c.put("aid", aid);
        c.put("text", text);
        c.put("type", 0);
        c.put("template", 1);
        c.put("pictureCut", server.baseUrl() + "/img/card.jpg");
        c.put("createTime", time);
        return ((Number) server.seed("cards", c).get("cid")).intValue();
    }

    /** Starts the activity the last one started, as the app does. */
    static <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> cls) {
        // Takes the intent that from last started and builds the activity from that exact intent,
        // so its extras pass through as they would in the app. It fails first if a different
        // screen was started. getNextStartedActivity consumes the intent, so each started screen
        // can be followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, next).setup().get();
        // Lets the new screen's start-up requests return before the caller inspects it.
        idle();
        return a;
    }

    @Test
    public void myAlbumShowsHeaderCountAndCardsAndLoadsMore() throws Exception {
        // signIn returns the server's user, whose uid owns the album seeded next.
        int uid = signIn("18707000101", MD5).getUser().getUid();
        int aid = seedAlbum(uid, "晨读", 0);
        // Twelve cards, two more than the ten-per-page the later assertion relies on.
        for (int i = 1; i <= 12; i++) seedCard(uid, aid, "第" + i + "张", System.currentTimeMillis());
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        idle();
        RecyclerView albums = (RecyclerView) profile.findViewById(R.id.albums);
        // The profile's album list must be laid out before a child 0 exists to tap.
        AlbumFormPickersTest.layout(albums);
        albums.getChildAt(0).performClick();
        AlbumCardsActivity page = follow(profile, AlbumCardsActivity.class);

        assertEquals("「晨读」", ((TextView) page.findViewById(R.id.album_name)).getText().toString());
        RecyclerView cards = (RecyclerView) page.findViewById(R.id.cards);
        // Scrolling to the last item, then laying out and idling, lets the list reach its end and
        // request the next page.
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        AlbumFormPickersTest.layout(cards);
        idle();
        // ten cards a page: the list came to its end and fetched the last two (plus the footer row)
        assertEquals(12 + 1, cards.getAdapter().getItemCount());
        // No one follows a freshly seeded album, so the count shows 0.
        assertEquals("0", ((TextView) page.findViewById(R.id.subscriber_count)).getText().toString());
        // a plain album shows none of a punch album's block
        assertEquals(false, page.findViewById(R.id.punch_button).isShown());
        assertEquals(false, page.findViewById(R.id.punch_money_text).isShown());
    }

    /** Another's album, opened from its writer's profile. */
    static AlbumCardsActivity openOthersAlbum(int owner) {
        // The profile learns whose it is only from the uid extra.
        Intent intent = new Intent().putExtra("uid", owner);
        OtherProfileActivity profile = Robolectric.buildActivity(OtherProfileActivity.class, intent).setup().get();
        idle();
        RecyclerView albums = (RecyclerView) profile.findViewById(R.id.albums);
        AlbumFormPickersTest.layout(albums);
        // Child 0 is the owner's only album in each test that calls this.
        albums.getChildAt(0).performClick();
        return follow(profile, AlbumCardsActivity.class);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void followAndUnfollowAnothersAlbum() throws Exception {
        // The owner signs in only to get an account. The next signIn replaces the stored user, so
        // the page is viewed as me.
        int owner = signIn("18707000102", MD5).getUser().getUid();
        int aid = seedAlbum(owner, "夜跑", 0);
        int me = signIn("18707000103", MD5).getUser().getUid();
        AlbumCardsActivity page = openOthersAlbum(owner);
        // Not yet following: the toggle reads 关注.
        assertEquals("关注", text(page, R.id.album_follow_text));

        page.findViewById(R.id.album_follow_holder).performClick();
        idle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The server must hold exactly one subscription row pairing this user with this album.
        assertEquals(1, server.records("subscribes").stream().filter(s -> s.get("uid").equals(me) && s.get("aid").equals(aid)).count());

        // Reopening builds a fresh page from the server, so this checks the follow state persisted
        // and not only the button text.
        page = openOthersAlbum(owner);
        assertEquals("1", text(page, R.id.subscriber_count));
        assertEquals("取消关注", text(page, R.id.album_follow_text));
        page.findViewById(R.id.album_follow_holder).performClick();
        idle();
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("关注", text(page, R.id.album_follow_text));
        // No subscription row for this user and album remains after unfollowing.
        assertEquals(0, server.records("subscribes").stream().filter(s -> s.get("uid").equals(me) && s.get("aid").equals(aid)).count());
    }

    @Test
    public void followersListOpensAFollowersProfile() throws Exception {
        int owner = signIn("18707000104", MD5).getUser().getUid();
        int aid = seedAlbum(owner, "读诗", 0);
        int fan = signIn("18707000105", MD5).getUser().getUid();
        AlbumCardsActivity page = openOthersAlbum(owner);
        // Following first puts the fan into the subscriber list opened next.
        page.findViewById(R.id.album_follow_holder).performClick();
        idle();
        page.findViewById(R.id.subscriber_block).performClick();
        SubscribeAlbumActivity list = follow(page, SubscribeAlbumActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.subscribes);
        AlbumFormPickersTest.layout(rows);
        // The adapter holds one row besides the subscribers, so 1 means exactly the fan.
        assertEquals(1, rows.getAdapter().getItemCount() - 1);
        // Tapping the row must start MyProfileActivity carrying the fan's uid.
        rows.getChildAt(0).performClick();
        Intent profile = shadowOf(list).getNextStartedActivity();
        assertEquals(MyProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(fan, profile.getIntExtra("uid", 0));
    }

    @Test
    public void sharesAnAlbum() throws Exception {
        int owner = signIn("18707000106", MD5).getUser().getUid();
        seedAlbum(owner, "旅行", 0);
        signIn("18707000107", MD5);
        AlbumCardsActivity page = openOthersAlbum(owner);
        // The share tap opens a dialog, whose wx_btn is then pressed directly.
        page.findViewById(R.id.album_share_holder).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_btn).performClick();
        idle();
        // Only the toast is checked; nothing is read from the server.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the signed-in user's own profile and the first album in its list, which callers treat
     * as the newest.
     */
    static AlbumCardsActivity openMyAlbum() {
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        idle();
        RecyclerView albums = (RecyclerView) profile.findViewById(R.id.albums);
        AlbumFormPickersTest.layout(albums);
        albums.getChildAt(0).performClick();
        return follow(profile, AlbumCardsActivity.class);
    }

    /**
     * Presses the positive button of the latest dialog, then idles so the request it triggers
     * completes. It throws ClassCastException if that dialog is not an AlertDialog.
     */
    static void confirm() {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void deletesChosenCardsThenTheEmptyAlbum() throws Exception {
        int uid = signIn("18707000108", MD5).getUser().getUid();
        int aid = seedAlbum(uid, "草稿", 0);
        int kept = seedCard(uid, aid, "留下", System.currentTimeMillis());
        int gone = seedCard(uid, aid, "删掉", System.currentTimeMillis());
        AlbumCardsActivity page = openMyAlbum();
        // Choose mode is switched on before a card's overlay is tapped.
        page.findViewById(R.id.choose).performClick();
        idle();
        RecyclerView cards = (RecyclerView) page.findViewById(R.id.cards);
        AlbumFormPickersTest.layout(cards);
        cards.getChildAt(0).findViewById(R.id.choose_overlay).performClick(); // newest first
        idle();
        page.findViewById(R.id.delete).performClick();
        confirm();
        // The chosen card is gone from the server, and the other card is still there.
        assertEquals(null, server.records("cards").stream().filter(c -> c.get("cid").equals(gone)).findFirst().orElse(null));
        assertEquals(1, server.records("cards").stream().filter(c -> c.get("cid").equals(kept)).count());
        // One card is left, plus the extra row.
        assertEquals(1 + 1, cards.getAdapter().getItemCount());

        // Second round: choose the remaining card and delete it, leaving the album empty.
        page.findViewById(R.id.choose).performClick();
        idle();
        AlbumFormPickersTest.layout(cards);
        cards.getChildAt(0).findViewById(R.id.choose_overlay).performClick();
        idle();
        page.findViewById(R.id.delete).performClick();
        confirm();
        // Third round with nothing to choose: delete on the empty album is expected to remove the
        // album itself and close the page.
        page.findViewById(R.id.choose).performClick();
        idle();
        page.findViewById(R.id.delete).performClick();
        confirm();
        assertEquals(0, server.records("albums").stream().filter(a -> a.get("aid").equals(aid)).count());
        org.junit.Assert.assertTrue(page.isFinishing());
    }

    /** The older album page (no screen of the app starts it; its contract is the "aid" extra). */
    @Test
    public void olderSubscribedAlbumPageShowsTheAlbumsCards() throws Exception {
        int owner = signIn("18707000109", MD5).getUser().getUid();
        int aid = seedAlbum(owner, "旧页", 0);
        seedCard(owner, aid, "一", System.currentTimeMillis());
        seedCard(owner, aid, "二", System.currentTimeMillis());
        // The second sign-in views the album as another user, not as its owner.
        signIn("18707000110", MD5);
        com.syletor.renyan.activities.SubscribedAlbumCardActivity page = Robolectric.buildActivity(
                com.syletor.renyan.activities.SubscribedAlbumCardActivity.class, new Intent().putExtra("aid", aid)).setup().get();
        // Waits for the album and its cards to load from the aid extra.
        idle();
        // This page shows the bare name, unlike the newer page's 「」 brackets.
        assertEquals("旧页", text(page, R.id.album_name));
        // Two cards plus one extra row.
        assertEquals(2 + 1, ((RecyclerView) page.findViewById(R.id.cards)).getAdapter().getItemCount());
    }

    @Test
    public void olderAlbumPageOpensTheOwnersProfile() throws Exception {
        int owner = signIn("18707000126", MD5).getUser().getUid();
        int aid = seedAlbum(owner, "旧主", 0);
        signIn("18707000127", MD5);
        com.syletor.renyan.activities.SubscribedAlbumCardActivity page = Robolectric.buildActivity(
                com.syletor.renyan.activities.SubscribedAlbumCardActivity.class, new Intent().putExtra("aid", aid)).setup().get();
        idle();
        page.findViewById(R.id.publisher_block).performClick();
        // The publisher block starts a screen carrying the owner's uid; which screen is not
        // checked.
        assertEquals(owner, shadowOf(page).getNextStartedActivity().getIntExtra("uid", 0));
    }
}
