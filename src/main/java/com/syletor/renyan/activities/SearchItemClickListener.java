/*
 * Passes the position of a tapped search result row to the activity, which resolves the item. The
 * view and id arguments are not used.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity target) {
        this.activity = target;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.handleResultClick(position);
    }
}
