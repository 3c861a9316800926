/*
 * Lists subscription notifications for the current user with cursor paging. The first page and
 * each refresh start from cursor -1. Later pages pass the sid of the last loaded item. Each
 * request runs on the io scheduler, delivers on the main thread, and is dropped on destroy.
 * Listener callbacks from the adapter open a profile or an album screen.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.adapter.SubscribeNotificationAdapter;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.listener.ProgressListener;
import com.syletor.renyan.rylogic.repositories.SubscribeRepository;
import com.syletor.renyan.rylogic.repositories.entities.SubscribeNotifications;
import com.syletor.renyan.views.decoration.ProgressDecoration;
import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubscribeActivity extends BaseActivity implements ProgressListener {
    @Bind(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;

    @Bind(R.id.progress)
    ProgressBar mProgress;

    @Bind(R.id.subscribes)
    RecyclerView mSubscribesView;

    /**
     * The adapter is built over this same list instance, so load callbacks work through it.
     */
    List<SubscribeNotifications.SubscribeInfosEntity> subscribes;

    SubscribeNotificationAdapter notificationAdapter;
    private SubscribeRepository subscribeRepository;

    {
        subscribes = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_subscribe_layout);
        ButterKnife.bind(this);

        notificationAdapter = new SubscribeNotificationAdapter(this, subscribes, mSubscribesView);
        notificationAdapter.setListener(this);
        notificationAdapter.setRetryListener(new SubscribeRetryListener(this));
        mSubscribesView.setAdapter(notificationAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mSubscribesView.setLayoutManager(layoutManager);
        mSubscribesView.addItemDecoration(new ProgressDecoration((int) getResources()
                .getDimension(R.dimen.extra_tiny_padding)));
        mRefreshLayout.setOnRefreshListener(new SubscribeRefreshListener(this));

        subscribeRepository = new SubscribeRepository();
        // The repository must be created before this call, since the first request goes through
        // it.
        loadFirstPage();
    }

    @OnClick(R.id.back)
    void back(View v) {
        onBackPressed();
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

    private void loadFirstPage() {
        // A cursor of -1 asks for the newest notifications, 10 per page.
        subscribeRepository.getSubscribeNotifications(getUserId(), -1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SubscribeLoadCallback(this), new SubscribeLoadErrorCallback(this));
    }

    final void loadNextPage() {
        // Requires at least one loaded item, since an empty list would index -1. The last item's
        // sid is the cursor for the next 10.
        int lastSid = subscribes.get(subscribes.size() - 1).getSid();
        subscribeRepository.getSubscribeNotifications(getUserId(), lastSid, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SubscribeRefreshCallback(this), new SubscribeRefreshErrorCallback(this));
    }

    final void refreshPage() {
        // The refresh reloads at least as many rows as are shown. With 23 items it asks for 23,
        // and with 4 it asks for 10. That count is passed to SubscribeResetCallback.
        int page = 10;
        if (subscribes.size() > page) {
            page = subscribes.size();
        }
        subscribeRepository.getSubscribeNotifications(getUserId(), -1, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SubscribeResetCallback(this, page), new SubscribeResetErrorCallback(this));
    }

    @Override
    public void onProgress(int total, int progress, int status) {

    }

    @Override
    public void onCancel(int uid) {
        Intent intent;
        // 个人头像
        if (uid == getUserId()) {
            intent = new Intent(SubscribeActivity.this, MyProfileActivity.class);
        } else {
            // 他人头像
            intent = new Intent(SubscribeActivity.this, OtherProfileActivity.class);
        }
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    @Override
    public void onStep(int aid, int uid, int cid) {
        Intent intent = new Intent(SubscribeActivity.this, AlbumCardsActivity.class);
        intent.putExtra("aid", aid);
        // Sends the current user's id, not the uid argument, along with page_status 100 as a
        // short.
        intent.putExtra("uid", getUserId());
        intent.putExtra("page_status", (short) 100);
        startActivity(intent);
    }
}
