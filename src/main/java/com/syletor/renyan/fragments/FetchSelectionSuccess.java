package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.util.ToastUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * The selection for guests: shown, not cached.
 */
class FetchSelectionSuccess implements Action1<Cards> {

    final DailySelectionFragment fragment;

    FetchSelectionSuccess(DailySelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Cards response) {
        show(fragment, response);
    }

    /**
     * Replaces the shared list in place when cards come back; a failure shows the server message.
     * Returns whether the list was replaced.
     */
    static boolean show(DailySelectionFragment fragment, Cards response) {
        if (response.getRetcode() != 1) {
            ToastUtils.showShortToast(response.getMsg());
            return false;
        }
        List<Cards.CardsEntity> items = response.getCards();
        if (items == null || items.size() == 0) {
            return false;
        }
        fragment.cards.clear();
        fragment.cards.addAll(items);
        if (fragment.thumbAdapter != null) {
            fragment.thumbAdapter.notifyDataSetChanged();
        }
        if (fragment.mPlayerView != null) {
            fragment.mPlayerView.notifyDataChanged(true);
        }
        return true;
    }
}
