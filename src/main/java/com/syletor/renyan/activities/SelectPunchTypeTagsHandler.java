/*
 * Fills the activity's punch tag list from a response. On a retcode of 1 the list is replaced and
 * the adapter is notified. Otherwise the server message is toasted and the list is kept.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.PunchTags;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class SelectPunchTypeTagsHandler implements Action1 {
    final SelectPunchTypeActivity activity;

    SelectPunchTypeTagsHandler(SelectPunchTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        call((PunchTags) o);
    }

    public void call(PunchTags tags) {
        if (tags.getRetcode() == 1) {
            // Clearing first prevents duplicate tags when they are fetched more than once.
            this.activity.punchTags.clear();
            this.activity.punchTags.addAll(tags.getPunchCardTags());
            this.activity.adapter.notifyDataSetChanged();
            return;
        }
        ToastUtils.showShortToast(tags.getMsg());
    }
}
