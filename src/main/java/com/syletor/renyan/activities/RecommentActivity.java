/*
 * Fetches one list of cards from CardRepository2.getRandomCard and shows it in a vertical list
 * through CardThumbAdapter. The request runs on the io scheduler, delivers on the main thread, and
 * is unsubscribed when the activity is destroyed.
 */
package com.syletor.renyan.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syletor.renyan.R;
import com.syletor.renyan.adapter.CardThumbAdapter;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The recommend button of MainContentActivity's floating menu: the cards the editors selected
 * (the daily selection).
 */
public class RecommentActivity extends BaseActivity {

    /**
     * The same list object is handed to the adapter and is only cleared and refilled in place, so
     * the adapter always reads the current cards.
     */
    private final List<Cards.CardsEntity> cards = new ArrayList<>();
    private CardThumbAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recomment);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CardThumbAdapter(cards, this, false);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no
        // result reaches the adapter after that.
        new CardRepository2().getRandomCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    // A response without cards leaves the shown list as it was; errors go to
                    // handleError instead.
                    if (response.getCards() != null) {
                        cards.clear();
                        cards.addAll(response.getCards());
                        adapter.notifyDataSetChanged();
                    }
                }, this::handleError);
    }
}
