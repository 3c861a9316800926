/*
 * Writes one Albums object into the repository's localStore on its own thread, so whoever starts
 * it does not wait for the write. An IOException is only printed and never reported back to the
 * caller.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Albums;

import java.io.IOException;

class AlbumsSaveThread extends Thread {

    final AlbumRepository albumRepository;
    final Albums albums;

    AlbumsSaveThread(AlbumRepository albumRepository, Albums albums) {
        this.albumRepository = albumRepository;
        this.albums = albums;
    }

    @Override
    public void run() {
        try {
            albumRepository.localStore.addAlbums(albums);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
