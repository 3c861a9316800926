/*
 * Opens PunchTagDetailActivity for a tapped punch card. It copies the card's id, name, tid, big
 * cover, user count, cash count and description into the intent's extras.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.activities.PunchTagDetailActivity;
import com.syletor.renyan.adapter.AlbumThumbAdapter;
import com.syletor.renyan.rylogic.repositories.entities.PunchCard;

class PunchCardClickListener implements AlbumThumbAdapter.ThumbItemClickListener {
  final PunchFragment fragment;

  PunchCardClickListener(PunchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, int position) {
    Intent intent = new Intent(fragment.getActivity(), PunchTagDetailActivity.class);
    // Unlike the album listener, the position indexes punchCards directly with no offset.
    PunchCard.PunchCardEntity data = fragment.punchCards.get(position);
    intent.putExtra("id", data.getId());
    intent.putExtra("name", data.getName());
    intent.putExtra("tid", data.getTid());
    intent.putExtra("cover", data.getCoverBig());
    intent.putExtra("userCount", data.getUserCount());
    intent.putExtra("cash", data.getCashCount());
    intent.putExtra("desc", data.getDesc());
    fragment.startActivity(intent);
  }
}
