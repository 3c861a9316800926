/*
 * Shows 24 consecutive months, starting with the current one, as a scrolling list of month grids
 * used to pick a date. Each MonthViewHolder owns its own DayGridAdapter. bindMonth sets the title,
 * sizes the grid to the month's week count, and then pushes the month, the selected calendar and
 * the selected day into that day adapter before refreshing it. Day taps go directly to the
 * DayClickCallback given to the constructor.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.util.AppUtils;

import java.util.Calendar;

public class ChooseDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;
  /**
   * Captured once when the adapter is built; only its time zone is read afterwards.
   */
  private Calendar calendar = Calendar.getInstance();
  private Calendar selectedCalendar;
  /**
   * Stays 0 until setSelectedDay is called, and is handed to every grid as its highlight day.
   */
  private int selectedDay;
  private DayGridAdapter.DayClickCallback dayClickListener;


  public ChooseDateAdapter(Context context, Calendar selectedCalendar, DayGridAdapter.DayClickCallback dayClickListener) {
    this.context = context;
    this.selectedCalendar = selectedCalendar;
    this.dayClickListener = dayClickListener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(context).inflate(R.layout.month_grid_layout, parent, false);
    MonthViewHolder holder = new MonthViewHolder(v, context);
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    MonthViewHolder monthViewHolder = (MonthViewHolder) holder;
    // A fresh calendar at the current time, moved forward by position months, so position 0 is
    // this month and 23 is 23 months ahead.
    Calendar month = Calendar.getInstance(calendar.getTimeZone());

    month.add(Calendar.MONTH, position);
    monthViewHolder.bindMonth(month);
  }

  @Override
  public int getItemCount() {
    return 24;
  }

  public void setSelectedCalendar(Calendar selectedCalendar) {
    // Neither setter calls notifyDataSetChanged, so new values reach a grid only when it is next
    // bound.
    this.selectedCalendar = selectedCalendar;
  }

  public Calendar getSelectedCalendar() {
    return selectedCalendar;
  }

  public void setSelectedDay(int selectedDay) {
    this.selectedDay = selectedDay;
  }

  class MonthViewHolder extends RecyclerView.ViewHolder {

    Context context;
    @Bind(R.id.month_grid) GridView monthGrid;
    @Bind(R.id.title_text) TextView titleText;
    private Calendar currentMonth;
    private DayGridAdapter dayGridAdapter;

    public MonthViewHolder(View itemView, Context context) {
      super(itemView);
      this.context = context;
      ButterKnife.bind(this, itemView);
      dayGridAdapter = new DayGridAdapter(context, dayClickListener);
      monthGrid.setAdapter(dayGridAdapter);
    }

    public void bindMonth(Calendar month) {
      this.currentMonth = month;
      // Moving to day 1 makes DAY_OF_WEEK below give the weekday the month starts on.
      currentMonth.set(Calendar.DAY_OF_MONTH, 1);
      titleText.setText(toChineseMonth(month.get(Calendar.MONTH)) + "月");

      // adjust layout height according to number of weeks involved in the month
      int numDays = month.getActualMaximum(Calendar.DAY_OF_MONTH);
      int startDay = month.get(Calendar.DAY_OF_WEEK);
      // Grid rows needed for the month. A 30-day month starting Monday (DAY_OF_WEEK 2) has one
      // leading blank, giving 31, which is not a multiple of 7, so 31 / 7 + 1 = 5 weeks.
      int numWeeks = (numDays + startDay - 1) % 7 == 0 ?
              (numDays + startDay - 1) / 7 :
              (numDays + startDay - 1) / 7 + 1;

      ViewGroup.LayoutParams layoutParams = monthGrid.getLayoutParams();
      // Each week row is 40dp with 5dp between rows, so five weeks give 40*5 + 5*4 = 220dp.
      layoutParams.height = AppUtils.dpToPx(context, 40 * numWeeks + 5 * (numWeeks - 1));

      dayGridAdapter.setMonth(month);
      dayGridAdapter.setSelectedDate(selectedCalendar);
      dayGridAdapter.setHighlightDays(selectedDay);
      dayGridAdapter.notifyDataSetChanged();
    }

    /**
     * Calendar.MONTH is 0-based, so index 0 is the first month and 11 the twelfth; the caller
     * appends the month suffix.
     */
    private String toChineseMonth(int month) {
      String[] chineseMonth = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九",
              "十", "十一", "十二"};
      return chineseMonth[month];
    }
  }
}
