/*
 * Shows a paged list of the profiles subscribed to one album. onCreate binds the views and wires
 * the adapter, refresh and item listeners around the shared profiles list, then issues the first
 * load. loadMore and refresh query the same repository with different cursors and page sizes.
 * Every request runs on the io scheduler, delivers on the main thread and is bound to the DESTROY
 * event, so the stream ends when the activity is destroyed.
 */
package com.syletor.renyan.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.adapter.AlbumSubscribeAdapter;
import com.syletor.renyan.rylogic.repositories.SubscribeRepository;
import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.views.decoration.ProgressDecoration;
import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubscribeAlbumActivity extends BaseActivity {

    @Bind(R.id.subscribes)
    RecyclerView mSubscribesView;
    @Bind(R.id.progress)
    ProgressBar mProgress;
    @Bind(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;

    private int albumId;
    @Bind(R.id.title)
    TextView title;
    AlbumSubscribeAdapter adapter;
    List<Profile.ProfileEntity> profiles = new ArrayList<>();
    private SubscribeRepository albumRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_subscribe_layout);
        ButterKnife.bind(this);
        // An intent without "aid" leaves albumId at -1, and that value is still sent to the
        // repository.
        albumId = getIntent().getIntExtra("aid", -1);
        title.setText("关注者");
        // The adapter gets the same list instance as profiles, so changes to profiles are what the
        // adapter shows.
        adapter = new AlbumSubscribeAdapter(this, profiles, mSubscribesView);
        adapter.setRetryListener(new SubscribeAlbumRetryListener(this));
        mSubscribesView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mSubscribesView.setLayoutManager(layoutManager);
        ProgressDecoration progressDecoration =
                new ProgressDecoration((int) getResources().getDimension(R.dimen.extra_tiny_padding));
        mSubscribesView.addItemDecoration(progressDecoration);
        mRefreshLayout.setOnRefreshListener(new SubscribeAlbumRefreshListener(this));
        adapter.setOnItemClickListener(new SubscribeAlbumItemClickListener(this));
        albumRepository = new SubscribeRepository();
        // Called last, after albumRepository exists, because loadSubscribers dereferences it.
        loadSubscribers();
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

    private void loadSubscribers() {
        // First page: cursor -1 and page size 10, with results going to
        // SubscribeAlbumLoadCallback.
        albumRepository.getSubscribeProfiles(albumId, -1, 10).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new SubscribeAlbumLoadCallback(this), new SubscribeAlbumLoadErrorCallback(this));
    }

    /**
     * Requires at least one loaded profile, because the uid of the last entry is the cursor; e.g.
     * with uids 9, 7, 4 loaded it asks for 10 more since 4.
     */
    final void loadMore() {
        int sinceId = profiles.get(profiles.size() - 1).getUid();
        albumRepository.getSubscribeProfiles(albumId, sinceId, 10).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new SubscribeAlbumRefreshCallback(this), new SubscribeAlbumRefreshErrorCallback(this));
    }

    final void refresh() {
        // Reloads at least as many rows as are shown: 23 loaded requests 23, and 4 loaded requests
        // 10. The same count is passed to the result callback.
        int count = profiles.size() > 10 ? profiles.size() : 10;
        albumRepository.getSubscribeProfiles(albumId, -1, count).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new SubscribeAlbumResultCallback(this, count), new SubscribeAlbumErrorCallback(this));
    }
}
