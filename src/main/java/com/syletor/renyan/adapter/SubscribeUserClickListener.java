/*
 * On click, calls onCancel on the adapter's listener with the entity's uid; the field is read at
 * click time and must not be null then.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.SubscribeNotifications;

class SubscribeUserClickListener implements View.OnClickListener {
    final SubscribeNotificationAdapter adapter;
    final SubscribeNotifications.SubscribeInfosEntity entity;

    SubscribeUserClickListener(SubscribeNotificationAdapter adapter, SubscribeNotifications.SubscribeInfosEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onCancel(entity.getUid());
    }
}
