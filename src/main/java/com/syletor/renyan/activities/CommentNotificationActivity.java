/*
 * Activity that lists the current user's comment notifications in pages of ten, with
 * pull-to-refresh and load-more. onCreate binds the views and wires the refresh, load-more and
 * item-click listeners. It sets an adapter over the shared comments list and then fetches the
 * first page. Each fetch runs on the IO scheduler, delivers to its own action objects on the main
 * thread and stops at DESTROY. Those actions work on the comments list, which the adapter displays
 * and showContent reveals.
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

import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.adapter.CommentNotificationsAdapter;
import com.syletor.renyan.rylogic.repositories.CommentRepository;
import com.syletor.renyan.rylogic.repositories.entities.CommentNotifications;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.decoration.ProgressDecoration;
import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentNotificationActivity extends BaseActivity {

    @Bind(R.id.comment_notifications)
    RecyclerView mCommentNotificationsView;
    @Bind(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;
    @Bind(R.id.progress)
    ProgressBar mProgress;

    private CommentRepository repository;
    /**
     * The same list instance is handed to the adapter, so pages must be added to or removed from
     * it in place. They are then shown through adapter.notifyDataChanged rather than by replacing
     * the list.
     */
    List<CommentNotifications.CommentsEntity> comments = new ArrayList<>();
    CommentNotificationsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_notification_main);
        ButterKnife.bind(this);

        mRefreshLayout.setOnRefreshListener(new CommentNotificationRefreshListener(this));
        adapter = new CommentNotificationsAdapter(this, comments, mCommentNotificationsView);
        adapter.setOnLoadMoreListener(new CommentNotificationLoadMoreListener(this));
        mCommentNotificationsView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mCommentNotificationsView.setLayoutManager(layoutManager);
        mCommentNotificationsView.addItemDecoration(new ProgressDecoration((int) getResources()
                .getDimension(R.dimen.extra_tiny_padding)));
        adapter.setItemClickListener(new CommentNotificationItemClickListener(this));
        // Must be set before loadComments and before any refresh or load-more callback, since all
        // three fetches use it.
        repository = new CommentRepository();
        loadComments();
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

    private void loadComments() {
        // The cursor -1 is used for the first page and for refresh, while loadMoreComments passes
        // the last loaded item's object id.
        repository.fetchCommentNotifications(getUserId(), -1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CommentNotifications>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommentNotificationFirstPageAction(this), new CommentNotificationFirstPageErrorAction(this));
    }

    final void loadMoreComments() {
        // Requires at least one loaded comment, because the next-page cursor is the object id of
        // the last item in the list.
        int cmid = comments.get(comments.size() - 1).getObjId();
        repository.fetchCommentNotifications(getUserId(), cmid, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CommentNotifications>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommentNotificationLoadMoreAction(this), new CommentNotificationLoadMoreErrorAction(this));
    }


    final void refreshComments() {
        // Refresh reloads at least ten items, or everything already shown if that is more. For
        // example, 25 loaded items refetch 25 from the top, while 7 refetch 10. The size is also
        // handed to the refresh action.
        int size = 10;
        if (comments.size() > 10) {
            size = comments.size();
        }
        repository.fetchCommentNotifications(getUserId(), -1, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CommentNotifications>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommentNotificationRefreshAction(this, size), new CommentNotificationRefreshErrorAction(this));
    }

    final void showContent() {
        mRefreshLayout.setVisibility(View.VISIBLE);
        // With an empty list, only a toast appears and the list view keeps whatever visibility it
        // had; the refresh layout is made visible either way.
        if (comments.size() > 0) {
            mCommentNotificationsView.setVisibility(View.VISIBLE);
            adapter.notifyDataChanged();
        } else {
            ToastUtils.showShortToast("暂无评论");
        }
    }
}
