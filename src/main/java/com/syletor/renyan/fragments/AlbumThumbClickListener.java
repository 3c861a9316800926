/*
 * Opens AlbumCardsActivity for the tapped album, passing its uid and aid, a page_status and the
 * frome_home flag. The activity starts only while the fragment's needsRefresh is true, and the
 * flag is cleared before launching, so further taps are ignored until something sets it again. The
 * click is logged on every tap, whether or not anything opened.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.activities.AlbumCardsActivity;
import com.syletor.renyan.adapter.AlbumThumbAdapter;
import com.syletor.renyan.stats.StatsReporter;

class AlbumThumbClickListener implements AlbumThumbAdapter.ThumbItemClickListener {

    final HomeAlbumFragment fragment;

    AlbumThumbClickListener(HomeAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (fragment.needsRefresh) {
            fragment.needsRefresh = false;
            Intent intent = new Intent(fragment.getContext(), AlbumCardsActivity.class);
            intent.putExtra("uid", fragment.albums.get(position).getUid());
            intent.putExtra("aid", fragment.albums.get(position).getAid());
            // page_status is 101 when the album's uid differs from getUid2() and 100 when they
            // match.
            if (fragment.getUid2() != fragment.albums.get(position).getUid()){
                intent.putExtra("page_status", (short) 101);
            }else {
                intent.putExtra("page_status", (short) 100);
            }
            intent.putExtra("frome_home", true);
            fragment.startActivity(intent);
        }
        StatsReporter.logClickContentAlbumName(fragment.getContext());
    }
}
