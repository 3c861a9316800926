/*
 * Passes the bound favour entity's cmid, fid and cid to FavorAdapter's listener via onProgress;
 * the adapter's listener must be set before any tap.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Favors;

/**
 * 点击后把卡片信息交给监听器
 */
class FavorActionClickListener implements View.OnClickListener {

    final FavorAdapter adapter;
    final Favors.FavourListsEntity entity;

    FavorActionClickListener(FavorAdapter adapter, Favors.FavourListsEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onProgress(entity.getCmid(),
                entity.getFid(), entity.getCid());

    }
}
