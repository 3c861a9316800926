package com.syletor.renyan.activities;

import com.syletor.renyan.adapter.DayGridAdapter;

import java.util.Calendar;

class ChooseTimeDateSelectedListener implements DayGridAdapter.DayClickCallback {
  final ChooseTimeActivity activity;

  ChooseTimeDateSelectedListener(ChooseTimeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDayClick(Calendar day) {
    // The clicked day sets the adapter's month before f() is called on it.
    activity.calendarAdapter.setMonth(day);
    activity.calendarAdapter.notifyDataSetChanged();
  }
}
