/*
 * On click, ends the adapter's activity with RESULT_OK and the path of the item at the position
 * captured at construction. setResult must run before finish for the starting activity to receive
 * the intent.
 */
package com.syletor.renyan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class FilePickListener implements android.view.View.OnClickListener {
    final PhotoAlbumAdapter adapter;
    final int position;

    FilePickListener(PhotoAlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String path = adapter.items.get(position).path;
        Intent intent = new Intent();
        intent.putExtra("FILE_PATH", path);
        // The picked path travels in the FILE_PATH extra, then the activity closes.
        adapter.activity.setResult(Activity.RESULT_OK, intent);
        adapter.activity.finish();
    }
}
