/*
 * Shows the current user's invite messages in a vertical list and lets the user reorder them by
 * drag or delete them by swipe. InviteMessgeDao loads the messages off the main thread and hands
 * them to InviteRequestLoadAction on the main thread. One list object, inviteMessages, is given to
 * the adapter and edited in place by SwipeCallback, which also deletes swiped messages through the
 * DAO. The local broadcast receiver is registered in onResume and unregistered in onPause, so it
 * only listens while the screen is resumed. onDestroy unbinds the views and asks ChatHelper to
 * send its new-message broadcast.
 */
package com.syletor.renyan.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.adapter.InviteRequestAdapter;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.dbs.dao.FriendDao;
import com.syletor.renyan.dbs.dao.InviteMessgeDao;
import com.syletor.renyan.dbs.domain.InviteMessageBean;
import com.syletor.renyan.receivers.ChatHelper;
import com.syletor.renyan.rylogic.repositories.FriendRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 申请与通知
 */
public class InviteRequestActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate sets this, and ButterKnife.unbind in onDestroy sets it back to
     * null.
     */
    @Bind(R.id.recycler)
    RecyclerView recyclerView;
    InviteRequestAdapter adapter;

    FriendRepository contactRepository;
    FriendDao friendDao;
    InviteMessgeDao inviteMessageDao;
    /**
     * It must exist before initRecyclerView, because the adapter receives this same list; onMove
     * and onSwiped reorder and shrink it in place.
     */
    List<InviteMessageBean> inviteMessages;

    /**
     * Each onResume creates a new instance, and onPause unregisters that same instance.
     */
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_addfriend_request);
        // This must follow setContentView so the views exist, and it must precede
        // initRecyclerView, which dereferences recyclerView.
        ButterKnife.bind(this);

        contactRepository = new FriendRepository();
        inviteMessages = new ArrayList<>();
        friendDao = new FriendDao(getApplicationContext());
        inviteMessageDao = new InviteMessgeDao(getApplicationContext());

        initRecyclerView();

        loadInvites();
    }

    /**
     * findAll runs on the io scheduler and its result is observed on the main thread;
     * bindUntilEvent drops the subscription at DESTROY, so neither callback reaches a destroyed
     * activity.
     */
    final void loadInvites() {
        inviteMessageDao.findAll(getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        // success
                        new InviteRequestLoadAction(this),
                        // error
                        new InviteRequestErrorAction(this));
    }

    private void initRecyclerView() {
        adapter = new InviteRequestAdapter(getBaseContext(), inviteMessages);
        // With a LinearLayoutManager, SwipeCallback takes its non-grid branch, which allows only
        // vertical drags and allows horizontal swipes.
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerView.setAdapter(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeCallback());
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // The helper is also passed to the touch listener, so that listener can work with the same
        // ItemTouchHelper that handles swipes.
        recyclerView.addOnItemTouchListener(new InviteRequestSwipeCallback(this, recyclerView, itemTouchHelper));
        adapter.setActionListener(new InviteRequestItemListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerMessageReceiver();
        // The ACTIVITY_RESUME broadcast is sent after the receiver is registered.
        localBroadcastManager.sendBroadcast(new Intent("ACTIVITY_RESUME"));

        StatsReporter.startSession(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The session ends before the receiver is removed, mirroring onResume, where the receiver
        // is registered before the session starts.
        StatsReporter.endSession(this);

        // unregister broadcastreceiver
        localBroadcastManager.unregisterReceiver(receiver);
    }

    private void registerMessageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("HX_ACTION_NEW_MSG");
        receiver = new InviteRequestReceiver(this);
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy clears recyclerView while the activity is still being
        // torn down.
        ButterKnife.unbind(this);
        ChatHelper.getInstance().sendNewMessageBroadcast();
        super.onDestroy();
    }

    public void back(View view) {
        finish();
    }

    /**
     * Supplies ItemTouchHelper with the allowed movement directions and applies moves and swipes
     * to inviteMessages and the DAO.
     */
    public class SwipeCallback extends ItemTouchHelper.Callback {

        private int dragFlags;
        private int swipeFlags;

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Both fields are reset on every call, so they only ever hold the flags computed for
            // the latest view holder.
            dragFlags = 0;
            swipeFlags = 0;
            // Grid layouts get drag in all four directions and no swipe. Linear layouts get
            // vertical drag, and start/end swipe only when the holder has a real adapter position,
            // because getAdapterPosition returns NO_POSITION (-1) otherwise.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager
                    || recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                int pos = viewHolder.getAdapterPosition();
                if (pos >= 0) {
                    swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
                }
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // The item is moved by a chain of adjacent swaps so the items between keep their
            // order; for example, moving index 1 to 3 in [a,b,c,d] does swap(1,2) and then
            // swap(2,3), which gives [a,c,d,b].
            final int fromPos = source.getAdapterPosition();
            final int toPos = target.getAdapterPosition();
            // A target with no adapter position leaves the list untouched, but the method still
            // returns true.
            if (toPos >= 0) {
                if (fromPos < toPos) {
                    for (int i = fromPos; i < toPos; i++) {
                        Collections.swap(inviteMessages, i, i + 1);
                    }
                } else {
                    for (int i = fromPos; i > toPos; i--) {
                        Collections.swap(inviteMessages, i, i - 1);
                    }
                }
                recyclerView.getAdapter().notifyItemMoved(fromPos, toPos);
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // The message is deleted from storage for the current user, removed from the list by
            // object, and then the whole list is handed back to the adapter and redrawn.
            int position = viewHolder.getAdapterPosition();
            recyclerView.getAdapter().notifyItemRemoved(position);
            InviteMessageBean msg = inviteMessages.get(position);
            inviteMessageDao.delete(getUserId(), msg);
            inviteMessages.remove(msg);
            adapter.setInvites(inviteMessages);
            adapter.notifyDataSetChanged();
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // A long press never starts a drag, so dragging begins only when something starts it
            // on the ItemTouchHelper directly.
            return false;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }
    }

}
