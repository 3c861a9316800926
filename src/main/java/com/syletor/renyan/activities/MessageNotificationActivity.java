/*
 * Lists the user's message notifications in a pull-to-refresh ListView and offers deletion of one
 * after a confirm dialog. Loading runs on every resume: the repository call executes on the IO
 * scheduler, and its result or error reaches small action classes on the main thread. The action
 * classes and the list listeners are each given this activity, and the package-visible fields and
 * the final methods loadNotifications, showDeleteDialog and deleteMessage are visible to them.
 */
package com.syletor.renyan.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.adapter.MessageNotificationAdapter;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.rylogic.repositories.MessageRepository;
import com.syletor.renyan.rylogic.repositories.entities.MessageNotifications;
import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageNotificationActivity extends BaseActivity {

    @Bind(R.id.message_notifications)
    ListView mMessageNotificationsView;

    @Bind(R.id.progress)
    ProgressBar mProgress;

    @Bind(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;

    /**
     * Backing list handed to the adapter in onCreate; it is empty until the first load returns.
     */
    List<MessageNotifications.MessagesEntity> messages = new ArrayList<>();

    MessageNotificationAdapter adapter;
    private MessageRepository repository = new MessageRepository();

    /**
     * These listeners are built with this activity during construction, before any view exists,
     * and are attached to views only in onCreate.
     */
    private AdapterView.OnItemClickListener itemClickListener = new MessageNotificationItemClickListener(this);

    private AdapterView.OnItemLongClickListener itemLongClickListener = new MessageNotificationItemLongClickListener(this);

    private View.OnClickListener adapterClickListener = new MessageNotificationAvatarClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_message_notification_layout);
        // Binding must come before the lines below, which use the bound views; without it
        // mMessageNotificationsView would still be null.
        ButterKnife.bind(this);
        adapter = new MessageNotificationAdapter(this, messages);
        adapter.setOnClickListener(adapterClickListener);
        mMessageNotificationsView.setAdapter(adapter);
        mMessageNotificationsView.setOnItemClickListener(itemClickListener);
        mMessageNotificationsView.setOnItemLongClickListener(itemLongClickListener);
        mRefreshLayout.setOnRefreshListener(new MessageNotificationRefreshListener(this));
    }

    @Override protected void onResume() {
        super.onResume();
        StatsReporter.startSession(this);
        // Loading on every resume, not only on first start, refreshes the list after returning
        // from another screen.
        loadNotifications();
    }

    @Override protected void onPause() {
        super.onPause();
        StatsReporter.endSession(this);
    }

    @OnClick(R.id.back)
    void back(View view) {
        onBackPressed();
    }


    final void loadNotifications() {
        // Fetches on the IO scheduler, delivers on the main thread, and unsubscribes at DESTROY so
        // no callback reaches a destroyed activity.
        repository.fetchMessageNotifications(getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new MessageNotificationsLoadAction(this),
                        new MessageNotificationErrorAction(this));
    }


    final void showDeleteDialog(int uid, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除该私信");
        // The confirm listener receives the uid and the list position, so it can act on that row;
        // the cancel listener receives only the activity.
        builder.setPositiveButton("确定", new MessageNotificationDeleteConfirmListener(this, uid, position));
        builder.setNegativeButton("取消", new MessageNotificationCancelListener(this));
        builder.create().show();
    }

    final void deleteMessage(int uid, int position) {
        // Unlike loadNotifications, this chain has no bindUntilEvent; success goes to a delete
        // action that knows the row position, and failure goes to the same error action class used
        // for loading.
        repository.markMessageRead(getUserId(), uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessageNotificationDeleteAction(this, position),
                        new MessageNotificationErrorAction(this));

    }
}
