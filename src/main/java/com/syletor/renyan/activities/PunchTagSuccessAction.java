/*
 * Rx success callback for a PunchCard. It hides loading first. A successful card is bound to the
 * activity and the punch list is refreshed; otherwise only the server message is toasted.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.PunchCard;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class PunchTagSuccessAction implements Action1 {
    final PunchTagDetailActivity activity;

    PunchTagSuccessAction(PunchTagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        call((PunchCard) o);
    }

    public void call(PunchCard punchCard) {
        activity.hideLoading();
        if (punchCard.success()) {
            activity.bindPunchCard(punchCard);
            // Binding alone does not redraw the list, so the adapter must be told that its data
            // changed.
            activity.punchAdapter.notifyDataSetChanged();
            return;
        }
        ToastUtils.showShortToast(punchCard.getMsg());
    }
}
