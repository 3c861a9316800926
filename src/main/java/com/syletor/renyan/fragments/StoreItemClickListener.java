/*
 * Click listener for store grid items that reads the tapped item's position from the view tag,
 * puts that item's id into a GoodDetailActivity intent and passes it to the fragment.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.activities.GoodDetailActivity;

class StoreItemClickListener implements View.OnClickListener {

    final StoreFragment fragment;

    StoreItemClickListener(StoreFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        // The tag must be a non-null Integer, or this cast throws.
        int pos = (Integer) v.getTag();
        Intent intent = new Intent(fragment.q(), GoodDetailActivity.class);
        intent.putExtra("id", fragment.items.get(pos).getId());
        fragment.a(intent);
    }
}
