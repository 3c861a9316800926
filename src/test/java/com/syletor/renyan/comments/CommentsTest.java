package com.syletor.renyan.comments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syletor.renyan.R;
import com.syletor.renyan.activities.CardCommentActivity;
import com.syletor.renyan.activities.CommentCardActivity;
import com.syletor.renyan.activities.CommentNotificationActivity;
import com.syletor.renyan.activities.CommonCardsDetailActivity;
import com.syletor.renyan.activities.MyProfileActivity;
import com.syletor.renyan.activities.OtherProfileActivity;
import com.syletor.renyan.misc.MiscTestBase;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comment sheet of a card, opened from the card viewer's comment button. */
public class CommentsTest extends MiscTestBase {

    private static final String MD5 = "e10adc3949ba59abbe56e057f20f883e";
    private int me;

    private int signInAs(String phone) throws Exception {
        return me = signIn(phone, MD5).getUser().getUid();
    }

    private int card(int author) {
        Map<String, Object> card = new HashMap<>();
        card.put("uid", author);
        card.put("text", "一张卡片");
        return ((Number) server.seed("cards", card).get("cid")).intValue();
    }

    private int comment(int cid, int author, int from, String text) {
        Map<String, Object> m = new HashMap<>();
        m.put("objId", cid);
        m.put("objType", 2);
        m.put("ownerUid", author);
        m.put("fromId", from);
        m.put("fromName", "言友" + from);
        m.put("type", 1);
        m.put("text", text);
        return ((Number) server.seed("comments", m).get("cmid")).intValue();
    }

    /** The card viewer on one card; its comment button opens the sheet. */
    private CardCommentActivity sheet(int cid, int author) {
        Cards.CardsEntity card = new Cards.CardsEntity();
        card.setCid(cid);
        card.setUid(author);
        card.setText("一张卡片");
        card.setTemplate(1);
        ArrayList<Cards.CardsEntity> cards = new ArrayList<>();
        cards.add(card);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonCardsDetailActivity.class)
                .putExtra("cards", cards).putExtra("needShowFloating", false);
        CommonCardsDetailActivity viewer = Robolectric.buildActivity(CommonCardsDetailActivity.class, intent).setup().get();
        layout(viewer.getWindow().getDecorView());
        idle();
        tap(viewer.findViewById(R.id.comment_holder));
        Intent next = shadowOf(viewer).getNextStartedActivity();
        assertEquals(CardCommentActivity.class.getName(), next.getComponent().getClassName());
        CardCommentActivity sheet = Robolectric.buildActivity(CardCommentActivity.class, next).setup().get();
        idle();
        return sheet;
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    private static RecyclerView list(CardCommentActivity sheet) {
        RecyclerView rv = (RecyclerView) sheet.findViewById(R.id.comments);
        layout(rv);
        return rv;
    }

    private static void pull(PullRefreshLayout layout) {
        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 400, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400, 0));
        idle();
    }

    private static View row(CardCommentActivity sheet, int position) {
        return list(sheet).findViewHolderForAdapterPosition(position).itemView;
    }

    private static EditText input(CardCommentActivity sheet) {
        return (EditText) sheet.findViewById(R.id.comment_content);
    }

    private static void send(CardCommentActivity sheet, String text) {
        input(sheet).setText(text);
        tap(sheet.findViewById(R.id.send_btn));
        idle();
    }

    private Map<String, Object> lastComment() {
        List<Map<String, Object>> all = server.records("comments");
        return all.get(all.size() - 1);
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.comment_content)).getText().toString();
    }

    @Test
    public void listsNewestFirstThenLoadsMoreAndRefreshes() throws Exception {
        int author = signInAs("18705000001");
        int cid = card(author);
        for (int i = 1; i <= 12; i++) comment(cid, author, author, "评论" + i);
        CardCommentActivity sheet = sheet(cid, author);
        assertEquals("评论12", text(row(sheet, 0)));
        assertEquals(11, list(sheet).getAdapter().getItemCount());
        idle(); // the progress row asked for the older page
        assertEquals(13, list(sheet).getAdapter().getItemCount());
        assertEquals("评论1", text(row(sheet, 11)));

        comment(cid, author, author, "评论13");
        pull((PullRefreshLayout) sheet.findViewById(R.id.refresh_layout));
        assertEquals("评论13", text(row(sheet, 0)));
        assertEquals("评论2", text(row(sheet, 11)));
    }

    @Test
    public void postsACommentAndARepliesNamingItsTarget() throws Exception {
        int other = signInAs("18705000002");
        int cid = card(other);
        int first = comment(cid, other, other, "先来一句");
        signInAs("18705000003");
        CardCommentActivity sheet = sheet(cid, other);
        send(sheet, "写得好");
        assertEquals("写得好", lastComment().get("text"));
        assertEquals(me, ((Number) lastComment().get("fromId")).intValue());
        assertEquals("写得好", text(row(sheet, 0)));

        tap(row(sheet, 1));
        assertEquals("回复 言友" + other, input(sheet).getHint().toString());
        send(sheet, "同意");
        assertEquals(2, ((Number) lastComment().get("type")).intValue());
        assertEquals(first, ((Number) lastComment().get("replyCmid")).intValue());
        assertEquals(other, ((Number) lastComment().get("fromId")).intValue());
        assertEquals("回复@言友" + other + " :同意", text(row(sheet, 0)));
    }

    /** A tap on someone's comment opens the keyboard (the sheet shrinks); what I then send is still a reply to it. */
    @Test
    public void theKeyboardOpeningKeepsTheReplyTarget() throws Exception {
        int other = signInAs("18705000013");
        int cid = card(other);
        int first = comment(cid, other, other, "有人吗");
        signInAs("18705000014");
        CardCommentActivity sheet = sheet(cid, other);
        tap(row(sheet, 0));
        View window = sheet.findViewById(R.id.input_status); // follows the window's height
        window.layout(0, 0, 1080, 1920);
        window.layout(0, 0, 1080, 900); // the keyboard opens
        assertEquals("回复 言友" + other, input(sheet).getHint().toString());
        send(sheet, "在的");
        assertEquals(2, ((Number) lastComment().get("type")).intValue());
        assertEquals(first, ((Number) lastComment().get("replyCmid")).intValue());
    }

    @Test
    public void likesAComment() throws Exception {
        int other = signInAs("18705000004");
        int cid = card(other);
        int cmid = comment(cid, other, other, "点个赞");
        signInAs("18705000005");
        CardCommentActivity sheet = sheet(cid, other);
        tap(row(sheet, 0).findViewById(R.id.like));
        idle();
        assertEquals("1", ((TextView) row(sheet, 0).findViewById(R.id.like_num)).getText().toString());
        assertEquals(1, server.records("commentLikes").stream()
                .filter(l -> ((Number) l.get("cmid")).intValue() == cmid && ((Number) l.get("uid")).intValue() == me).count());
    }

    @Test
    public void deletesMyOwnCommentAfterTheConfirmButNotAnothers() throws Exception {
        int other = signInAs("18705000006");
        int cid = card(other);
        int theirs = comment(cid, other, other, "别人的");
        int mine = comment(cid, other, signInAs("18705000007"), "我的");
        CardCommentActivity sheet = sheet(cid, other);
        row(sheet, 1).performLongClick();
        assertNull(ShadowDialog.getLatestDialog());
        row(sheet, 0).performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(server.records("comments").stream().noneMatch(m -> ((Number) m.get("cmid")).intValue() == mine));
        assertTrue(server.records("comments").stream().anyMatch(m -> ((Number) m.get("cmid")).intValue() == theirs));
        assertEquals("别人的", text(row(sheet, 0)));
    }

    @Test
    public void anAuthorsAvatarOpensTheirProfileOrMine() throws Exception {
        int other = signInAs("18705000008");
        int cid = card(other);
        comment(cid, other, other, "他的");
        comment(cid, other, signInAs("18705000009"), "我的");
        CardCommentActivity sheet = sheet(cid, other);
        tap(row(sheet, 0).findViewById(R.id.avatar));
        assertEquals(MyProfileActivity.class.getName(), shadowOf(sheet).getNextStartedActivity().getComponent().getClassName());
        tap(row(sheet, 1).findViewById(R.id.avatar));
        Intent next = shadowOf(sheet).getNextStartedActivity();
        assertEquals(OtherProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(other, next.getIntExtra("uid", -1));
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        int author = signInAs("18705000010");
        int cid = card(author);
        CardCommentActivity sheet = sheet(cid, author);
        int before = server.records("comments").size();
        send(sheet, "");
        assertEquals(before, server.records("comments").size());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.sofa).getVisibility());
    }

    @Test
    public void aCommentNotificationOpensTheCardAndTheSheetAtThatComment() throws Exception {
        int other = signInAs("18705000011");
        int author = signInAs("18705000012");
        int cid = card(author);
        int cmid = comment(cid, author, other, "通知里的评论");
        CommentNotificationActivity notices = Robolectric.buildActivity(CommentNotificationActivity.class).setup().get();
        idle();
        RecyclerView rows = (RecyclerView) notices.findViewById(R.id.comment_notifications);
        layout(rows);
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.top_holder));
        Intent next = shadowOf(notices).getNextStartedActivity();
        assertEquals(CommentCardActivity.class.getName(), next.getComponent().getClassName());
        CommentCardActivity card = Robolectric.buildActivity(CommentCardActivity.class, next).setup().get();
        idle();
        next = shadowOf(card).getNextStartedActivity();
        assertEquals(cid, next.getIntExtra("cid", -1));
        assertEquals(cmid, next.getIntExtra("notification_cmid", -1));
        CardCommentActivity sheet = Robolectric.buildActivity(CardCommentActivity.class, next).setup().get();
        idle();
        assertEquals("通知里的评论", text(row(sheet, 0)));
        assertEquals("回复 言友" + other, input(sheet).getHint().toString());
    }

    /** A long card whose rows are missing, opened from a notice: a downward fling on it goes back. */
    @Test
    public void aFlingDownOnALongCardWithNoRowsGoesBack() throws Exception {
        int author = signInAs("18705000013");
        Map<String, Object> seeded = new HashMap<>();
        seeded.put("uid", author);
        seeded.put("text", "没有段落的长文");
        seeded.put("isNewType", 1);
        int cid = ((Number) server.seed("cards", seeded).get("cid")).intValue();
        CommentCardActivity card = Robolectric.buildActivity(CommentCardActivity.class,
                new Intent().putExtra("cid", cid)).setup().get();
        idle();
        android.widget.ListView rows = com.syletor.renyan.chat.ChatTest.find((android.view.ViewGroup) card.findViewById(R.id.fragment_holder),
                android.widget.ListView.class);
        layout(rows);
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0, 100}, {MotionEvent.ACTION_MOVE, 10, 400}, {MotionEvent.ACTION_UP, 20, 700}}) {
            rows.dispatchTouchEvent(MotionEvent.obtain(0, step[1], step[0], 500, step[2], 0));
        }
        assertTrue(card.isFinishing());
    }
}
