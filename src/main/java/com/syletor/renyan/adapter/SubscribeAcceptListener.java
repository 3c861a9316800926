/*
 * On click, calls onStep on the adapter's listener with the entity's aid, its ownerUid and the
 * fixed value 100. The listener is not null-checked, so it must be set before any click.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.SubscribeNotifications;

class SubscribeAcceptListener implements View.OnClickListener {
    final SubscribeNotificationAdapter adapter;
    final SubscribeNotifications.SubscribeInfosEntity entity;

    SubscribeAcceptListener(SubscribeNotificationAdapter adapter, SubscribeNotifications.SubscribeInfosEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onStep(entity.getAid(), entity.getOwnerUid(), 100);
    }
}
