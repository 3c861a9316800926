/*
 * Lets the user pick a start day on a calendar and a length counted in days, weeks or months, then
 * returns the start and end as epoch milliseconds. readIntent builds both calendars from the
 * incoming extras and derives the initial count from them. setupViews then shows the unit, the
 * count, and a calendar marking that span converted to days. On confirm, the adapter's selected
 * day becomes the start and updateEndDate adds count units to it.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syletor.renyan.R;
import com.syletor.renyan.adapter.ChooseDateAdapter;
import com.syletor.renyan.util.ToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ChooseTimeActivity extends BaseActivity {

    @Bind(R.id.calendar_list)
    RecyclerView calendarView;

    @Bind(R.id.unit_name_text)
    TextView unitNameText;

    @Bind(R.id.count_text)
    EditText countText;

    ChooseDateAdapter calendarAdapter;
    private Calendar startCalendar;
    private Calendar endCalendar;
    int count;
    private int unitType = UNIT_DAY_CODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_time);
        ButterKnife.bind(this);

        readIntent();
        setupViews();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    @OnClick(R.id.back)
    void onBack() {
        // The result is set before onBackPressed so the caller sees a cancel.
        setResult(RESULT_CANCELED);
        onBackPressed();
    }

    @OnClick(R.id.confirm_button)
    void onConfirmClick() {
        // A period of no days (or weeks, or months) cannot be checked in.
        if (count <= 0) {
            ToastUtils.showShortToast("打卡时长不能为0");
            return;
        }
        Intent intent = new Intent();
        // The start is replaced by the day picked in the adapter before the end is computed from
        // it.
        startCalendar = calendarAdapter.getSelectedCalendar();
        updateEndDate(count);
        intent.putExtra("start", startCalendar.getTime().getTime());
        intent.putExtra("end", endCalendar.getTime().getTime());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void readIntent() {
        Intent intent = getIntent();
        unitType = intent.getIntExtra("type", UNIT_DAY_CODE);
        // -1 marks a missing extra. A missing start becomes now, and a missing end copies the
        // start, giving a count of 0.
        long start = intent.getLongExtra("start", -1);
        long end = intent.getLongExtra("end", -1);
        if (start != -1) {
            startCalendar = new GregorianCalendar();
            startCalendar.setTime(new Date(start));
        } else {
            startCalendar = (Calendar) Calendar.getInstance().clone();
        }

        if (end != -1) {
            endCalendar = new GregorianCalendar();
            endCalendar.setTime(new Date(end));
        } else {
            endCalendar = (Calendar) startCalendar.clone();
        }

        // For example, in days, a start of the 1st and an end of the 15th at the same time of day
        // give 14.
        this.count = countBetween(startCalendar, endCalendar);
    }

    private void setupViews() {
        setupUnitName();
        setupCount();
        setupCalendar();


    }

    private void setupCalendar() {
        calendarAdapter = new ChooseDateAdapter(this, startCalendar, new ChooseTimeDateSelectedListener(this));
        // The adapter receives the span converted to days by getCalendarOffset.
        calendarAdapter.setSelectedDay(getCalendarOffset(count));
        calendarView.setAdapter(calendarAdapter);
        calendarView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }

    private void setupUnitName() {
        if (unitType == UNIT_DAY_CODE) {
            unitNameText.setText("天");
        } else if (unitType == UNIT_WEEK_CODE) {
            unitNameText.setText("周");
        } else if (unitType == UNIT_MONTH_CODE) {
            unitNameText.setText("月");
        }
    }

    private void setupCount() {
        // The watcher is attached after setText, so the initial text does not reach it.
        countText.setText(count + "");
        countText.addTextChangedListener(new ChooseTimeCountWatcher(this));
    }

    /**
     * Calendar.add clamps month ends, so 31 January plus 1 month gives the last day of February.
     * Weeks are added as days: 3 weeks adds 21 days.
     */
    private void updateEndDate(int count) {
        endCalendar.setTime(startCalendar.getTime());
        if (unitType == UNIT_DAY_CODE) {
            endCalendar.add(Calendar.DAY_OF_MONTH, count);
        } else if (unitType == UNIT_WEEK_CODE) {
            endCalendar.add(Calendar.DAY_OF_MONTH, count * 7);
        } else {
            endCalendar.setTime(startCalendar.getTime());
            endCalendar.add(Calendar.MONTH, count);
        }
    }

    private int daysBetween(Calendar end, Calendar start) {
        long diff = end.getTimeInMillis() - start.getTimeInMillis();
        if (diff > 0) {
            // Partial days are dropped, so 36 hours gives 1. An end that is not after the start
            // gives 0.
            int dayCount = (int) ((float) diff / (24 * 60 * 60 * 1000));
            return dayCount;
        }
        return 0;
    }

    private int countBetween(Calendar start, Calendar end) {
        if (unitType == UNIT_DAY_CODE) {
            return daysBetween(end, start);
        } else if (unitType == UNIT_WEEK_CODE) {
            // Whole weeks only: 20 days give 2.
            return daysBetween(end, start) / 7;
        }

        // Counts month boundaries and ignores the day of the month, so 31 January to 1 February
        // gives 1.
        return (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
    }

    /**
     * Converts count units into days from the start. In the month case it overwrites endCalendar
     * as a side effect; onConfirmClick resets it through updateEndDate. For example, 2 months from
     * 15 January reach 15 March, 59 days in a non-leap year.
     */
    final int getCalendarOffset(int count) {

        int result = count;
        if (unitType == UNIT_DAY_CODE) {
            // a count of days is already the offset in days
        } else if (unitType == UNIT_WEEK_CODE) {
            result = count * 7;
        } else {
            endCalendar.setTime(startCalendar.getTime());
            endCalendar.add(Calendar.MONTH, count);
            result = daysBetween(endCalendar, startCalendar);
        }
        return result;
    }

    /**
     * Values of the "type" extra that select the unit.
     */
    public static final int UNIT_DAY_CODE = 0;

    public static final int UNIT_WEEK_CODE = 1;

    public static final int UNIT_MONTH_CODE = 2;

    public static final int REQUEST_TIME = 12;
}
