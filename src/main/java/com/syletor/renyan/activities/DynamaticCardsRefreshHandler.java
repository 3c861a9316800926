/*
 * Handles a refreshed Cards response. It clears isRefreshing first, so the flag resets on every
 * outcome. Then, on retcode 1, it appends the cards, notifies the pager adapter and passes the
 * batch plus currentDay to the static cardListener if one is set.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.util.ToastUtils;

import java.util.List;
import rx.functions.Action1;

class DynamaticCardsRefreshHandler implements Action1 {
    final DynamaticCardDetailActivity activity;

    DynamaticCardsRefreshHandler(DynamaticCardDetailActivity a) {
        activity = a;
    }

    @Override
    public void call(Object o) {
        handleCards((Cards) o);
    }

    public void handleCards(Cards result) {
        activity.isRefreshing = false;
        if (result.getRetcode() == 1) {
            List<Cards.CardsEntity> cards = result.getCards();
            if (cards != null && cards.size() > 0) {
                activity.cards.addAll(cards);
                activity.pagerAdapter.notifyDataSetChanged();

                if (DynamaticCardDetailActivity.cardListener != null) {
                    DynamaticCardDetailActivity.cardListener.updateCards(cards, activity.currentDay);
                }
            } else {
                // A successful but empty reply shows the rest hint; a non-1 retcode shows the
                // server message as a toast instead.
                activity.mRestHint.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showShortToast(result.getMsg());
        }
    }
}
