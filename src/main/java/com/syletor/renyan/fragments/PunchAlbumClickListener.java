/*
 * Opens AlbumCardsActivity for a tapped album thumbnail. It passes the album's uid and aid, a
 * page_status short and frome_home set to true.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.activities.AlbumCardsActivity;
import com.syletor.renyan.adapter.AlbumThumbAdapter;
import com.syletor.renyan.rylogic.repositories.entities.Albums;

class PunchAlbumClickListener implements AlbumThumbAdapter.ThumbItemClickListener {
  final PunchFragment fragment;

  PunchAlbumClickListener(PunchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, int position) {
    // Adapter positions run one ahead of the albums list, so position 1 reads albums.get(0).
    Albums.AlbumsEntity data = fragment.albums.get(position - 1);
    Intent intent = new Intent(fragment.getActivity(), AlbumCardsActivity.class);
    intent.putExtra("uid", data.getUid());
    intent.putExtra("aid", data.getAid());
    // 101 when the album's uid differs from fragment.getUid2(), 100 when they match. The short
    // cast fixes the extra's type, so the receiver must read it as a short.
    if (fragment.getUid2() != data.getUid()) {
      intent.putExtra("page_status", (short) 101);
    } else {
      intent.putExtra("page_status", (short) 100);
    }
    intent.putExtra("frome_home", true);
    fragment.startActivity(intent);
  }
}
