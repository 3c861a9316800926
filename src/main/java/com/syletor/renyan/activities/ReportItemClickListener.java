/*
 * Handles taps in the report reason list so that at most one reason's check icon is visible. The
 * last row opens the other-reason fragment instead of selecting a reason.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.widget.AdapterView;

class ReportItemClickListener implements AdapterView.OnItemClickListener {
    final ReportActivity activity;

    ReportItemClickListener(ReportActivity target) {
        this.activity = target;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        ReportActivity.ReasonViewHolder holder;
        // Every row except the last is a fixed reason. With five reasons, rows 0 to 3 select and
        // row 4 opens the fragment.
        if (position != this.activity.reasons.length - 1) {
            this.activity.selectedReason = position;
            holder = (ReportActivity.ReasonViewHolder) view.getTag();
            if (this.activity.reasonHolder != null) {
                // 8 is View.GONE and 0 is View.VISIBLE, so the old icon is hidden before the new
                // one is shown.
                this.activity.reasonHolder.chooseIcon.setVisibility(8);
            }
            this.activity.reasonHolder = holder;
            this.activity.reasonHolder.chooseIcon.setVisibility(0);
        } else if (this.activity.reasonHolder != null) {
            this.activity.reasonHolder.chooseIcon.setVisibility(8);
            this.activity.showOtherReasonFragment();
        } else {
            this.activity.showOtherReasonFragment();
        }
    }
}
