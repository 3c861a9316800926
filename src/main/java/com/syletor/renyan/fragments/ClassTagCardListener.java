/*
 * Carries DynamaticCardDetailActivity callbacks back into ClassTagFragment, working on the tag at
 * index 0 of tagList and its card list in cardsByTid. Entering moves the selected tag to the
 * front, exiting clears isDetailOpen and headerView, and getCardView hands back the first laid-out
 * item. Cards added from the detail screen are appended after removeDuplicateCards, and a
 * deselected card is removed by index. Both of these then call notifyItemChanged(0), so only the
 * first row is rebound.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.activities.DynamaticCardDetailActivity;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.ClassTag;

import java.util.List;

class ClassTagCardListener implements DynamaticCardDetailActivity.CardDetailListener {
    final ClassTagFragment fragment;

    ClassTagCardListener(final ClassTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnterComplete() {
        fragment.moveSelectedTagToFront();
    }

    @Override
    public void onExitAnimationStart() {
        if (fragment.cardAdapter != null) {
            fragment.cardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onExitAnimType(final int animType) {
        fragment.isDetailOpen = false;
        fragment.headerView = null;
    }

    @Override
    public View getCardView(final Cards.CardsEntity card) {
        // findViewByPosition returns null when item 0 is not laid out, so headerView and the
        // returned view may both be null.
        fragment.headerView = fragment.layoutManager.findViewByPosition(0);
        return fragment.headerView;
    }

    @Override
    public void updateCards(final List<Cards.CardsEntity> cards, final int position) {
        // A null or empty list changes nothing and rebinds no row.
        if (cards != null && cards.size() > 0) {
            fragment.removeDuplicateCards(cards);
            int tid = ((ClassTag.ClassificationTagsEntity) fragment.tagList.get(0)).getTid();
            ((List<Cards.CardsEntity>) fragment.cardsByTid.get(tid)).addAll(cards);
            fragment.cardAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onCardDeselected(final Cards.CardsEntity card) {
        int cardIndex = fragment.indexOfCard(card, (((ClassTag.ClassificationTagsEntity) fragment.tagList.get(0))).getTid());
        List<Cards.CardsEntity> cards = (List<Cards.CardsEntity>) fragment.cardsByTid.get(((ClassTag.ClassificationTagsEntity) fragment.tagList.get(0)).getTid());
        // When indexOfCard gives -1 the list stays as it is, but row 0 is still rebound.
        if (cardIndex != -1) {
            cards.remove(cardIndex);
        }
        fragment.cardAdapter.notifyItemChanged(0);
    }

    @Override
    public void onCardFocused(final Cards.CardsEntity card) {

    }
}
