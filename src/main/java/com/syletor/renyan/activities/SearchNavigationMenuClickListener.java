/*
 * Sends a debounced click on the bound view to the search activity's shared navigation handler.
 * The view passed in is what lets the activity tell this item from the others.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchNavigationMenuClickListener extends DebouncingOnClickListener {
    final SearchActivity$$ViewBinder binder;
    final SearchActivity target;

    SearchNavigationMenuClickListener(SearchActivity$$ViewBinder viewBinder, SearchActivity searchActivity) {
        binder = viewBinder;
        target = searchActivity;
    }

    @Override
    public void doClick(View view) {
        target.onClickNaivgationItem(view);
    }
}
