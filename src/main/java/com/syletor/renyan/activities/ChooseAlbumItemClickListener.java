/*
 * Click handler for entries in the album list. The view's tag carries the entry position, which
 * either opens the album-creation screen or becomes the selected album.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.view.View;

class ChooseAlbumItemClickListener implements View.OnClickListener {
  final ChooseAlbumActivity activity;

  ChooseAlbumItemClickListener(ChooseAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The adapter must tag each item view with its Integer position, because a null tag would
    // throw when it is unboxed to int.
    int position = (int) view.getTag();
    // -1 marks the "create album" entry
    if (position == -1) {
      Intent intent = new Intent(activity, CreateAlbumActivity.class);
      activity.startActivity(intent);
    } else {
      // The index is stored on the activity and also passed to the adapter, so the highlight
      // matches the stored choice.
      activity.selectedIndex = position;
      activity.albumAdapter.setSelectedPosition(activity.selectedIndex);
    }
  }
}
