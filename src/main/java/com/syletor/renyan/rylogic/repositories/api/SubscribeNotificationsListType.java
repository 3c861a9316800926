package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.repositories.entities.SubscribeNotifications;

import java.util.List;

class SubscribeNotificationsListType extends com.google.a.c.a_2<List<SubscribeNotifications>> {

    final AlbumSubscribeRepository owner;

    SubscribeNotificationsListType(AlbumSubscribeRepository albumSubscribeRepository) {
        owner = albumSubscribeRepository;
    }

}
