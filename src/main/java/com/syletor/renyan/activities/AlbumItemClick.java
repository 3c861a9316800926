/*
 * Opens the album cards screen for the tapped album on another user's profile. It reads the
 * album's index from the clicked view's tag.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Albums;

class AlbumItemClick implements View.OnClickListener {
    final OtherProfileActivity activity;

    AlbumItemClick(OtherProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tag must hold an Integer index; a missing tag makes the unboxing throw.
        int position = (Integer) view.getTag();
        // An index at or past the end of the loaded albums is ignored, so a stale tag opens
        // nothing.
        if (position < activity.albums.size()) {
            Intent intent = new Intent(activity, AlbumCardsActivity.class);
            intent.putExtra("uid", activity.uid);
            intent.putExtra("aid", ((Albums.AlbumsEntity) activity.albums.get(position)).getAid());
            intent.putExtra("page_status", (short) 101);
            intent.putExtra("need_rollback", true);
            activity.startActivity(intent);
        }
    }
}
