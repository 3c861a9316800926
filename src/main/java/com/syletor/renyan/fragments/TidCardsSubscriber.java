/*
 * Merges fetched tag cards into the fragment through fillTagCards, then refreshes both the card
 * adapter and the player view. The fill comes first so both redraw from the new data, and a non-1
 * retcode shows only the server message.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.TidCards;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

// 拉取卡片的监听器
class TidCardsSubscriber implements Action1<TidCards> {
    private final ClassTagFragment fragment;

    TidCardsSubscriber(ClassTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(TidCards result) {
        if (result.getRetcode() == 1) {
            fragment.fillTagCards(result.getTidCardses());
            fragment.cardAdapter.notifyDataSetChanged();
            fragment.mPlayerView.notifyDataChanged(true);
        } else {
            ToastUtils.showShortToast(result.getMsg());
        }
    }
}
