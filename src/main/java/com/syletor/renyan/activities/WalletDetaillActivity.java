/*
 * Shows the user's reward orders as a paged vertical list. onCreate binds the views and builds the
 * list, which also starts the first load. The scroll listener and the two result callbacks are
 * each given this activity and can reach its package-visible page, orders, hasMore and adapter
 * fields. Each request runs on the io scheduler, delivers on the main thread and is dropped when
 * the activity is destroyed.
 */
package com.syletor.renyan.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syletor.renyan.R;
import com.syletor.renyan.adapter.WalletDetailAdapter;
import com.syletor.renyan.rylogic.repositories.AccountRepository;
import com.syletor.renyan.rylogic.repositories.entities.RewardOrder;

import java.util.ArrayList;
import java.util.List;
import com.trello.rxlifecycle.ActivityEvent;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletDetaillActivity extends BaseActivity {

    /**
     * Number of items requested per page, sent with the current page number to getAccountSummary.
     */
    private static final int PAGE_SIZE = 10;
    @Bind(R.id.recycler)
    RecyclerView recyclerView;
    WalletDetailAdapter adapter;
    LinearLayoutManager layoutManager;
    private AccountRepository repository = new AccountRepository();
    /**
     * One-based page number sent with the next request; loadOrders reads it but never changes it.
     */
    int page = 1;
    List<RewardOrder> orders = new ArrayList<>();
    boolean hasMore = true;

    private RecyclerView.OnScrollListener scrollListener = new WalletDetailScrollListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wallet_detail);
        ButterKnife.bind(this);
        setupList();
    }

    private void setupList() {
        // The adapter holds this same orders list, so entries added to orders appear after the
        // adapter is notified.
        adapter = new WalletDetailAdapter(this, orders);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        // Loads only after the layout manager, adapter and scroll listener are attached, so the
        // first results have a list to show in.
        loadOrders();
    }

    @OnClick(R.id.back)
    void onBack(View v) {
        finish();
    }

    /**
     * Requests the current page and hands the result or the error to the two callbacks;
     * subscribing does nothing once the activity is destroyed.
     */
    final void loadOrders() {
        repository.getAccountSummary(getUserId(), page, PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(
                new WalletDetailRewardCallback(this),
                new WalletDetailErrorCallback(this)
            );
    }
}
