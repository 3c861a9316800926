/*
 * Picasso target that turns a loaded image into a share dialog for the current rich card on the
 * card detail screen, or shows a failure toast when loading fails.
 */
package com.syletor.renyan.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.syletor.renyan.fragments.RichCardItemFragment;
import com.syletor.renyan.rylogic.repositories.entities.ShareModel;
import com.syletor.renyan.util.ToastUtils;

class CommonCardsDetailShareTarget implements com.squareup.picasso.Target {
  final CommonCardsDetailActivity activity;

  CommonCardsDetailShareTarget(CommonCardsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
    // The link comes from the current fragment cast to RichCardItemFragment, so this target must
    // only be used while a rich card is shown; otherwise the cast throws.
    activity.showShareDialog(new ShareModel.Builder()
        .title("人言")
        .text("分享来自#人言app#")
        .bitmap(bitmap)
        .url(((RichCardItemFragment) activity.currentFragment).getShareUrl())
        .build());
  }

  @Override
  public void onBitmapFailed(Drawable drawable) {
    // A failed image load shows a fixed failure toast and opens no dialog.
    ToastUtils.showShortToast("分享失败");
  }

  @Override
  public void onPrepareLoad(Drawable drawable) {

  }
}
