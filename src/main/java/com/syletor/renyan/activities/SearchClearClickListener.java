/*
 * Forwards a debounced click on the bound view to the search activity's clean handler and passes
 * the view along. Quick repeat taps are filtered out first.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchClearClickListener extends DebouncingOnClickListener {
    final SearchActivity$$ViewBinder binder;
    final SearchActivity target;

    SearchClearClickListener(SearchActivity$$ViewBinder viewBinder, SearchActivity searchActivity) {
        binder = viewBinder;
        target = searchActivity;
    }

    @Override
    public void doClick(View view) {
        target.onClickCleanButton(view);
    }
}
