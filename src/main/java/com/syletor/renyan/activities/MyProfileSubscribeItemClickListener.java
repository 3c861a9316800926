/*
 * Opens the card screen for a tapped subscribed album.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Subscribes;

class MyProfileSubscribeItemClickListener implements View.OnClickListener {
    final MyProfileActivity activity;

    MyProfileSubscribeItemClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        int position = ((Integer) v.getTag()).intValue();
        // An empty list ignores the tap; otherwise the tag position must lie within subscribes.
        // Only aid and page_status 101 are passed, with no uid, unlike the own-album path.
        if (activity.subscribes.size() != 0) {
            Subscribes.SubscribesEntity subscribe = (Subscribes.SubscribesEntity) activity.subscribes.get(position);
            Intent intent = new Intent(activity, AlbumCardsActivity.class);
            intent.putExtra("aid", subscribe.getAid());
            intent.putExtra("page_status", (short) 101);
            activity.startActivity(intent);
        }
    }
}
