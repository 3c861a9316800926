package com.syletor.renyan.activities;

import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

/**
 * A failed upload or send hides the loading dialog and tells the user.
 */
class ChatEmailUploadErrorAction implements Action1<Throwable> {
    final ChatEmailActivity activity;

    ChatEmailUploadErrorAction(ChatEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable error) {
        activity.hideLoading();
        ToastUtils.showShortToast("图片发送失败");
        activity.handleError(error);
    }
}
