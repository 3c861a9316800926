/*
 * Callback that DynamaticCardDetailActivity uses to sync UserViewsFragment with the detail screen.
 * It refreshes the adapter when the exit animation starts and gives back the list view for a card.
 * It also appends cards the detail screen loads and scrolls the list to the focused card. The
 * emptyView field is set by getCardView and cleared when the exit animation type arrives.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.activities.DynamaticCardDetailActivity;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.util.List;

class UserViewsCardListener implements DynamaticCardDetailActivity.CardDetailListener {

  final UserViewsFragment fragment;

  UserViewsCardListener(UserViewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onEnterComplete() {
  }

  @Override
  public void onExitAnimationStart() {
    // The adapter may not exist yet, so the refresh is skipped until it does.
    if (fragment.cardAdapter != null) {
      fragment.cardAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onExitAnimType(int animType) {
    // Drops the view handed out by getCardView; with ANIM_NONE the whole list is then refreshed.
    fragment.emptyView = null;
    if (animType == DynamaticCardDetailActivity.ANIM_NONE) {
      fragment.refreshCards();
    }
  }

  @Override
  public View getCardView(Cards.CardsEntity card) {
    // indexOfCard may return -1, in which case findViewByPosition gives null; a card scrolled off
    // screen also gives null.
    int pos = fragment.indexOfCard(card);
    fragment.emptyView = fragment.layoutManager.findViewByPosition(pos);
    return fragment.emptyView;
  }

  @Override
  public void onCardDeselected(Cards.CardsEntity card) {
  }

  @Override
  public void updateCards(List<Cards.CardsEntity> cards, int animType) {
    // Null or empty lists leave the fragment unchanged.
    if (cards != null && cards.size() > 0) {
      fragment.cards.addAll(cards);
      fragment.cardAdapter.notifyDataSetChanged();
      fragment.appendBottomCards(cards);
      // A batch under 10 cards is taken as the last page, so playerView stops offering more; 10 or
      // more keeps it on.
      if (cards.size() < 10) {
        fragment.playerView.setHasMore(false);
      } else {
        fragment.playerView.setHasMore(true);
      }
    }
  }

  @Override
  public void onCardFocused(Cards.CardsEntity card) {
    int lastPos = fragment.indexOfCard(card);
    // Scrolls only when the card is in the list and is not the one originally clicked, placing it
    // at the top edge.
    if (lastPos != -1 && lastPos != fragment.clickedPosition) {
      fragment.layoutManager.scrollToPositionWithOffset(lastPos, 0);
    }
  }
}
