/*
 * Lists official messages with paging and pull-to-refresh. initViews connects the adapter, layout
 * manager and listeners to the messages list and then loads the first page. Three requests share
 * fetchOfficialMsg(userId, cursor, count). The first page and refresh both use cursor -1, and the
 * next page uses the last message's mid. Results go to helper subscriber classes. updateEmptyState
 * shows the list or a toast depending on whether messages is empty.
 */
package com.syletor.renyan.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syletor.renyan.R;
import com.syletor.renyan.adapter.OfficialMsgAdapter;
import com.syletor.renyan.rylogic.repositories.OfficialMsgRepository;
import com.syletor.renyan.rylogic.repositories.entities.OfficialMsg;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import com.trello.rxlifecycle.ActivityEvent;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OfficialMsgActivity extends BaseActivity {
    @Bind(R.id.off_msgs)
    RecyclerView mOffMsgsView;
    @Bind(R.id.progress)
    ProgressBar mProgress;
    @Bind(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;

    private OfficialMsgRepository repository;
    OfficialMsgAdapter adapter;
    /**
     * Given to OfficialMsgAdapter; loadNextPage and refreshMessages read its size and last entry.
     */
    List<OfficialMsg.MessagesEntity> messages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_notification_layout);
        ButterKnife.bind(this);
        initViews();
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

    private void initViews() {
        // The repository must exist before loadFirstPage runs at the end of this method, or the
        // call fails.
        repository = new OfficialMsgRepository();

        adapter = new OfficialMsgAdapter(this, messages, mOffMsgsView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter.setOnItemClickListener(new OfficialMsgItemClick(this));
        mOffMsgsView.setAdapter(adapter);
        mOffMsgsView.setLayoutManager(manager);
        adapter.setLoadMoreListener(new OfficialMsgLoadMoreListener(this));
        mRefreshLayout.setOnRefreshListener(new OfficialMsgRefreshListener(this));
        loadFirstPage();
    }

    @OnClick(R.id.back)
    void back(View view) {
        onBackPressed();
    }

    private void loadFirstPage() {
        // Cursor -1 with count 10 requests the first 10 messages.
        repository.fetchOfficialMsg(getUserId(), -1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new OfficialMsgLoadMoreSuccess(this), new OfficialMsgLoadMoreError(this));
    }

    final void loadNextPage() {
        // messages must be non-empty, or get(-1) throws. The cursor is the mid of the last loaded
        // message.
        int lastId = messages.get(messages.size() - 1).getMessage().getMid();
        repository.fetchOfficialMsg(getUserId(), lastId, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new OfficialMsgRefreshSuccess(this), new OfficialMsgRefreshError(this));
    }

    final void refreshMessages() {
        // Reloads at least as many messages as are shown, with a minimum of 10. For example, 25
        // loaded gives a count of 25, and 4 loaded gives 10. The count also goes to the success
        // handler.
        int count = messages.size() > 10 ? messages.size() : 10;
        repository.fetchOfficialMsg(getUserId(), -1, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new OfficialMsgFirstPageSuccess(this, count), new OfficialMsgFirstPageError(this));
    }

    final void updateEmptyState() {
        // The refresh layout is shown in both cases, so pull-to-refresh stays available when the
        // list is empty.
        mRefreshLayout.setVisibility(View.VISIBLE);
        if (messages.size() > 0) {
            mOffMsgsView.setVisibility(View.VISIBLE);
            adapter.refresh();
        } else {
            ToastUtils.showShortToast("暂无人言通知");
        }
    }
}
