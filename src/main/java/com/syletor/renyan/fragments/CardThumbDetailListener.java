/*
 * Lets the card detail screen call back into HomeCardFragment. It finds a card's on-screen view
 * for the exit animation, scrolls the list to the focused card, and appends cards the detail
 * screen loaded. placeholderView holds the view returned by getCardView until onExitAnimType
 * clears it.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.activities.DynamaticCardDetailActivity;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.util.List;

class CardThumbDetailListener implements DynamaticCardDetailActivity.CardDetailListener {

    final HomeCardFragment fragment;

    CardThumbDetailListener(HomeCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnterComplete() {
    }

    @Override
    public void onExitAnimationStart() {
        if (fragment.adapter != null)
            fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onExitAnimType(int animType) {
        fragment.placeholderView = null;
    }

    @Override
    public View getCardView(Cards.CardsEntity card) {
        // If the card's row is not laid out, findViewByPosition gives null, which is stored and
        // returned.
        int position = fragment.indexOfCard(card);
        fragment.placeholderView = fragment.layoutManager.findViewByPosition(position);
        return fragment.placeholderView;
    }

    @Override
    public void onCardDeselected(Cards.CardsEntity card) {
    }

    @Override
    public void onCardFocused(Cards.CardsEntity card) {
        int position = fragment.indexOfCard(card);
        if (position != -1){
            fragment.layoutManager.scrollToPositionWithOffset(position,0);
        }

    }

    @Override
    public void updateCards(List<Cards.CardsEntity> list, int day) {
        // Appended cards move page to the given day, so the next scroll-triggered load continues
        // after them. A null or empty list changes nothing.
        if (list != null && list.size() > 0) {
            fragment.page = day;
            fragment.cards.addAll(list);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
