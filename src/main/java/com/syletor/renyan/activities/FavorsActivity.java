/*
 * Lists the user's favors in a RecyclerView with pull-to-refresh and load-more paging. The favors
 * list is handed to FavorAdapter, and separate callback objects receive each fetch's result or
 * error. The first load and reload start from -1; loadMore continues from the last item's fid.
 * Every request runs on the IO scheduler, delivers on the main thread and stops at DESTROY. Item
 * events from the adapter open a comment card or a profile screen.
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
import com.syletor.renyan.adapter.FavorAdapter;
import com.syletor.renyan.listener.ProgressListener;
import com.syletor.renyan.rylogic.repositories.FavorRepository;
import com.syletor.renyan.rylogic.repositories.entities.Favors;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.views.decoration.ProgressDecoration;
import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavorsActivity extends BaseActivity implements ProgressListener {

    @Bind(R.id.favors)
    RecyclerView mFavorsView;
    @Bind(R.id.progress)
    ProgressBar mProgress;
    @Bind(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;

    FavorAdapter adapter;

    private FavorRepository favorRepository;
    /**
     * The last element's fid is the paging cursor for loadMore.
     */
    List<Favors.FavourListsEntity> favors = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_favor_layout);
        ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new FavorAdapter(this, favors, mFavorsView);
        adapter.setListener(this);
        mFavorsView.setAdapter(adapter);
        mFavorsView.setLayoutManager(layoutManager);
        mFavorsView.addItemDecoration(new ProgressDecoration(
                (int) getResources().getDimension(R.dimen.extra_tiny_padding)));
        mRefreshLayout.setOnRefreshListener(new FavorsRefreshListener(this));
        adapter.setLoadMoreListener(new FavorsLoadMoreListener(this));

        favorRepository = new FavorRepository();
        // The repository is created before loadInitial, which needs it; the first fetch starts
        // only after the adapter and listeners are wired.
        loadInitial();
    }

    @OnClick(R.id.back)
    void back(View view) {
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

    private void loadInitial() {
        favorRepository.fetchFavors(getUserId(), -1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        new FavorsLoadCallback(this),
                        new FavorsLoadErrorCallback(this));
    }

    final void loadMore() {
        // Requires a non-empty list, since get(size - 1) throws on an empty one. For a last fid of
        // 57, the next page starts from 56.
        int from = favors.get(favors.size() - 1).getFid() - 1;
        favorRepository.fetchFavors(getUserId(), from, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        new FavorsMoreCallback(this),
                        new FavorsMoreErrorCallback(this));
    }

    final void reload() {
        // Refetches at least 10 items, or as many as are already shown if that is more. With 23
        // items count is 23; with 5 it is 10. The same count goes to the refresh callback.
        int count = 10;
        if (favors.size() > 10) {
            count = favors.size();
        }
        favorRepository.fetchFavors(getUserId(), -1, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        new FavorsRefreshCallback(this, count),
                        new FavorsRefreshErrorCallback(this));
    }

    /**
     * Opens the comment card and passes the card id, user id and notification id as extras.
     */
    @Override
    public void onProgress(int notificationCmId, int uid, int cid) {
        //toContent
        Intent intent = new Intent(this, CommentCardActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("uid", uid);
        intent.putExtra("notification_cmid", notificationCmId);
        startActivity(intent);
    }

    @Override
    public void onStep(int notificationMsgId, int fromId, int cardid) {
    }

    @Override
    public void onCancel(int uid) {
        Intent intent;
        // The current user's own uid opens MyProfileActivity; any other uid opens
        // OtherProfileActivity.
        if (uid == getUserId()) {
            intent = new Intent(this, MyProfileActivity.class);
        } else {
            intent = new Intent(this, OtherProfileActivity.class);
        }
        intent.putExtra("uid", uid);
        startActivity(intent);
    }
}
