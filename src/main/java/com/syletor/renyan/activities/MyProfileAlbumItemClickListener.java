/*
 * Handles taps on items in the profile's album list.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Albums;

class MyProfileAlbumItemClickListener implements View.OnClickListener {
    final MyProfileActivity activity;

    MyProfileAlbumItemClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        int aalbums;
        Intent intent;
        int position = ((Integer) v.getTag()).intValue();
        // Positions past the last album, for example index 3 with three albums, act as the extra
        // create slot and open album creation. Lower positions open AlbumCardsActivity for that
        // album.
        if (position < activity.albums.size()) {
            aalbums = ((Albums.AlbumsEntity) activity.albums.get(position)).getAid();
            intent = new Intent(activity, AlbumCardsActivity.class);
            intent.putExtra("aid", aalbums);
            intent.putExtra("uid", activity.getUserId());
            // page_status is put as a short, so the receiving side must read it with a short
            // getter.
            intent.putExtra("page_status", (short) 100);
            intent.putExtra("need_rollback", true);
            activity.startActivity(intent);
        } else {
            activity.openCreateAlbum();
        }
    }
}
