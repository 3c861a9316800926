/*
 * Shows one activity's punch record: a calendar limited to the beginTime–endTime range from the
 * intent, with days marked finished or unfinished, and a horizontal strip of cards for the
 * selected day. onCreate binds the views, reads the extras, builds both views and starts loading
 * the punch processes, whose results and errors go to action objects given this activity. Picking
 * a day shows the cards stored in cardsByDate under its yyyy-MM-dd key when present, and otherwise
 * requests them. Tapping a card opens a detail screen, and a static controller lets that screen
 * find, hide, show and scroll to cards here.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.syletor.renyan.R;
import com.syletor.renyan.adapter.CardAbsAdapter;
import com.syletor.renyan.rylogic.repositories.PunchRepository;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.PunchProcesses;
import com.syletor.renyan.views.decoration.CardDecoration;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import com.trello.rxlifecycle.ActivityEvent;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is itself the card adapter's click listener and the calendar's date listener, so
 * both kinds of event land in onClick and onDateSelected.
 */
public class PunchProcessActivity extends BaseActivity implements View.OnClickListener, OnDateSelectedListener {
    @Bind(R.id.calendar_view)
    MaterialCalendarView calendarView;
    @Bind(R.id.recycle_view)
    RecyclerView recyclerView;
    @Bind(R.id.no_card_hint)
    ViewGroup noCardHint;
    private List<Cards.CardsEntity> cards = new ArrayList<>();
    private CardAbsAdapter cardAdapter;
    /**
     * Read by both day decorators, which test each calendar day against every entry, so the
     * markings follow whatever this list holds when the decorators are evaluated.
     */
    List<PunchProcesses.PunchProcess> punchProcesses = new ArrayList<>();
    private int activityId;
    long beginTime;
    private long endTime;
    private CalendarDay selectedDay;
    /**
     * Formats the keys for cardsByDate in the default time zone, so keys follow local calendar
     * days.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private PunchRepository punchRepository = new PunchRepository();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_process);
        // Views must be bound before setupViews touches calendarView and recyclerView, and the
        // extras must be read before setupCalendar uses beginTime and endTime.
        ButterKnife.bind(this);
        readIntentExtras();
        setupViews();
        loadPunchProcesses();
    }


    @OnClick(R.id.back)
    void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.no_card_hint)
    void onNoCardHintClick() {
        openCreateCard();
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        activityId = intent.getIntExtra("aid", 0);
        beginTime = intent.getLongExtra("beginTime", 0);
        endTime = intent.getLongExtra("endTime", 0);
    }


    private void setupViews() {
        setupRecyclerView();
        setupCalendar();
    }

    private LinearLayoutManager layoutManager;

    private void setupRecyclerView() {
        // The cards list object handed over here is later refilled in place by showCards, so the
        // field must keep pointing at this same list.
        cardAdapter = new CardAbsAdapter(this, cards, false);
        cardAdapter.setItemClickListener(this);
        layoutManager = new PunchProcessLayoutManager(this, this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cardAdapter);
        int margin = (int) getResources().getDimension(R.dimen.new_album_recyclerview_margin);
        int cardWidth = (int) getResources().getDimension(R.dimen.new_album_card_width);
        // side padding that centres a single card on the screen
        int padding = (getScreenWidth() - cardWidth) / 2;
        // Example: a 1080 px screen with a 600 px card gives (1080 - 600) / 2 = 240 px on each
        // side.
        recyclerView.addItemDecoration(new CardDecoration(margin, padding));
    }

    private void setupCalendar() {
        // the maximum date is one day past the end time so the last day stays selectable
        calendarView.state()
                .edit()
                .setMinimumDate(CalendarDay.from(new Date(beginTime)))
                .setMaximumDate(CalendarDay.from(new Date(endTime + TimeUnit.DAYS.toMillis(1))))
                .commit();
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        calendarView.addDecorator(new FailDayDecorator());
        calendarView.addDecorator(new SuccessDayDecorator());
        // The listener is not attached yet, so this first selection loads no cards and selectedDay
        // stays null; a later tap on the same day therefore still loads it.
        calendarView.setSelectedDate(CalendarDay.from(new Date(beginTime)));
        calendarView.setOnDateChangedListener(this);

    }


    void showCards(Cards cards) {
        // Null and empty lists both show the no-card hint; the previous cards stay in the list,
        // only hidden.
        if (cards.getCards() == null || cards.getCards().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noCardHint.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noCardHint.setVisibility(View.GONE);
            this.cards.clear();
            this.cards.addAll(cards.getCards());
            cardAdapter.loadComplete();
        }
    }

    public void openCreateCard() {
        Intent intent = new Intent(this, CreateCardContentActivity.class);
        startActivity(intent);
    }

    private boolean animating=false;
    @Override
    public void onClick(View v) {
        // Taps are ignored while a detail transition runs; the controller's release call clears
        // the flag.
        if(animating)return;
        // Precondition: the clicked view's tag holds its adapter position as an Integer.
        Integer position = (Integer) v.getTag();
        int width = v.getWidth();
        int height = v.getHeight();
        int[] screenLocation = new int[2];
        v.getLocationOnScreen(screenLocation);
        openCardDetail(position, width, height, screenLocation);
    }

    /**
     * Handed to CommonCardsDetailActivity so the detail screen can drive this list: getPageView
     * records the view it returns, hideCard and showCard toggle that view's visibility, and
     * release lets taps open details again.
     */
    class ProcessTransitionCallback implements CommonCardsDetailActivity.CardPageController {


        @Override
        public View getPageView(int position) {
            transitionView = layoutManager.findViewByPosition(position);
            currentPosition = position;
            return transitionView;
        }

        @Override
        public void hideCardAt(int position) {
            layoutManager.scrollToPositionWithOffset(position, 0);

        }

        @Override
        public void showCardAt(int position) {
        }

        @Override
        public void onCardsReady() {

        }

        @Override
        public void hideCard() {
            if (transitionView != null) {
                transitionView.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public void showCard() {
            if (transitionView != null) {
                transitionView.setVisibility(View.VISIBLE);
            }
            // Cleared after showing, so a later hideCard does nothing until getPageView records a
            // view again.
            transitionView = null;
        }

        @Override
        public void release() {
            animating=false;
        }
    }

    private void openCardDetail(int position, int width, int height, int[] screenLocation) {
        // Set before starting the detail screen so a second tap cannot open another one before
        // release runs.
        animating=true;
        Intent intent = new Intent();
        intent.setClass(this, CommonCardsDetailActivity.class);
        intent.putExtra("startPosition", position).putExtra("width", width)
                .putExtra("height", height).putExtra("x", screenLocation[0])
                .putExtra("y", screenLocation[1]).putExtra("aid", activityId)
                .putExtra("cards", (Serializable) cards);
        // The controller is set statically before startActivity so it is in place when the new
        // screen starts.
        CommonCardsDetailActivity.setController(new ProcessTransitionCallback());
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    private void loadPunchProcesses() {
        showLoading();
        // The request runs on the io scheduler, and its result and error actions run on the main
        // thread and are not called after the activity is destroyed.
        punchRepository.getPunchProcesses(activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PunchProcessesLoadAction(this), new PunchProcessErrorAction(this));

    }

    public int currentPosition;

    /**
     * Day cards keyed by dateFormat's yyyy-MM-dd string; this class only reads it, and the key
     * goes to PunchProcessCardsAction with each request.
     */
    Map<String, Cards> cardsByDate = new HashMap<>();

    private void loadCardsForDate(Date date) {
        String format = dateFormat.format(date);
        // Two times on the same local day format to the same key, so 09:00 and 21:30 of one day
        // share one entry.
        if (cardsByDate.get(format) != null) {
            showCards(cardsByDate.get(format));
        } else {
            showLoading();
            long targetTime = date.getTime();
            punchRepository
                    .getCards(targetTime, 20, -1, activityId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new PunchProcessCardsAction(this, format), new PunchProcessCardsErrorAction(this));
        }
    }

    /**
     * Selects the day on the calendar and lists its cards, as a tap on it would.
     */
    void selectDate(Date date) {
        calendarView.setSelectedDate(date);
        // Calls the listener directly so a programmatic selection goes through the same duplicate
        // check and load as a tap.
        onDateSelected(calendarView, CalendarDay.from(date), true);
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Reselecting the current day causes no second load; equality is CalendarDay's equals.
        if (selectedDay == null || !selectedDay.equals(date)) {
            selectedDay = date;
            loadCardsForDate(date.getDate());
        }
    }



    private View transitionView;


    public class SuccessDayDecorator implements DayViewDecorator {


        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Marks a day when any punch process on the same local day is finished;
            // FailDayDecorator checks for an unfinished one, so a day holding both gets both
            // decorators.
            boolean result = false;
            for (int j = 0; j < punchProcesses.size(); j++) {
                long date = punchProcesses.get(j).getDate();
                Date punchDate = new Date(date);
                boolean sameDay = isSameDay(day.getDate(), punchDate);
                if (sameDay && punchProcesses.get(j).isFinished()) {
                    result = true;
                    break;
                }
            }
            return result;
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.punch_success_calender_bg));
        }
    }

    public class FailDayDecorator implements DayViewDecorator {

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Mirror of SuccessDayDecorator with the finished test inverted; an empty list marks
            // no day.
            boolean result = false;
            for (int j = 0; j < punchProcesses.size(); j++) {
                long date = punchProcesses.get(j).getDate();
                Date punchDate = new Date(date);
                boolean sameDay = isSameDay(day.getDate(), punchDate);
                if (sameDay && !punchProcesses.get(j).isFinished()) {
                    result = true;
                    break;
                }
            }
            return result;
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.punch_fail_calender_bg));
        }
    }

    private int getScreenWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    private boolean isSameDay(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(date1);
        calendar2.setTime(date2);
        // Year plus day-of-year identifies a local calendar day: 23:59 and 00:01 on consecutive
        // days compare unequal, while any two times within one day match.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

}
