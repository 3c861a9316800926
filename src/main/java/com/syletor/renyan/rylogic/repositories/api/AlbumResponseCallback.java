/*
 * Handles the OkHttp reply for a single-album request and hands the outcome to the owning
 * repository's listener on the Handler's thread. The body is read once and parsed twice: the whole
 * document becomes an Albums, and its nested "album" object becomes one AlbumsEntity. That entity
 * is appended to the Albums list. Success is posted as AlbumResponseSuccess, and any network, read
 * or parse failure is posted as AlbumResponseFailure.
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

class AlbumResponseCallback implements Callback {

    /**
     * Supplies the jsonParser used below and the repository that the posted runnables call.
     */
    final AlbumSubscribeRepository owner;

    final Handler handler;

    AlbumResponseCallback(AlbumSubscribeRepository repository, Handler handler) {
        this.owner = repository;
        this.handler = handler;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // A transport failure is posted as-is; nothing is parsed.
        handler.post(new AlbumResponseFailure(this, e));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        try {
            String json = response.body().string();
            JSONObject object = new JSONObject(json);
            // Throws JSONException when "album" is absent or not an object, which sends control to
            // the first catch.
            JSONObject entityObj = object.getJSONObject("album");
            Albums albums = owner.jsonParser.fromJson(json, Albums.class);
            Albums.AlbumsEntity entity = owner.jsonParser.fromJson(entityObj.toString(), Albums.AlbumsEntity.class);
            List<Albums.AlbumsEntity> entityList = albums.getAlbums();
            // A reply with no list gets a new one so the entity can still be added; a reply
            // listing 3 entities ends with 4.
            if (entityList == null) entityList = new ArrayList<>();
            entityList.add(entity);
            albums.setAlbums(entityList);
            handler.post(new AlbumResponseSuccess(this, albums));
        } catch (JSONException e) {
            e.printStackTrace();
            // The parse error is wrapped in IOException so the failure runnable keeps its single
            // error type.
            handler.post(new AlbumResponseFailure(this, new IOException(e)));
        } catch (IOException e) {
            handler.post(new AlbumResponseFailure(this, e));
        }
    }

}
