package com.syletor.renyan.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The typed count (of days, weeks or months) becomes the period's length, and the calendar
 * highlights the days it covers. Empty or unreadable text counts as 0.
 */
class ChooseTimeCountWatcher implements TextWatcher {
    final ChooseTimeActivity activity;

    ChooseTimeCountWatcher(ChooseTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int count;
        try {
            count = Integer.parseInt(s.toString().trim());
        } catch (NumberFormatException e) {
            count = 0;
        }
        activity.count = count;
        activity.calendarAdapter.setSelectedDay(activity.getCalendarOffset(count));
        activity.calendarAdapter.notifyDataSetChanged();
    }
}
