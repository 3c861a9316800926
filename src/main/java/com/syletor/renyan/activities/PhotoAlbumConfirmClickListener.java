/*
 * Click listener that returns the adapter's selected paths to the caller under the FILE_PATH extra
 * with RESULT_OK, then finishes PhotoAlbumActivity.
 */
package com.syletor.renyan.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PhotoAlbumConfirmClickListener implements View.OnClickListener {

    final PhotoAlbumActivity activity;

    PhotoAlbumConfirmClickListener(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String filePath = activity.photoAdapter.getSelectedPaths();
        Intent intent = new Intent();
        intent.putExtra("FILE_PATH", filePath);
        // The result has to be set before finish so that it travels back with the closing
        // activity.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
