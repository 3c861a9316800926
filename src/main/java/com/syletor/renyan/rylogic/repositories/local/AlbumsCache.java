/*
 * Keeps a single JSON-encoded Albums list in a disk LRU cache under one fixed key, capped at 1 MB
 * with one value per entry. addAlbums puts new albums at the front, trimAlbums cuts the stored
 * list to its first 20, and getAlbumsPage returns up to 10 albums that follow a given aid. Each of
 * these opens an editor on the same key, reads the last committed value through newInputStream(0),
 * and commits. That read gives null when nothing has been committed yet. When opening the cache
 * fails, the field stays null and these methods write nothing and return null.
 */
package com.syletor.renyan.rylogic.repositories.local;

import android.content.Context;

import com.google.gson.Gson;
import com.syletor.renyan.rylogic.gson.GsonProvider;
import com.syletor.renyan.rylogic.repositories.entities.Albums;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AlbumsCache extends CacheBase {

    /**
     * Null when open failed; every method except clear2 checks it before use.
     */
    private com.jakewharton.disklrucache.DiskLruCache cache;

    public AlbumsCache(Context context) {
        try {
            // Passing the app version makes the library discard stored entries once that version
            // changes.
            cache = com.jakewharton.disklrucache.DiskLruCache.open(getDiskCacheDir(context, "daily_albums"),
                    getAppVersion(), 1, getMaxSize());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes all stored files and closes the cache. Later edit calls then throw
     * IllegalStateException, which the other methods catch and print.
     */
    public void clear2() {
        try {
            cache.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void trimAlbums() throws IOException {
        try {
            if (cache != null) {
                Gson mGson = GsonProvider.getGson();
                com.jakewharton.disklrucache.DiskLruCache.Editor editor = cache.edit(getKey());
                InputStream inputStream = editor.newInputStream(0);
                Albums result;
                if (inputStream != null) {
                    String data = streamToString(inputStream);
                    inputStream.close();
                    result = mGson.fromJson(data, Albums.class);
                } else {
                    //创建一个
                    result = new Albums();
                    result.setAlbums(new ArrayList<Albums.AlbumsEntity>());
                }
                // Keeps the first 20 entries, which after addAlbums are the most recently added
                // ones. Clearing the subList view removes the rest from the backing list.
                if (result.getAlbums().size() > 20) {
                    result.getAlbums().subList(20, result.getAlbums().size())
                            .clear();
                }

                String data = mGson.toJson(result, Albums.class);
                OutputStream outputStream = editor.newOutputStream(0);
                outputStream.write(data.getBytes());
                outputStream.close();
                editor.commit();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void addAlbums(Albums albums) throws IOException {
        try {
            if (cache != null && albums != null) {
                Gson mGson = GsonProvider.getGson();
                com.jakewharton.disklrucache.DiskLruCache.Editor editor = cache.edit(getKey());
                InputStream inputStream = editor.newInputStream(0);
                Albums result;
                if (inputStream != null) {
                    String data = streamToString(inputStream);
                    inputStream.close();
                    result = mGson.fromJson(data, Albums.class);
                } else {
                    //创建一个
                    result = new Albums();
                    result.setAlbums(new ArrayList<Albums.AlbumsEntity>());
                }
                // Inserting at index 0 puts the new albums ahead of older ones and keeps their own
                // order, e.g. stored [A,B] plus new [C,D] gives [C,D,A,B].
                result.getAlbums().addAll(0, albums.getAlbums());
                String data = mGson.toJson(result, Albums.class);
                OutputStream outputStream = editor.newOutputStream(0);
                outputStream.write(data.getBytes());
                outputStream.close();
                editor.commit();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public Albums getAlbumsPage(int aid) throws IOException {
        if (cache != null) {
            try {
                com.jakewharton.disklrucache.DiskLruCache.Editor editor = cache.edit(getKey());
                Gson mGson = GsonProvider.getGson();
                InputStream inputStream = editor.newInputStream(0);
                if (inputStream != null) {
                    String data = streamToString(inputStream);
                    inputStream.close();
                    Albums result = mGson.fromJson(data, Albums.class);
                    editor.commit();
                    return pageAlbums(result, aid);
                } else {
                    editor.commit();
                    return null;
                }

            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Replaces the list inside data with the page and returns that same object.
     */
    private Albums pageAlbums(Albums data, int aid) {

        List<Albums.AlbumsEntity> albumsEntities = data.getAlbums();

        int index = -1;
        //aid 为 -1 时从第一条开始
        if (aid == -1) {
            index = 0;
        } else {
            // There is no break, so a duplicated aid resolves to its last occurrence. An aid that
            // is not found leaves index at -1, which yields an empty page.
            for (int i = 0; i < albumsEntities.size(); i++) {
                if (albumsEntities.get(i).getAid() == aid) {
                    index = i + 1;
                }
            }
        }
        if (index != -1 && index < albumsEntities.size()) {
            // Page size is 10. With 25 entries and the aid at position 4, index is 5 and m is 15,
            // so entries 5 to 14 are returned. An aid at the last position gives index equal to
            // size and an empty page.
            int m = index + 10 > albumsEntities.size() ? albumsEntities.size() : index + 10;
            List<Albums.AlbumsEntity> subItems = albumsEntities.subList(index, m);
            data.setAlbums(subItems);
        } else {
            data.setAlbums(new ArrayList<Albums.AlbumsEntity>());
        }
        return data;
    }

    private String getKey() {
        return "daily_album";
    }


    private int getMaxSize() {
        return 1 * 1024 * 1024;
    }
}
