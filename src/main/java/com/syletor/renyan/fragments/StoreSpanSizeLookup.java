/*
 * Grid span rule for the store list: every cell takes one span except position 0 when the first
 * item is selected, which takes two.
 */
package com.syletor.renyan.fragments;

import android.support.v7.widget.GridLayoutManager;

import com.syletor.renyan.rylogic.repositories.entities.Item;

class StoreSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final StoreFragment fragment;

    StoreSpanSizeLookup(StoreFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        int span = 1;
        // StoreGoodsLoaded marks only the page 1 recommended item as selected, so only that item
        // can get two spans.
        if (position == 0) {
            if (fragment.items.size() > 0) {
                Item item = fragment.items.get(0);
                if (item.isSelected()) {
                    span = 2;
                }
            }
        }
        return span;
    }
}
