/*
 * Builds the list that CardDetailActivity pages through: the cards from pos onward followed by the
 * cards before pos. It then starts the detail with the tapped view's size, the chosen animation
 * type and, for zoom, the view's screen position, after registering the fragment's detailListener
 * as the detail's static callback.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.activities.CardDetailActivity;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the card detail from DailySelectionFragment, as TopicFragment's listeners do: the list is
 * rotated so the tapped card comes first. Guests get the login screen instead.
 */
class DailyCardOpener {

    static void open(DailySelectionFragment fragment, View v, int pos, int animType) {
        if (!fragment.userLoggedIn) {
            fragment.showLoginPrompt();
            return;
        }
        // A negative pos opens nothing.
        if (pos < 0) {
            return;
        }
        List<Cards.CardsEntity> cardsEntities = new ArrayList<>();
        // These two loops rotate the list. For example, cards A, B, C, D with pos 2 become C, D,
        // A, B, so the tapped card is first and the order wraps around.
        for (int i = pos; i < fragment.cards.size(); i++) {
            cardsEntities.add(fragment.cards.get(i));
        }
        for (int i = 0; i < pos; i++) {
            cardsEntities.add(fragment.cards.get(i));
        }
        // For any animation type other than zoom, x and y are sent as 0, 0.
        int[] location = new int[2];
        if (animType == CardDetailActivity.ANIM_TYPE_ZOOM) {
            v.getLocationOnScreen(location);
        }
        Intent intent = new Intent(fragment.getActivity(), CardDetailActivity.class);
        intent.putExtra("width", v.getWidth());
        intent.putExtra("height", v.getHeight());
        intent.putExtra("AnimType", animType);
        intent.putExtra("x", location[0]);
        intent.putExtra("y", location[1]);
        // The cast works because ArrayList is Serializable.
        intent.putExtra("cards", (Serializable) cardsEntities);
        // The callback is set before the activity starts, so the detail finds it once it runs.
        CardDetailActivity.setCardCallback(fragment.detailListener);
        fragment.getActivity().startActivity(intent);
        // Passing 0, 0 turns off the system window transition, leaving the detail's own animation
        // as the only one that plays.
        fragment.getActivity().overridePendingTransition(0, 0);
    }
}
