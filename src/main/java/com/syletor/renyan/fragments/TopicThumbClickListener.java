/*
 * Opens the card detail screen from a thumbnail tap in the topic list. The fragment's cards are
 * rotated to start at the tapped position, and the tapped view's size and on-screen location go
 * with them to CardDetailActivity with the zoom animation. The fragment's listener is set as the
 * static card callback before the activity starts, the default transition is turned off, and the
 * tap is logged.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.activities.CardDetailActivity;
import com.syletor.renyan.adapter.CardThumbAdapter;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.stats.StatsReporter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class TopicThumbClickListener implements CardThumbAdapter.OnItemClickListener {

    final TopicFragment fragment;

    TopicThumbClickListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int pos) {
        // reset list from this item on
        List<Cards.CardsEntity> cardsEntities = new ArrayList<>();
        // Example: five cards with pos 3 give the order 3, 4, 0, 1, 2; pos must be a valid index
        // into cards.
        for (int i = pos; i < this.fragment.cards.size(); i++) {
            cardsEntities.add(this.fragment.cards.get(i));
        }
        for (int i = 0; i < pos; i++) {
            cardsEntities.add(this.fragment.cards.get(i));
        }
        int[] location = new int[2];
        // getLocationOnScreen fills location with the view's x then y in screen pixels, sent as
        // the x and y extras.
        v.getLocationOnScreen(location);
        Intent intent = new Intent(this.fragment.getActivity(), CardDetailActivity.class);
        intent.putExtra("width", v.getWidth());
        intent.putExtra("height", v.getHeight());
        intent.putExtra("AnimType", CardDetailActivity.ANIM_TYPE_ZOOM);
        intent.putExtra("x", location[0]);
        intent.putExtra("y", location[1]);
        intent.putExtra("cards", (Serializable) cardsEntities);
        CardDetailActivity.setCardCallback(this.fragment.listener);
        this.fragment.getActivity().startActivity(intent);
        this.fragment.getActivity().overridePendingTransition(0, 0);
        StatsReporter.logClickDailyContent(this.fragment.getContext());
    }
}
