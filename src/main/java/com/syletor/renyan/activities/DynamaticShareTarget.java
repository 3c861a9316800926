/*
 * Picasso target for the share image. Once the bitmap loads, it opens the activity's share dialog
 * with a fixed title and text, the bitmap and the current fragment's share URL; a failed load
 * shows a toast instead.
 */
package com.syletor.renyan.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.syletor.renyan.fragments.RichCardItemFragment;
import com.syletor.renyan.rylogic.repositories.entities.ShareModel;
import com.syletor.renyan.util.ToastUtils;

class DynamaticShareTarget implements com.squareup.picasso.Target {
    final DynamaticCardDetailActivity activity;

    DynamaticShareTarget(DynamaticCardDetailActivity a) {
        activity = a;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        // The current fragment must be a RichCardItemFragment, or the cast throws
        // ClassCastException.
        activity.showShareDialog(new ShareModel.Builder()
                .title("人言")
                .text("分享来自#人言app#")
                .bitmap(bitmap)
                .url(((RichCardItemFragment)activity.currentFragment).getShareUrl())
                .build()
        );
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        ToastUtils.showShortToast("分享失败");
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
