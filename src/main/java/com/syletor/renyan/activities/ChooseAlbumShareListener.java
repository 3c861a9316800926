package com.syletor.renyan.activities;

import com.umeng.socialize.UMShareListener;

/**
 * Share callback that drives the album-choosing screen's sharing chain. When a share ends, the
 * activity finishes with its result. The exception is a share to SINA: if the activity's wxMoment
 * box is checked, it goes on to WEIXIN_CIRCLE instead.
 */
class ChooseAlbumShareListener implements UMShareListener {
  final ChooseAlbumActivity activity;

  ChooseAlbumShareListener(ChooseAlbumActivity activity) {
    this.activity = activity;
  }

  // After Sina, go on with WeChat Moments if that is also checked; otherwise finish.
  @Override
  public void onResult(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
    if (share_media == com.umeng.socialize.bean.SHARE_MEDIA.SINA
        && activity.wxMoment.isChecked()) {
      activity.shareToPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE);
    } else {
      activity.finishWithResult();
    }
  }

  /**
   * A failed share follows the same rule as a successful one, so an error on SINA does not stop
   * the WEIXIN_CIRCLE share.
   */
  @Override
  public void onError(com.umeng.socialize.bean.SHARE_MEDIA share_media, Throwable throwable) {
    if (share_media == com.umeng.socialize.bean.SHARE_MEDIA.SINA
        && activity.wxMoment.isChecked()) {
      activity.shareToPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE);
    } else {
      activity.finishWithResult();
    }
  }

  /**
   * Cancelling also moves the chain on. A WEIXIN_CIRCLE share always ends in finishWithResult in
   * all three callbacks, since only SINA leads to another share.
   */
  @Override
  public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
    if (share_media == com.umeng.socialize.bean.SHARE_MEDIA.SINA
        && activity.wxMoment.isChecked()) {
      activity.shareToPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE);
    } else {
      activity.finishWithResult();
    }
  }
}
