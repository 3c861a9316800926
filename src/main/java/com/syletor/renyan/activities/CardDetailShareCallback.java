/*
 * Picasso target for sharing the current card: a loaded bitmap opens the share dialog with a fixed
 * title and text, the bitmap and the current fragment's share URL, while a failed load only shows
 * a share-failed toast.
 */
package com.syletor.renyan.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.syletor.renyan.fragments.RichCardItemFragment;
import com.syletor.renyan.rylogic.repositories.entities.ShareModel;
import com.syletor.renyan.util.ToastUtils;

class CardDetailShareCallback implements Target {

    final CardDetailActivity activity;

    CardDetailShareCallback(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        activity.showShareDialog(new ShareModel.Builder()
                .title("人言")
                .text("分享来自#人言app#")
                .bitmap(bitmap)
                .url(((RichCardItemFragment) activity.currentFragment).getShareUrl())
                .build());
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        ToastUtils.showShortToast("分享失败");
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
