/*
 * Tests the message centre, the comment, like, follow and official notice lists it opens, and the
 * poll that marks the main menu when something new arrives. Static helpers carry the shared steps:
 * rec and seed build and store server records, centre walks a fresh main screen's floating menu to
 * the centre, open clicks a button and builds the screen its intent names, and laidOut gives a
 * RecyclerView a size so it creates rows. Each test seeds the server before opening screens,
 * because the lists load during setup. The tests then read counts, badges or the intents that
 * clicks start.
 */
package com.syletor.renyan.messages;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.AlbumCardsActivity;
import com.syletor.renyan.activities.CardCommentActivity;
import com.syletor.renyan.activities.CommentCardActivity;
import com.syletor.renyan.activities.CommentNotificationActivity;
import com.syletor.renyan.activities.FavorsActivity;
import com.syletor.renyan.activities.MainActivity;
import com.syletor.renyan.activities.OfficialMsgActivity;
import com.syletor.renyan.activities.OtherProfileActivity;
import com.syletor.renyan.activities.OfficialMsgImageActivity;
import com.syletor.renyan.activities.WebActivity;
import com.syletor.renyan.activities.SubscribeActivity;
import com.syletor.renyan.activities.SysMessageMainActivity;

import com.syletor.renyan.service.PollService;

import org.junit.Test;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message centre, opened from the main screen's floating menu, and its lists.
 */
public class MessageCentreTest extends AppTestBase {

    /**
     * Shared password for every sign-in in this class.
     */
    static final String PW = "e10adc3949ba59abbe56e057f20f883e";

    /**
     * Pairs up alternating arguments: rec("a", 1, "b", 2) gives {a=1, b=2}. Keys must be Strings
     * at even positions. An odd argument count throws ArrayIndexOutOfBoundsException on the last
     * key, and a repeated key keeps its later value.
     */
    static Map<String, Object> rec(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static int seed(String table, String idKey, Object... kv) {
        // Reads back the id the server assigned under idKey, so seed("cards", "cid", ...) returns
        // the new card's cid; a record lacking that key makes intValue throw NullPointerException.
        return ((Number) server.seed(table, rec(kv)).get(idKey)).intValue();
    }

    public static void settle() {
        idle();
        // Advances the main looper clock by one second so delayed posts run, then drains again for
        // any work those posts queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
    }

    /** Opens the floating menu of the host (its centre button) and taps the item; the screen it starts. */
    public static <T extends Activity> T fromMenu(Activity host, int item, Class<T> expected) {
        // The screen is built from the very intent the menu started, so it receives the same
        // extras.
        T screen = Robolectric.buildActivity(expected, menuIntent(host, item, expected)).setup().get();
        idle();
        return screen;
    }

    public static Intent menuIntent(Activity host, int item, Class<?> expected) {
        View menu = host.findViewById(R.id.floating_menu);
        // The items are only reachable once the trigger has opened the menu, and settle lets that
        // opening finish before an item is tapped.
        menu.findViewById(R.id.trigger).performClick();
        settle();
        menu.findViewById(item).performClick();
        settle();
        Intent next = shadowOf(host).getNextStartedActivity();
        // Fails at once when the item starts a different screen than the caller expects.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Works like fromMenu but for a plain button; from is left as it is, so one centre can open
     * several lists in turn.
     */
    static <T extends Activity> T open(Activity from, int button, Class<T> expected) {
        from.findViewById(button).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return screen;
    }

    static SysMessageMainActivity centre() {
        // Each call starts from a new main screen, so the centre loads whatever the server holds
        // at that moment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return fromMenu(main, R.id.sys_info, SysMessageMainActivity.class);
    }

    /**
     * A RecyclerView creates no rows until measured and laid out; forcing a 1080 by 1920 layout
     * makes getChildAt and findViewByPosition return views, and calling it again after
     * scrollToPosition applies the scroll.
     */
    static RecyclerView laidOut(Activity a, int list) {
        RecyclerView view = (RecyclerView) a.findViewById(list);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    static String badge(Activity a, int id) {
        TextView t = (TextView) a.findViewById(id);
        // An invisible badge reads as "" whatever text it holds, so a hidden badge never matches a
        // count.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    @Test
    public void theCentreCountsWhatTheServerHoldsAndOpensEachList() throws Exception {
        int other = signIn("18708130001", PW).getUser().getUid();
        int me = signIn("18708130002", PW).getUser().getUid();
        int aid = seed("albums", "aid", "uid", me, "name", "我的集13", "cover", "c", "tagMain", "", "tagSub", "");
        int cid = seed("cards", "cid", "uid", me, "aid", aid, "text", "我的卡片", "template", 1);
        seed("comments", "cmid", "objId", cid, "objType", 2, "ownerUid", me, "fromId", other, "fromName", "他",
                "type", 1, "text", "写得好");
        seed("comments", "cmid", "objId", cid, "objType", 2, "ownerUid", me, "fromId", other, "fromName", "他",
                "type", 1, "text", "再来");
        seed("favours", "fid", "ownerUid", me, "fuid", other, "cid", cid);
        seed("subscribes", "sid", "ownerUid", me, "uid", other, "aid", aid);
        // One record per list: two comments, one like, one follow and one official message, which
        // the four badges must match.
        seed("messages", "mid", "toUid", me, "fromUid", 0, "type", 9, "message", "欢迎", "status", 0, "replyMid", 0);

        SysMessageMainActivity centre = centre();
        assertEquals("2", badge(centre, R.id.comment_count));
        assertEquals("1", badge(centre, R.id.favor_count));
        assertEquals("1", badge(centre, R.id.subscribe_count));
        assertEquals("1", badge(centre, R.id.notification_count));

        // All four lists open from the same centre, and count leaves out each list's trailing
        // loading row.
        CommentNotificationActivity comments = open(centre, R.id.comment, CommentNotificationActivity.class);
        assertEquals(2, count(comments, R.id.comment_notifications));
        FavorsActivity favors = open(centre, R.id.favor, FavorsActivity.class);
        assertEquals(1, count(favors, R.id.favors));
        SubscribeActivity subscribes = open(centre, R.id.subscribe, SubscribeActivity.class);
        assertEquals(1, count(subscribes, R.id.subscribes));
        OfficialMsgActivity official = open(centre, R.id.notification, OfficialMsgActivity.class);
        assertEquals(1, count(official, R.id.off_msgs));
    }

    /** Rows of a notification list, without its loading row at the end. */
    static int count(Activity a, int list) {
        // An adapter reporting 3 items means 2 notification rows.
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount() - 1;
    }

    @Test
    public void aListLoadsMoreAndAnItemOpensTheCommentedCard() throws Exception {
        int other = signIn("18708130011", PW).getUser().getUid();
        int me = signIn("18708130012", PW).getUser().getUid();
        int cid = seed("cards", "cid", "uid", me, "text", "一张卡片", "template", 1);
        int last = 0;
        // Twelve comments, two past the first page of ten; last keeps the cmid of the final one,
        // which the list shows first.
        for (int i = 0; i < 12; i++) {
            last = seed("comments", "cmid", "objId", cid, "objType", 2, "ownerUid", me, "fromId", other,
                    "fromName", "他", "type", 1, "text", "评论" + i);
        }
        CommentNotificationActivity comments = open(centre(), R.id.comment, CommentNotificationActivity.class);
        assertEquals(10, count(comments, R.id.comment_notifications));
        RecyclerView list = laidOut(comments, R.id.comment_notifications);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // scrolled to the loading row
        // Laying out again after the scroll binds the loading row, and reaching that row requests
        // the next page.
        laidOut(comments, R.id.comment_notifications);
        // idle lets that page request complete, after which all 12 rows are present.
        idle();
        assertEquals(12, count(comments, R.id.comment_notifications));

        list.scrollToPosition(0);
        // After scrolling back, row 0 is the newest comment; its top_holder opens the card with
        // the card's cid and that comment's cmid.
        laidOut(comments, R.id.comment_notifications).getChildAt(0).findViewById(R.id.top_holder).performClick();
        Intent card = shadowOf(comments).getNextStartedActivity();
        assertEquals(CommentCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(cid, card.getIntExtra("cid", 0));
        assertEquals(last, card.getIntExtra("notification_cmid", 0));
    }

    @Test
    public void theLikesListLoadsEveryOlderLike() throws Exception {
        int other = signIn("18708130041", PW).getUser().getUid();
        int me = signIn("18708130042", PW).getUser().getUid();
        int cid = seed("cards", "cid", "uid", me, "text", "卡片", "template", 1);
        // Twelve likes on one card, checked like the comments: ten at first, the other two once
        // the loading row is reached.
        for (int i = 0; i < 12; i++) seed("favours", "fid", "ownerUid", me, "fuid", other, "cid", cid);
        FavorsActivity favors = open(centre(), R.id.favor, FavorsActivity.class);
        assertEquals(10, count(favors, R.id.favors));
        RecyclerView list = laidOut(favors, R.id.favors);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        laidOut(favors, R.id.favors);
        idle();
        assertEquals(12, count(favors, R.id.favors));
    }

    @Test
    public void aLikeOpensTheCardAndItsLiker_aFollowOpensTheAlbumAndItsFollower() throws Exception {
        int other = signIn("18705500011", PW).getUser().getUid();
        int me = signIn("18705500012", PW).getUser().getUid();
        int aid = seed("albums", "aid", "uid", me, "name", "被关注的集", "cover", "c", "tagMain", "", "tagSub", "");
        int cid = seed("cards", "cid", "uid", me, "aid", aid, "text", "被赞的卡片", "template", 1);
        // The like below references this comment through cmid, and the card screen must receive
        // that cmid.
        int cmid = seed("comments", "cmid", "objId", cid, "objType", 2, "ownerUid", me, "fromId", me,
                "fromName", "我", "type", 1, "text", "我的评论");
        seed("favours", "fid", "ownerUid", me, "fuid", other, "cid", cid, "cmid", cmid);
        seed("subscribes", "sid", "ownerUid", me, "uid", other, "aid", aid);
        SysMessageMainActivity centre = centre();

        FavorsActivity favors = open(centre, R.id.favor, FavorsActivity.class);
        View like = laidOut(favors, R.id.favors).getChildAt(0);
        like.performClick();
        Intent card = shadowOf(favors).getNextStartedActivity();
        assertEquals(CommentCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(cid, card.getIntExtra("cid", 0));
        assertEquals(cmid, card.getIntExtra("notification_cmid", 0));
        // The avatar inside the row opens the liker's profile, separately from the row click that
        // opens the card.
        like.findViewById(R.id.image_favor_avatar).performClick();
        assertEquals(other, shadowOf(favors).getNextStartedActivity().getIntExtra("uid", 0));

        SubscribeActivity follows = open(centre, R.id.subscribe, SubscribeActivity.class);
        View follow = laidOut(follows, R.id.subscribes).getChildAt(0);
        follow.performClick();
        Intent album = shadowOf(follows).getNextStartedActivity();
        assertEquals(AlbumCardsActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(aid, album.getIntExtra("aid", 0));
        // Follow rows use the same image_favor_avatar id for the follower's avatar.
        follow.findViewById(R.id.image_favor_avatar).performClick();
        Intent profile = shadowOf(follows).getNextStartedActivity();
        assertEquals(OtherProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(other, profile.getIntExtra("uid", 0));
    }

    /** The card a like opens is mine: a comment written there goes to me, the card's owner. */
    @Test
    public void aCommentOnTheCardALikeOpensGoesToTheCardsOwner() throws Exception {
        int other = signIn("18705500031", PW).getUser().getUid();
        int me = signIn("18705500032", PW).getUser().getUid();
        int aid = seed("albums", "aid", "uid", me, "name", "集", "cover", "c", "tagMain", "", "tagSub", "");
        int cid = seed("cards", "cid", "uid", me, "aid", aid, "text", "被赞的卡片", "template", 1);
        seed("favours", "fid", "ownerUid", me, "fuid", other, "cid", cid);
        FavorsActivity favors = open(centre(), R.id.favor, FavorsActivity.class);
        laidOut(favors, R.id.favors).getChildAt(0).performClick();
        // Built from the intent the like row started, so the card screen gets cid exactly as the
        // row passed it.
        CommentCardActivity card = Robolectric.buildActivity(CommentCardActivity.class,
                shadowOf(favors).getNextStartedActivity()).setup().get();
        idle();
        // Setting up the card screen starts the comment screen by itself, with no click in
        // between.
        Intent next = shadowOf(card).getNextStartedActivity();
        assertEquals(CardCommentActivity.class.getName(), next.getComponent().getClassName());
        CardCommentActivity comments = Robolectric.buildActivity(CardCommentActivity.class, next).setup().get();
        idle();
        ((android.widget.EditText) comments.findViewById(R.id.comment_content)).setText("谢谢");
        comments.findViewById(R.id.send_btn).performClick();
        idle();
        // Finds the sent comment by its text; get throws if no such record was stored.
        Map<String, Object> sent = server.records("comments").stream().filter(c -> "谢谢".equals(c.get("text"))).findFirst().get();
        // ownerUid must be the card owner's uid.
        assertEquals(me, ((Number) sent.get("ownerUid")).intValue());
    }

    @Test
    public void pullingTheLikesListDownReloadsItFromTheServer() throws Exception {
        int other = signIn("18705500021", PW).getUser().getUid();
        int me = signIn("18705500022", PW).getUser().getUid();
        int cid = seed("cards", "cid", "uid", me, "text", "卡片", "template", 1);
        seed("favours", "fid", "ownerUid", me, "fuid", other, "cid", cid);
        FavorsActivity favors = open(centre(), R.id.favor, FavorsActivity.class);
        assertEquals(1, count(favors, R.id.favors));

        // A second like arrives after the list has loaded, so only a reload can show it.
        seed("favours", "fid", "ownerUid", me, "fuid", other, "cid", cid);
        View pull = favors.findViewById(R.id.refresh_layout);
        pull.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // The layout needs a size before it can take the drag below.
        pull.layout(0, 0, 1080, 1920);
        long t = android.os.SystemClock.uptimeMillis();
        // Down at y 100, moves to 200 and 400, up at 400, 50 ms apart: a 300 pixel downward drag.
        float[] ys = {100, 200, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 500, ys[i], 0));
        }
        idle();
        assertEquals(2, count(favors, R.id.favors));
    }

    @Test
    public void thePollFindsANewNoticeAndTheMenuShowsIt() throws Exception {
        int other = signIn("18708130021", PW).getUser().getUid();
        int me = signIn("18708130022", PW).getUser().getUid();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View sysInfo = main.findViewById(R.id.floating_menu).findViewById(R.id.sys_info);
        // Nothing new has been seeded yet, so the menu item starts unselected.
        assertEquals(false, sysInfo.isSelected());

        // The like is seeded after the main screen is up, so only the poll can find it.
        seed("favours", "fid", "ownerUid", me, "fuid", other, "cid", 1);
        // Setting up the main screen started the poll service; Robolectric does not run started
        // services itself, so the test builds it from that intent.
        Intent poll = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(PollService.class.getName(), poll.getComponent().getClassName());
        ServiceController<PollService> service = Robolectric.buildService(PollService.class, poll).create();
        try {
            // Up to ten idle rounds, stopping as soon as the item turns selected, because the
            // poll's result may need more than one pass.
            for (int i = 0; i < 10 && !sysInfo.isSelected(); i++) idle();
            assertEquals(true, sysInfo.isSelected());
        } finally {
            // Destroying in finally stops the service even when the assertion fails.
            service.destroy();
        }
    }

    @Test
    public void officialMessagesOpenTheirPictureAndTheirLink() throws Exception {
        int me = signIn("18708130031", PW).getUser().getUid();
        // A picture URL on the fake server, placed in the message text after a semicolon; the row
        // must later open exactly this URL.
        String picture = server.baseUrl() + "/img/notice13?signature=1";
        seed("messages", "mid", "toUid", me, "fromUid", 0, "type", 9, "replyMid", 0, "status", 0,
                "message", "新版本;" + picture);
        seed("messages", "mid", "toUid", me, "fromUid", 0, "type", 9, "replyMid", 0, "status", 0,
                "message", "活动开始了", "contextType", 4, "acStatus", 1, "acName", "春游", "acUrl", "http://example.com/a");
        OfficialMsgActivity official = open(centre(), R.id.notification, OfficialMsgActivity.class);
        assertEquals(2, count(official, R.id.off_msgs));
        RecyclerView list = laidOut(official, R.id.off_msgs);

        // newest first: the link, then the picture
        TextView content = (TextView) list.getChildAt(0).findViewById(R.id.msg_content);
        android.text.Spanned text = (android.text.Spanned) content.getText();
        // Fires the first clickable span of the row's text directly, as a tap on the link would.
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(content);
        Intent web = shadowOf(official).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://example.com/a", web.getStringExtra("url"));

        // Row 1 must be scrolled to and laid out first, because findViewByPosition returns null
        // for rows that have no view.
        list.scrollToPosition(1);
        android.widget.AdapterView<?> pics = (android.widget.AdapterView<?>) laidOut(official, R.id.off_msgs)
                .getLayoutManager().findViewByPosition(1).findViewById(R.id.pics);
        // The pictures view is an AdapterView; its first item view is created here with getView,
        // and its msg_image is clicked.
        pics.getAdapter().getView(0, null, pics).findViewById(R.id.msg_image).performClick();
        Intent image = shadowOf(official).getNextStartedActivity();
        assertEquals(OfficialMsgImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(picture, image.getStringExtra("url"));
    }
}
