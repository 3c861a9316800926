/*
 * Opens the profile of a tapped user in SubscribeAlbumActivity's profile list.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.adapter.AlbumSubscribeAdapter;

class SubscribeAlbumItemClickListener implements AlbumSubscribeAdapter.SubscribeItemClickListener {
    final SubscribeAlbumActivity activity;
    SubscribeAlbumItemClickListener(SubscribeAlbumActivity activity){this.activity = activity;}

    @Override
    public void onItemClick(View view) {
        // The view tag must hold the Integer list index. A null or non-Integer tag throws on this
        // cast.
        int pos = (int) view.getTag();
        Intent intent = new Intent();
        // The signed-in user's own uid opens MyProfileActivity and any other uid opens
        // OtherProfileActivity. Both get the uid extra.
        if(activity.profiles.get(pos).getUid()==activity.getUserId()){
            intent.setClass(activity,MyProfileActivity.class);
        }else {
            intent.setClass(activity, OtherProfileActivity.class);
        }
        intent.putExtra("uid",activity.profiles.get(pos).getUid());
        activity.startActivity(intent);
    }
}
