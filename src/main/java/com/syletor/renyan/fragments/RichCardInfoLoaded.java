/*
 * Rx success callback that refreshes a card's counters from the server: on retcode 1 it copies the
 * comment, view, subscribe and reward fields from the first returned entry onto fragment.card,
 * then has the fragment rebind its card info and refresh its data.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.util.List;
import rx.functions.Action1;

class RichCardInfoLoaded implements Action1<Cards> {

    final RichCardItemFragment fragment;

    RichCardInfoLoaded(RichCardItemFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void call(Cards cards) {
        handleCards(cards);
    }

    public void handleCards(Cards cards) {
        if (cards.getRetcode() == 1){
            List<Cards.CardsEntity> items = cards.getCards();
            if (items != null && items.size() > 0) {
                // Only the first entry is read; any further entries are ignored.
                Cards.CardsEntity item = items.get(0);
                fragment.card.setComment(item.getComment());
                fragment.card.setView(item.getView());
                fragment.card.setIsSubscribe(item.getIsSubscribe());
                fragment.card.setRewardCount(item.getRewardCount());
                fragment.card.setReward(item.isReward());

                // The reward summary is shown only when isReward() is 1, and rewardCount is set
                // before showRewardSummary runs.
                if (fragment.card.isReward() == 1) {
                    fragment.rewardCount = fragment.card.getRewardCount();
                    fragment.showRewardSummary();
                }
                fragment.bindCardInfo();
                fragment.refreshData();
            }
        }
    }
}
