/*
 * Reports the result of collecting a card on the card detail screen as a toast. A retcode of 1
 * shows a fixed success text.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class CommonCardsDetailCollectAction implements Action1{
  final CommonCardsDetailActivity activity;

  CommonCardsDetailCollectAction(CommonCardsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    ResponseHeaderEntity response = (ResponseHeaderEntity) value;
    handleCollect(response);
  }

  public void handleCollect(ResponseHeaderEntity response) {
    if (response.getRetcode() == 1) {
      ToastUtils.showShortToast("收藏成功");
    } else if(response.getErrorCode() == 1301) {
      ToastUtils.showShortToast("已经收藏该内容");
    } else {
      ToastUtils.showShortToast(response.getMsg());
    }
  }
}
