/*
 * Handles the OkHttp reply for an album-list request and delivers it on the Handler's thread. It
 * parses the body twice: once whole into Albums, and once for the nested "album" object into an
 * AlbumsEntity. The entity is then added to the list, and either AlbumsResponseSuccess or
 * AlbumsResponseFailure is posted, so the repository listener never runs on OkHttp's callback
 * thread.
 */
package com.syletor.renyan.rylogic.repositories.api;

import android.os.Handler;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.repositories.entities.Albums;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class AlbumsResponseCallback implements Callback {

    /**
     * Source of jsonParser and of the repository reached by the posted runnables.
     */
    final AlbumSubscribeRepository owner;

    final Handler handler;

    AlbumsResponseCallback(AlbumSubscribeRepository repository, Handler handler) {
        this.owner = repository;
        this.handler = handler;
    }

    @Override
    public void onFailure(Request request, IOException error) {
        // Network errors skip parsing and are posted unchanged.
        handler.post(new AlbumsResponseFailure(this, error));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        try {
            String json = response.body().string();
            JSONObject object = new JSONObject(json);
            // A missing or non-object "album" key raises JSONException here and ends in the
            // failure branch.
            JSONObject albumObj = object.getJSONObject("album");
            Albums albums = owner.jsonParser.fromJson(json, Albums.class);
            Albums.AlbumsEntity entity = owner.jsonParser.fromJson(albumObj.toString(), Albums.AlbumsEntity.class);
            List<Albums.AlbumsEntity> entities = albums.getAlbums();
            // When the reply carries no list, a fresh one is made; otherwise the entity is
            // appended, so 2 parsed entries become 3.
            if (entities == null) entities = new ArrayList<>();
            entities.add(entity);
            albums.setAlbums(entities);
            handler.post(new AlbumsResponseSuccess(this, albums));
        } catch (JSONException e) {
            e.printStackTrace();
            // Converting to IOException lets AlbumsResponseFailure carry one error type for every
            // path.
            handler.post(new AlbumsResponseFailure(this, new IOException(e)));
        } catch (IOException e) {
            handler.post(new AlbumsResponseFailure(this, e));
        }
    }

}
