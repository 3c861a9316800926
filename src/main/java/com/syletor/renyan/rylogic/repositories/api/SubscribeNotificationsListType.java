/*
 * Gson TypeToken subclass capturing List<SubscribeNotifications>, so its type can drive generic
 * list deserialization; owner keeps the AlbumSubscribeRepository it was made for.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.repositories.entities.SubscribeNotifications;

import java.util.List;

class SubscribeNotificationsListType extends com.google.gson.reflect.TypeToken<List<SubscribeNotifications>> {

    final AlbumSubscribeRepository owner;

    SubscribeNotificationsListType(AlbumSubscribeRepository albumSubscribeRepository) {
        owner = albumSubscribeRepository;
    }

}
