/*
 * Rx success callback for one page of store goods: on retcode 1 it appends the items to the
 * fragment's list, advances page and may re-arm paging; otherwise it shows the server message as a
 * toast. The spinner stops first in every case.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.Goods;
import com.syletor.renyan.rylogic.repositories.entities.Item;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class StoreGoodsLoaded implements Action1<Goods> {

    final StoreFragment fragment;

    StoreGoodsLoaded(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Goods data) {
        handleGoods(data);
    }

    public void handleGoods(Goods goods) {
        fragment.refreshLayout.setRefreshing(false);
        if (goods.getRetcode() == 1) {
            // On page 1 only, the first recommended item is marked selected and added before the
            // page's items, which lets StoreSpanSizeLookup give position 0 two spans.
            if (goods.getRecommendItems() != null && goods.getRecommendItems().size() > 0 && fragment.page == 1) {
                Item mergeItem = goods.getRecommendItems().get(0);
                mergeItem.setSelected(true);
                fragment.items.add(mergeItem);
            }
            if (goods.getItems() != null) {
                // Exactly 10 items marks a full page and re-arms paging.
                if (goods.getItems().size() == 10){
                    fragment.isLoading = true;
                }
                fragment.items.addAll(goods.getItems());
                fragment.adapter.f();
                fragment.page++;
            }
        } else {
            ToastUtils.showShortToast(goods.getMsg());
        }
    }

}
