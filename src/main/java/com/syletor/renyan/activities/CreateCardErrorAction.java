/*
 * Rx error callback for card creation. Whatever the Throwable is, it shows a generic data-error
 * toast and hides the loading indicator without inspecting the error.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class CreateCardErrorAction implements Action1 {
  final CreateCardContentActivity activity;

  CreateCardErrorAction(CreateCardContentActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object o) {
    handleError((Throwable) o);
  }

  public void handleError(Throwable t) {
    ToastUtils.showShortToast("数据出错");
    activity.hideLoading();
  }
}
