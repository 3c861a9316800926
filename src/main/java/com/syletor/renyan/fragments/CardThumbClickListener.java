/*
 * Opens DynamaticCardDetailActivity for the tapped card with a zoom animation that starts from the
 * thumbnail. It passes the cards from the tapped position onward and the current day page. Before
 * starting, it registers the fragment's cardDetailListener as the activity's static listener so
 * the detail screen can call back into this fragment.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.activities.DynamaticCardDetailActivity;
import com.syletor.renyan.adapter.CardThumbAdapter;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.stats.StatsReporter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class CardThumbClickListener implements CardThumbAdapter.OnItemClickListener {

    final HomeCardFragment fragment;

    CardThumbClickListener(HomeCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The thumbnail's screen position and size give the start rectangle of the zoom. The
        // default window transition is turned off afterwards so only that animation plays.
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // Copies a tail of the list so the detail screen starts at the tapped card: with 10 cards
        // and position 3 it receives cards 3 through 9.
        List<Cards.CardsEntity> cards = new ArrayList<>();
        for (int i = position; i < fragment.cards.size(); ++i) {
            cards.add(fragment.cards.get(i));
        }
        Intent intent = new Intent(fragment.getActivity(), DynamaticCardDetailActivity.class);
        intent.putExtra("width", view.getWidth());
        intent.putExtra("height", view.getHeight());
        intent.putExtra("AnimType", DynamaticCardDetailActivity.ANIM_ZOOM);
        intent.putExtra("x", location[0]);
        intent.putExtra("y", location[1]);
        intent.putExtra("cards", (Serializable) cards);
        //开始日期
        intent.putExtra("day", fragment.page);
        intent.putExtra("isSelection", true);
        fragment.needsRefresh = false;
        DynamaticCardDetailActivity.setCardDetailListener(fragment.cardDetailListener);
        fragment.getActivity().startActivity(intent);
        fragment.getActivity().overridePendingTransition(0, 0);
        StatsReporter.logClickDailyContent(fragment.getContext());
    }
}
