package com.syletor.renyan.activities;

import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class CreateCardUploadStatusAction implements Action1 {
  final CreateCardContentActivity activity;
  final String url;
  final boolean updating;

  CreateCardUploadStatusAction(CreateCardContentActivity activity, String url, boolean updating) {
    this.activity = activity;
    this.url = url;
    this.updating = updating;
  }

  @Override public void call(Object o) {
    handleUploadStatus((Integer) o);
  }

  public void handleUploadStatus(Integer status) {
    activity.hideLoading();
    // Only HTTP 200 moves on to album choice, using the url and updating flag given at construction.
    if (status.intValue() == 200) {
      activity.launchChooseAlbum(url, updating);
    } else {
      ToastUtils.showShortToast("数据出错");
    }
  }
}
