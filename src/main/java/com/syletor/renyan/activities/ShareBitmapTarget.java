/*
 * Picasso target that waits for the share image to load, then opens the goods detail share dialog
 * with a ShareModel built from the stored title, text and url plus the loaded bitmap. A failed or
 * pending load does nothing, so no dialog appears when the bitmap cannot be loaded.
 */
package com.syletor.renyan.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.syletor.renyan.rylogic.repositories.entities.ShareModel;

class ShareBitmapTarget implements com.squareup.picasso.Target {
    final GoodDetailActivity activity;
    final String title;
    final String text;
    final String url;

    ShareBitmapTarget(GoodDetailActivity activity, String title, String text, String url) {
        this.activity = activity;
        this.title = title;
        this.text = text;
        this.url = url;
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        activity.showShareDialog(new ShareModel.Builder()
                .title(title)
                .text(text)
                .url(url)
                .bitmap(bitmap)
                .build());
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }
}
