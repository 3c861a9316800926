/*
 * Passes the bound favour entity's fuid to FavorAdapter's listener via onCancel; the listener is
 * called unchecked, so it must be set before a tap.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Favors;

/**
 * 点击后把用户 id 交给监听器
 */
class FavorItemClickListener implements View.OnClickListener {

    final FavorAdapter adapter;
    final Favors.FavourListsEntity entity;

    FavorItemClickListener(FavorAdapter adapter, Favors.FavourListsEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onCancel(entity.getFuid());

    }
}
