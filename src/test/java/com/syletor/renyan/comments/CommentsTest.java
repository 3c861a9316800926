package com.syletor.renyan.comments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syletor.renyan.R;
import com.syletor.renyan.activities.CardCommentActivity;
import com.syletor.renyan.activities.CommonCardsDetailActivity;
import com.syletor.renyan.misc.MiscTestBase;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: the comment sheet of a card, opened from the card viewer's comment button. */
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
}
