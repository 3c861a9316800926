/*
 * Handles a page of cards for PunchTagDetailActivity: it hides loading, and on success appends the
 * page to cards, clearing the list first when pageIndex is -1, then notifies punchAdapter.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class PunchTagDetailCardsAction implements Action1 {

    final PunchTagDetailActivity activity;
    final int pageIndex;

    PunchTagDetailCardsAction(PunchTagDetailActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void call(Object o) {
        handleCards((Cards) o);
    }

    public void handleCards(Cards result) {
        activity.hideLoading();
        if (result.success()) {
            // hasMore is only set to true here: a page of 10 or more cards sets it, and a shorter
            // page leaves it as it was.
            if (result.getCards().size() >= 10) {
                activity.hasMore = true;
            }
            if (pageIndex == -1) {
                activity.cards.clear();
            }
            activity.cards.addAll(result.getCards());
            activity.punchAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortToast(result.getMsg());
        }

    }
}
