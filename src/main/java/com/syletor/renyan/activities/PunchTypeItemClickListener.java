package com.syletor.renyan.activities;

import android.view.View;

/**
 * Row click in the punch type list.
 */
class PunchTypeItemClickListener implements View.OnClickListener {
    final SelectPunchTypeActivity.PunchTypeListAdpater.PunchTypeHolder holder;
    final SelectPunchTypeActivity.PunchTypeListAdpater punchTypeListAdpater;

    PunchTypeItemClickListener(SelectPunchTypeActivity.PunchTypeListAdpater.PunchTypeHolder holder,
            SelectPunchTypeActivity.PunchTypeListAdpater punchTypeListAdpater) {
        this.holder = holder;
        this.punchTypeListAdpater = punchTypeListAdpater;
    }

    @Override
    public void onClick(View v) {
        // Reads holder.tag at click time, so a rebound holder sends its current tag; the activity
        // is the context of the holder's view.
        ((SelectPunchTypeActivity) this.holder.itemView.getContext()).finishWithTag(this.holder.tag);
    }
}
