/*
 * Routes clicks on any view this listener is set on into ActivityDetailActivity.handleClick,
 * passing the clicked view unchanged.
 */
package com.syletor.renyan.activities;

import android.view.View;

class ActivityDetailClickListener implements View.OnClickListener {
    final ActivityDetailActivity activity;

    ActivityDetailClickListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick(v);
    }
}
