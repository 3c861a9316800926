/*
 * An RxBus event type that carries a single album entity.
 */
package com.syletor.renyan.model;

import com.syletor.renyan.rylogic.repositories.entities.Albums;

public class AlbumModel extends BaseModel {
    public Albums.AlbumsEntity album;
}
