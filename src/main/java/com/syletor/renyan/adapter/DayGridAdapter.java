/*
 * Feeds a month grid of day cells to a list-style view. Blank cells pad the first row up to the
 * month's first weekday, and then there is one cell per day. setMonth must be called first,
 * because it derives the first weekday and day count that getCount and getView use. A cell is
 * highlighted when its date falls within highlightDays days from the selected date, and tapping a
 * number reports that cell's date to the callback.
 */
package com.syletor.renyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syletor.renyan.R;

import java.util.Calendar;

public class DayGridAdapter extends BaseAdapter {

    public interface DayClickCallback {
        void onDayClick(Calendar date);
    }

    private Calendar month;
    private Context context;
    private int daysInMonth;
    private int firstDayOfWeek;
    private DayClickCallback listener;
    private Calendar selectedDate;
    /**
     * With the default of 0, no cell is ever highlighted, because the span would have to be at
     * least 0 and also below 0.
     */
    private int highlightDays = 0;

    // 定义构造函数

    public DayGridAdapter(Context context, DayClickCallback listener) {
        this.context = context;
        this.month = Calendar.getInstance();
        this.listener = listener;
    }

    public DayGridAdapter(Context context, Calendar month, DayClickCallback listener) {
        this.context = context;
        this.month = month;
        this.listener = listener;
    }



    @Override
    public int getCount() {
        // The count is blank cells plus days. For example, with firstDayOfWeek 4 (Wednesday) and
        // 30 days, 3 blanks + 30 = 33 cells.
        return daysInMonth + firstDayOfWeek - 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    // 创建视图
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views keep their holder in the tag; a new view gets its holder only once.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.calendar_item, parent, false);
            view.setTag(new DayGridAHolder(view));
        }

        DayGridAHolder holder = (DayGridAHolder) view.getTag();
        // Positions below firstDayOfWeek-1 are blanks. With a Wednesday start, positions 0 to 2
        // are blank and position 3 becomes day 1, at offset 0.
        if (position < firstDayOfWeek - 1) {
            holder.bind(null);
        } else {
            // The month is cloned so that adding days doesn't move the adapter's month.
            Calendar date = (Calendar) month.clone();
            date.add(Calendar.DAY_OF_MONTH, position - (firstDayOfWeek - 1));
            holder.bind(date);
        }
        return view;
    }

    /**
     * month should be set to the first day of its month, because its weekday sets the number of
     * blank cells and every day cell is an offset from it.
     */
    public void setMonth(Calendar month) {
        this.month = month;
        this.firstDayOfWeek = month.get(Calendar.DAY_OF_WEEK);
        this.daysInMonth = month.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setHighlightDays(int highlightDays) {
        this.highlightDays = highlightDays;
    }

    public class DayGridAHolder {

        @Bind(R.id.yellow_radius_background)
        View heightLightBackground;

        @Bind(R.id.number_text)
        TextView number;
        private Calendar date;

        public DayGridAHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Stores the date for clicks. A null date hides both the number and the background, which
         * makes a blank cell.
         */
        public void bind(Calendar date) {
            this.date = date;
            if (date == null) {
                number.setVisibility(View.GONE);
                heightLightBackground.setVisibility(View.GONE);

            } else {
                number.setVisibility(View.VISIBLE);
                int day = date.get(Calendar.DAY_OF_MONTH);

                number.setText(day + "");
                if (selectedDate == null) {
                    heightLightBackground.setVisibility(View.GONE);
                } else {

                    long startMills = date.getTimeInMillis();
                    long endMills = selectedDate.getTimeInMillis();
                    long spanMills = startMills - endMills;
                    // For example, highlightDays 7 gives 604,800,000 ms, so a cell is lit from the
                    // selected date's instant up to, but not including, 7 days later. The 24L
                    // keeps the multiplication in long arithmetic.
                    long highlightSpanMills = highlightDays * 24L * 60 * 60 * 1000;
                    if (spanMills >= 0 && spanMills < highlightSpanMills) {
                        heightLightBackground.setVisibility(View.VISIBLE);
                    } else {
                        heightLightBackground.setVisibility(View.GONE);
                    }
                }
            }
        }

        @OnClick(R.id.number_text)
        void onClick() {
            // Reports the bound date; nothing happens if no callback was given.
            if (listener != null) {
                listener.onDayClick(date);
            }
        }
    }
}
