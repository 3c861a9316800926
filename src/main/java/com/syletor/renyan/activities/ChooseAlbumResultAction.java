package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class ChooseAlbumResultAction implements Action1{
  final ChooseAlbumActivity activity;

  ChooseAlbumResultAction(ChooseAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    ResponseHeaderEntity response = (ResponseHeaderEntity) value;
    handleResponse(response);
  }

  /**
   * Same as the create-card action but with no card id; retcode 1 goes to shareToCheckedPlatform, anything else
   * shows a toast.
   */
  public void handleResponse(ResponseHeaderEntity response) {
    activity.hideLoading();
    if (response.getRetcode() == 1) {
      activity.shareToCheckedPlatform();
    } else {
      ToastUtils.showShortToast(response.getMsg());
    }
  }
}
