/*
 * Handles a folder pick in the folder list: it shows the folder name, points the photo grid at
 * that folder's paths from albumMap, and starts the hide animation on the folder list.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.adapter.AlbumChoiceAdapter;
import com.syletor.renyan.dbs.domain.ImageBean;

import java.util.List;

class PhotoAlbumFolderSelectListener implements AlbumChoiceAdapter.OnAlbumClickListener {

    final PhotoAlbumActivity activity;

    PhotoAlbumFolderSelectListener(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAlbumClick(ImageBean bean) {
        String albumName = bean.getFolderName();
        activity.albumNameText.setText(albumName);
        // A name that is not in albumMap gives null here, and that null is passed on to the
        // adapter.
        List<String> photos = activity.albumMap.get(albumName);
        activity.photoAdapter.setPhotoPaths(photos);
        activity.photoAdapter.notifyDataSetChanged();
        activity.albumRecyclerView.startAnimation(activity.hideAnimation);
    }
}
