/*
 * Opens a new goods detail screen for a tapped recommendation; each item view must carry its list
 * index as an Integer tag, which selects the Item whose id is sent as the "id" extra.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Item;

import java.util.List;

class RecommendItemClickListener implements View.OnClickListener {
    final GoodDetailActivity activity;
    final List list;

    RecommendItemClickListener(GoodDetailActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        int i = (int) view.getTag();
        Intent intent = new Intent(this.activity, GoodDetailActivity.class);
        intent.putExtra("id", ((Item) list.get(i)).getId());
        activity.startActivity(intent);
    }
}
