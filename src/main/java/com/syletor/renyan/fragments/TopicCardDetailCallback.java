/*
 * Card detail callback that keeps the topic fragment in step with the detail screen: it finds a
 * card's view and stores it as anchorView, refreshes the thumbnails while exiting, and clears the
 * anchor once closed.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.activities.CardDetailActivity;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

class TopicCardDetailCallback implements CardDetailActivity.CardCallback {

    final TopicFragment fragment;


    TopicCardDetailCallback(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDetailShown() {

    }

    @Override
    public void onDetailExiting() {
        if (this.fragment.thumbAdapter != null) {
            this.fragment.thumbAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetailClosed() {
        this.fragment.anchorView = null;
    }

    @Override
    public View findCardView(Cards.CardsEntity entity) {
        int index = this.fragment.indexOfCard(entity);
        // findViewByPosition returns null when that position is not laid out, so anchorView and
        // the return value can be null.
        this.fragment.anchorView = this.fragment.layoutManager.findViewByPosition(index);
        return this.fragment.anchorView;
    }

    @Override
    public void onCardSubscribeChanged(Cards.CardsEntity entity) {
        int index = this.fragment.indexOfCard(entity);
        // A -1 index skips the scroll; otherwise the card is scrolled to the start of the list
        // with offset 0.
        if (index != -1) {
            this.fragment.layoutManager.scrollToPositionWithOffset(index, 0);
        }
    }
}
