/*
 * Exposes album and subscription operations as RxJava 1 Observables and keeps an AlbumsCache that
 * is created when first needed. Each Observable method wraps a new loader built around this
 * repository and its arguments, so every subscription runs that loader's call again. The four
 * cache methods share the localStore field: whichever runs first creates the store, and later
 * calls reuse it. remoteApi is created in the constructor with this repository, so it exists
 * before any loader can reach it.
 */
package com.syletor.renyan.rylogic.repositories;

import android.content.Context;

import com.syletor.renyan.rylogic.repositories.api.AlbumSubscribeRepository;
import com.syletor.renyan.rylogic.repositories.entities.AidHeader;
import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.rylogic.repositories.entities.SubscribeInfos;
import com.syletor.renyan.rylogic.repositories.entities.SubscribeNotifications;
import com.syletor.renyan.rylogic.repositories.entities.Subscribes;
import com.syletor.renyan.rylogic.repositories.local.AlbumsCache;

import java.io.IOException;
import java.util.List;
import rx.Observable;

public class AlbumRepository extends BaseRepository {


    /**
     * Built once in the constructor and given this repository; loaders are handed the repository,
     * not this field.
     */
    AlbumSubscribeRepository remoteApi;

    /**
     * Null until initLocalStore, cacheAlbum, loadCachedAlbum or clearLocalStore first runs; each
     * of them creates it when it is missing.
     */
    AlbumsCache localStore;

    public AlbumRepository() {
        remoteApi = new AlbumSubscribeRepository(this);
    }

    /**
     * Every Observable method here only builds a loader around its arguments. No request is made until
     * that loader's call runs.
     */
    public Observable<AidHeader> uploadAlbum(Albums.AlbumsEntity album) {
        return Observable.create(new AidHeaderLoadAction(this, album));
    }

    public Observable<AidHeader> deleteAlbum(Albums.AlbumsEntity album) {
        return Observable.create(new AidHeaderFetcher(this, album));
    }

    public Observable<ResponseHeaderEntity> fetchAlbumHeader(int profileId, int subscribeId) {
        return Observable.create(new ResponseHeaderByIdsFetcher(this, profileId, subscribeId));
    }

    public Observable<Albums> fetchAlbum(int aid) {
        return Observable.create(new AlbumFetcher(this, aid));
    }

    public Observable<SubscribeInfos> fetchAlbumSubscribes(int aid, int pageNo, int pageSize) {
        return Observable.create(new SubscribeInfosFetcher(this, aid, pageNo, pageSize));
    }

    public Observable<Albums> fetchAlbumList(int profileId, int subscribeId) {
        return Observable.create(new AlbumByTwoIdsFetcher(this, profileId, subscribeId));
    }

    public Observable<ResponseHeaderEntity> updateAlbum(int subscribeId, int pageNo, int pageSize) {
        return Observable.create(new ResponseHeaderByThreeIdsFetcher(this, subscribeId, pageNo, pageSize));
    }

    public Observable<Albums> fetchAlbumByName(String name) {
        return Observable.create(new AlbumByNameFetcher(this, name));
    }

    public Observable<ResponseHeaderEntity> saveAlbumName(String name) {
        return Observable.create(new ResponseHeaderByNameFetcher(this, name));
    }

    public Observable<ResponseHeaderEntity> createAlbum(int pageNo, int pageSize, int pageIndex, int albumId, String albumName, String storyName, String storyDesc, String fileName) {
        return Observable.create(new ProfileUpdateTask(this, pageNo, pageSize, pageIndex, albumId, albumName, storyName, storyDesc, fileName));
    }

    public Observable<ResponseHeaderEntity> removeAlbum(int pageNo, int pageSize) {
        return Observable.create(new SubscribeHeaderTask(this, pageNo, pageSize));
    }

    public Observable<Subscribes> fetchSubscribe(int aid) {
        return Observable.create(new SubscribesTask(this, aid));
    }

    public Observable<List<SubscribeNotifications>> fetchSubscribeNotifications(int aid) {
        return Observable.create(new SubscribeNotificationsTask(this, aid));
    }

    /**
     * Creates the store if needed and then runs clear2 every time, even when the store already
     * existed.
     */
    public void initLocalStore(Context context) {
        if (localStore == null) {
            // Using the application context keeps the store from holding on to the caller's
            // Activity or Service context.
            localStore = new AlbumsCache(context.getApplicationContext());
        }
        localStore.clear2();
    }

    /**
     * The store is created before the AlbumsSaveThread is built with this repository, so
     * localStore is non-null by the time start is called. The context is used only to create the
     * store.
     */
    public void cacheAlbum(Albums albums, Context context) {
        if (localStore == null) {
            localStore = new AlbumsCache(context.getApplicationContext());
        }
        new AlbumsSaveThread(this, albums).start();
    }


    /**
     * Returns null when getAlbumsPage throws IOException, after printing the stack trace;
     * otherwise it returns what getAlbumsPage gives for aid.
     */
    public Albums loadCachedAlbum(Context context, int aid) {
        if (localStore == null) {
            localStore = new AlbumsCache(context.getApplicationContext());
        }

        Albums cached = null;
        try {
            cached = localStore.getAlbumsPage(aid);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return cached;
    }

    /**
     * An IOException from trimAlbums is printed and swallowed, so callers get no signal that it
     * failed.
     */
    public void clearLocalStore(Context context) {
        if (localStore == null) {
            localStore = new AlbumsCache(context.getApplicationContext());
        }

        try {
            localStore.trimAlbums();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Observable<Albums> fetchAlbumDetail(int uid) {
        return Observable.create(new AlbumByIdFetcher(this, uid));
    }
}
