/*
 * Rx success callback for deleting one message. The position is fixed when the action is built and
 * is used once the server replies.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class MessageNotificationDeleteAction implements Action1 {
    final MessageNotificationActivity activity;
    final int position;

    MessageNotificationDeleteAction(MessageNotificationActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void call(Object value) {
        handleDeleteResult((ResponseHeaderEntity) value);
    }

    public void handleDeleteResult(ResponseHeaderEntity response) {
        // Both branches show the server's msg as a toast. Only retcode 1 removes the row at
        // position and refreshes the adapter, and for that the list must still hold that index or
        // remove throws IndexOutOfBoundsException.
        if (response.getRetcode() == 1) {
            ToastUtils.showShortToast(response.getMsg());
            activity.messages.remove(position);
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortToast(response.getMsg());
        }
    }
}
