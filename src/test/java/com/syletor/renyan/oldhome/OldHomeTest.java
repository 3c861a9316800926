package com.syletor.renyan.oldhome;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.CardDetailActivity;
import com.syletor.renyan.activities.KanKanActivity;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 6, the older home: MainContentActivity's pages and counts, KanKanActivity, RenyanActivity.
 */
public class OldHomeTest extends AppTestBase {

    private static final String MD5 = "e10adc3949ba59abbe56e057f20f883e";

    /** A text card by uid, picked for the daily selection. */
    private int selectedCard(int uid, String text) {
        Map<String, Object> card = new HashMap<>();
        card.put("uid", uid);
        card.put("text", text);
        card.put("template", 1);
        int cid = ((Number) server.seed("cards", card).get("cid")).intValue();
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
        assertEquals("看看之二", ((TextView) frame.getChildAt(1)).getText().toString());

        frame.performClick();
        Intent next = shadowOf(kanKan).getNextStartedActivity();
        assertEquals(CardDetailActivity.class.getName(), next.getComponent().getClassName());
        List<Cards.CardsEntity> cards = (List<Cards.CardsEntity>) next.getSerializableExtra("cards");
        assertEquals(cid, cards.get(0).getCid());
        assertTrue(cards.size() >= 2);
    }
}
