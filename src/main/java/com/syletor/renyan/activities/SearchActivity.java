/*
 * Searches albums and users as the user types and shows matches in a list with a "no more" footer
 * and three tabs (all, album, user) that set searchType. Text changes are debounced on the main
 * thread and passed through SearchTextFilter, which resets paging and records the keyword. They
 * are then mapped to requests by SearchQueryFunction through switchMap, so a newer query replaces
 * an unfinished older one. Tab changes and reload go through search(), which stores page, pageSize
 * and keyword in fields before requesting, and hands its outcome to the separate page handlers.
 * The results list is shared with SearchResultAdapter, so it is cleared and refilled in place.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.adapter.SearchResultAdapter;
import com.syletor.renyan.rylogic.repositories.SearchRepository;
import com.syletor.renyan.rylogic.repositories.entities.SearchItem;
import com.syletor.renyan.stats.StatsReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchActivity extends BaseActivity {

    /**
     * The values are 1, 2 and 4, but the code only compares them for equality and maps them to a
     * request value in typeParam.
     */
    static final int TYPE_ALL = 1;
    static final int TYPE_ALBUM = 1 << 1;
    static final int TYPE_USER = 1 << 2;

    static final int DEBOUNCE_MS = 250;

    @Bind(R.id.search_content)
    EditText mSearchContent;
    @Bind(R.id.fit_items)
    ListView mFitItemsView;
    @Bind(R.id.delete)
    ImageView mDelete;
    @Bind(R.id.no_result_hint)
    TextView mNoResultHint;

    @Bind(R.id.hint_line)
    View line;
    @Bind(R.id.all_button)
    TextView allBtn;
    @Bind(R.id.album_button)
    TextView albumBtn;
    @Bind(R.id.user_button)
    TextView userBtn;

    /**
     * Subtracted from the tab's screen x in moveIndicator; setupIndicator starts it at 0.
     */
    float lineOffset;

    /**
     * The adapter is built on this same list instance, so every update clears or adds to it before
     * notifyDataSetChanged.
     */
    private List<SearchItem.ResultsEntity> results = new ArrayList<>();


    SearchResultAdapter resultAdapter;

    SearchRepository searchRepository = new SearchRepository();

    /**
     * Current paging state, kept so reload can repeat the last request exactly.
     */
    int page = 1;
    int pageSize = 10;
    private String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsReporter.startSession(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsReporter.endSession(this);
    }

    @OnClick(R.id.back)
    void back(View view) {
        onBackPressed();
    }

    @OnClick(R.id.delete)
    void onClickCleanButton(View view) {
        // Clearing the text also fires the text-change stream, so about 250 ms later the filter
        // sees empty text and calls resetResults.
        mSearchContent.setText("");
        mDelete.setVisibility(View.GONE);
    }

    @OnClick({R.id.all_button, R.id.album_button, R.id.user_button})
    void onClickNaivgationItem(View view) {
        moveIndicator(view);
        // With empty input the indicator still moves, but searchType and the tab colours stay as
        // they were.
        if (mSearchContent.getText() == null || mSearchContent.getText().toString().equals("")) {
            return;
        }
        // Tapping the tab that is already active starts no new search; for example, tapping "all"
        // while searchType is TYPE_ALL only re-applies the highlight.
        if (view.getId() == R.id.all_button &&
                searchType != TYPE_ALL) {
            searchType = TYPE_ALL;
            startSearch(mSearchContent.getText().toString());
        } else if (view.getId() == R.id.album_button &&
                searchType != TYPE_ALBUM) {
            searchType = TYPE_ALBUM;
            startSearch(mSearchContent.getText().toString());
        } else if (view.getId() == R.id.user_button &&
                searchType != TYPE_USER) {
            searchType = TYPE_USER;
            startSearch(mSearchContent.getText().toString());
        }
        highlightSelectedTab();
    }

    /**
     * Is 0 until setupViews sets it to TYPE_ALL.
     */
    int searchType;

    void handleResultClick(int position) {
        // The position indexes results directly. Type 1 opens an album and type 2 opens a user;
        // any other type does nothing.
        SearchItem.ResultsEntity result = results.get(position);
        if (result.getType() == 1) {
            //open album card
            Intent intent = new Intent(this, AlbumCardsActivity.class);
            intent.putExtra("aid", result.getId());
            startActivity(intent);
        } else if (result.getType() == 2) {
            // Tapping the signed-in user's own result opens MyProfileActivity without a uid extra.
            if (result.getId() != getUserId()) {
                Intent userIntent = new Intent(this, OtherProfileActivity.class);
                userIntent.putExtra("uid", result.getId());
                startActivity(userIntent);
            } else {
                //If user clicks himself show his own profile
                Intent intent = new Intent(this, MyProfileActivity.class);
                startActivity(intent);
            }
        }
    }

    private void setupViews() {
        searchType = TYPE_ALL;
        setupList();
        bindSearchInput();
        setupIndicator();
        highlightSelectedTab();
    }

    private void setupList() {
        // The footer is added before setupAdapter sets the adapter, and it is not selectable, so
        // tapping it never reaches the item click listener.
        mFitItemsView.addFooterView(LayoutInflater.from(this).inflate(R.layout.no_more_text, null), null, false);
        mFitItemsView.setFooterDividersEnabled(true);
        mFitItemsView.setOnItemClickListener(new SearchItemClickListener(this));
        setupAdapter();
    }

    private void setupAdapter() {
        resultAdapter = new SearchResultAdapter(results, this);
        resultAdapter.setLoadMoreListener(new SearchAdapterRetryCallback(this));
        mFitItemsView.setAdapter(resultAdapter);
    }

    private void setupIndicator() {
        lineOffset = 0;
        int screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        // Each tab gets a third of the screen width; for example, a 1080 px screen gives a 360 px
        // indicator.
        line.getLayoutParams().width = screenWidth / 3;
        line.getViewTreeObserver().addOnGlobalLayoutListener(new SearchLayoutListener(this));
    }

    private void resetTextColors() {
        allBtn.setTextColor(Color.parseColor("#B9B9B9"));
        albumBtn.setTextColor(Color.parseColor("#B9B9B9"));
        userBtn.setTextColor(Color.parseColor("#B9B9B9"));
    }


    private void highlightSelectedTab() {
        // Every tab is set to grey first, then only the tab matching searchType is darkened. An
        // unknown type leaves all three grey.
        resetTextColors();
        switch (searchType) {
            case TYPE_ALL:
                allBtn.setTextColor(Color.parseColor("#353535"));
                break;
            case TYPE_ALBUM:
                albumBtn.setTextColor(Color.parseColor("#353535"));
                break;
            case TYPE_USER:
                userBtn.setTextColor(Color.parseColor("#353535"));
                break;
        }
    }

    // Register to EditText's change event and delay 250ms to avoid sending too many requests.
    private void bindSearchInput() {
        com.jakewharton.rxbinding.widget.RxTextView.textChanges(mSearchContent)
                .subscribeOn(AndroidSchedulers.mainThread())
                .debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(new SearchTextFilter())
                .observeOn(Schedulers.io())
                .switchMap(new SearchQueryFunction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SearchResultHandler(this), new SearchErrorHandler(this));
    }

    private void search(int page, int pageSize, String keyword) {
        // The arguments are stored before the request, so reload repeats them; searchType is read
        // at call time, not stored.
        setSearchParams(page, pageSize, keyword);

        searchRepository.searchItems(this.page, this.pageSize, this.keyword, typeParam(searchType)).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SearchPageResultHandler(this), new SearchPageErrorHandler(this));

    }

    final void reload() {
        search(page, pageSize, keyword);
    }

    private void startSearch(String keyword) {
        // A new search starts again at page 1 with load-more turned back on.
        resultAdapter.setLoadMoreDisabled(false);
        search(1, pageSize, keyword);
    }

    private class SearchTextFilter implements Func1<CharSequence, Boolean> {

        @Override
        public Boolean call(CharSequence o) {
            // The filter changes state before it returns. Each settled text resets page to 1,
            // clears keyword and re-enables load-more. Empty text then resets the list and hides
            // the views; non-empty text shows the clear button and stores the keyword. Returning
            // false for empty text means no request is made.
            SearchActivity.this.resetPaging();
            if (o.length() <= 0) {
                resetResults();
            } else {
                showCleanButton();
                keyword = o.toString();
            }
            return o.length() > 0;
        }
    }

    private void setSearchParams(int page, int pageSize, String keyword) {
        this.page = page;
        this.pageSize = pageSize;
        this.keyword = keyword;
    }

    /**
     * Returns null for TYPE_ALL and for any unrecognised value; for example, TYPE_USER maps to
     * "user" and TYPE_ALBUM maps to "album".
     */
    final String typeParam(int type) {
        String t = null;
        switch (type) {
            case TYPE_ALL:
                //do nothing
                break;
            case TYPE_ALBUM:
                t = "album";
                break;
            case TYPE_USER:
                t = "user";
                break;
        }
        return t;
    }

    private void moveIndicator(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The translation is measured from lineOffset; for example, a tab at screen x 360 with
        // offset 0 animates translationX to 360 over 300 ms.
        float trans = location[0] - lineOffset;
        line.animate().translationX(trans).setDuration(300).start();
    }

    void handleQueryResult(List<SearchItem.ResultsEntity> result) {
        // Clearing first makes a new query replace the shown results instead of appending to them.
        results.clear();
        if (result != null && result.size() > 0) {
            mergeResults(result);
            resultAdapter.notifyDataSetChanged();
            mNoResultHint.setVisibility(View.GONE);
            mFitItemsView.setVisibility(View.VISIBLE);
        } else {
            mNoResultHint.setVisibility(View.VISIBLE);
            mFitItemsView.setVisibility(View.GONE);
        }
    }

    void appendResults(List<SearchItem.ResultsEntity> l) {
        results.addAll(l);
        resultAdapter.notifyDataSetChanged();
    }

    void mergeResults(List<SearchItem.ResultsEntity> result) {
        // The items are copied into the shared list, and then the caller's list is emptied.
        if (results == null) {
            results = new ArrayList<>();
        }
        results.addAll(result);
        result.clear();
    }

    private void showCleanButton() {
        mDelete.setVisibility(View.VISIBLE);
    }

    /**
     * Used for empty input: it hides the list, the hint and the clear button together.
     */
    private void resetResults() {
        results.clear();
        resultAdapter.notifyDataSetChanged();
        mDelete.setVisibility(View.GONE);
        mNoResultHint.setVisibility(View.GONE);
        mFitItemsView.setVisibility(View.GONE);
    }

    private void resetPaging() {
        page = 1;
        keyword = null;
        resultAdapter.setLoadMoreDisabled(false);
    }

}
