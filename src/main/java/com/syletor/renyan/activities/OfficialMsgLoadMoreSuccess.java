/*
 * Appends a further page of official messages and closes paging when the page is short. If the
 * retcode is not 1, it shows the server message as a toast.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.OfficialMsg;
import com.syletor.renyan.util.ToastUtils;

import java.util.List;

import rx.functions.Action1;

class OfficialMsgLoadMoreSuccess implements Action1 {
    final OfficialMsgActivity activity;

    OfficialMsgLoadMoreSuccess(OfficialMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleLoadMoreResult((OfficialMsg) o);
    }

    public void handleLoadMoreResult(OfficialMsg result) {
        // Hidden first, so the progress view clears on both the success and the rejected branch.
        activity.mProgress.setVisibility(View.GONE);
        if (result.getRetcode() == 1) {
            List<OfficialMsg.MessagesEntity> messages = result.getMessages();

            if (messages != null && messages.size() > 0) {
                activity.messages.addAll(messages);

                // Uses a fixed page size of 10: a page of 4 ends paging, while a full page of 10
                // keeps it open.
                if (messages.size() < 10) {
                    activity.adapter.setNoMoreData(true);
                }
            }
            // Runs even when the page was empty, so the empty-state view matches the current list.
            activity.updateEmptyState();
        } else {
            ToastUtils.showShortToast(result.getMsg());
        }
    }
}
