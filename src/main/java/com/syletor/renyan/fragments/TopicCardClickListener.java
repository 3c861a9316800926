/*
 * Opens the card detail screen when a topic card is clicked. The clicked card is looked up in the
 * fragment's list, the list is rotated to start there, and the rotated list plus the view's size
 * go to CardDetailActivity with the fade animation. The fragment's listener is set as the static
 * card callback before the activity starts, and the click is logged as a banner click.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.activities.CardDetailActivity;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.stats.StatsReporter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class TopicCardClickListener implements View.OnClickListener {

    final TopicFragment fragment;

    TopicCardClickListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Cards.CardsEntity c = (Cards.CardsEntity) v.getTag();
        // find index of this card and rearrange card list
        int pos = this.fragment.indexOfCard(c);

        // Rotation example: cards A, B, C, D with pos 2 give C, D, A, B, so the clicked card comes
        // first and every card appears once.
        List<Cards.CardsEntity> cardsEntities = new ArrayList<>();
        for (int i = pos; i < this.fragment.cards.size(); i++) {
            cardsEntities.add(this.fragment.cards.get(i));
        }
        for (int i = 0; i < pos; i++) {
            cardsEntities.add(this.fragment.cards.get(i));
        }
        Intent intent = new Intent(this.fragment.getActivity(), CardDetailActivity.class);
        intent.putExtra("width", v.getWidth());
        intent.putExtra("height", v.getHeight());
        intent.putExtra("AnimType", CardDetailActivity.ANIM_TYPE_FADE);
        intent.putExtra("x", 0);
        intent.putExtra("y", 0);
        intent.putExtra("cards", (Serializable) cardsEntities);
        // The callback is set just before startActivity, so the detail screen reports back to this
        // fragment's listener.
        CardDetailActivity.setCardCallback(this.fragment.listener);
        this.fragment.getActivity().startActivity(intent);
        // Passing 0 and 0 turns off the default window transition.
        this.fragment.getActivity().overridePendingTransition(0, 0);
        StatsReporter.logClickBanner(this.fragment.getContext());
    }
}
