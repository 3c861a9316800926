/*
 * Lets CardDetailActivity reach back into DailySelectionFragment's thumbnail strip. The callback
 * looks up strip views by the card's index, scrolls the strip and refreshes its adapter, and sets
 * the fragment's detailOpen flag when the detail opens and clears it when the detail closes.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.activities.CardDetailActivity;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

/**
 * The card detail's callback into DailySelectionFragment: finds the thumbnail a card returns to
 * and keeps the strip in step with the detail.
 */
class DetailTransitionCallback implements CardDetailActivity.CardCallback {

    final DailySelectionFragment fragment;

    DetailTransitionCallback(DailySelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View findCardView(Cards.CardsEntity entity) {
        int index = fragment.indexOf(entity);
        // This returns null when there is no layout manager or when the position is not currently
        // laid out, for example a card scrolled off screen.
        return fragment.layoutManager == null ? null : fragment.layoutManager.findViewByPosition(index);
    }

    @Override
    public void onDetailShown() {
        fragment.detailOpen = true;
    }

    @Override
    public void onDetailExiting() {
        if (fragment.thumbAdapter != null) {
            // Redraws every thumbnail so state changed in the detail shows as the detail leaves.
            fragment.thumbAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCardSubscribeChanged(Cards.CardsEntity entity) {
        int index = fragment.indexOf(entity);
        // A card missing from the list gives -1 and causes no scroll. Otherwise the card is
        // brought to the start edge with offset 0.
        if (index != -1 && fragment.layoutManager != null) {
            fragment.layoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    @Override
    public void onDetailClosed() {
        fragment.detailOpen = false;
    }
}
