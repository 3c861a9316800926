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
    // The clicked day becomes the selected start before the months are redrawn.
    activity.calendarAdapter.setSelectedCalendar(day);
    activity.calendarAdapter.notifyDataSetChanged();
  }
}
