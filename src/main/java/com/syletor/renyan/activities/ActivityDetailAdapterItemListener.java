/*
 * Forwards item clicks from the card thumbnail adapter to the owning ActivityDetailActivity,
 * passing the clicked view and its adapter position unchanged to openCardDetail.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.adapter.CardThumbAdapter;

class ActivityDetailAdapterItemListener implements CardThumbAdapter.OnItemClickListener {

        final ActivityDetailActivity activity;
        ActivityDetailAdapterItemListener(ActivityDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(View view, int position) {
            activity.openCardDetail(view, position);
        }
    }
