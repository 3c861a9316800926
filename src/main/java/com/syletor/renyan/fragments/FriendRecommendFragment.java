/*
 * Shows the friends the server recommends in a vertical list, fetched from FriendRepository page
 * by page. onCreateView builds the adapter over the shared friends list and gives it the row and
 * load-more listeners. onActivityCreated then asks for the first page, so the adapter already
 * exists when loadMore marks it as loading. Results reach RecommendLoadedCallback or
 * RecommendErrorCallback on the main thread, and the subscription ends when the fragment is
 * destroyed. getInstance keeps one fragment in a static field until onDestroy drops it.
 */
package com.syletor.renyan.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syletor.renyan.R;
import com.syletor.renyan.adapter.FriendRecommendAdapter;
import com.syletor.renyan.rylogic.repositories.FriendRepository;
import com.syletor.renyan.rylogic.repositories.entities.FriendRecommend;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The third tab of the chat centre: people the server recommends, ten a page; a row asks for
 * friendship, its button opens the profile (FriendRecommendItemListener).
 */
public class FriendRecommendFragment extends BaseFragment {
    /**
     * The fragment handed out by getInstance. onDestroy sets it back to null, so the next call
     * builds a new one.
     */
    private static FriendRecommendFragment instance = null;

    FriendRepository friendService = new FriendRepository();
    FriendRecommendAdapter adapter;
    /**
     * The rows shown, given to the adapter in onCreateView.
     */
    List<FriendRecommend.FriendEntity> friends = new ArrayList<>();
    RecyclerView recyclerView;
    View mProgress;
    /**
     * The page number that loadMore sends, starting at 1, with ten rows per page.
     */
    int page = 1;

    /**
     * Creates the fragment on the first call and returns that same one until onDestroy clears the
     * field.
     */
    public static FriendRecommendFragment getInstance() {
        if (instance == null) {
            instance = new FriendRecommendFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_friend_recommend, container, false);
        recyclerView = (RecyclerView) layout.findViewById(R.id.recycler);
        mProgress = layout.findViewById(R.id.progress);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FriendRecommendAdapter(getContext(), friends, recyclerView);
        adapter.setItemClickListener(new FriendRecommendItemListener(this));
        adapter.setLoadMoreListener(new FriendRecommendLoadMoreListener(this));
        recyclerView.setAdapter(adapter);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first page is asked for here, after onCreateView has built the adapter that loadMore
        // uses.
        loadMore();
    }

    void loadMore() {
        adapter.setLoading(true);
        try {
            // The request runs on the io scheduler and its callbacks on the main thread.
            // bindUntilEvent drops the subscription at DESTROY, so no result reaches a destroyed
            // fragment.
            friendService.fetchFriendRecommend(getUid2(), page, 10)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new RecommendLoadedCallback(this), new RecommendErrorCallback(this));
        } catch (Exception e) {
            // A failure thrown while the request is being built, before any subscription exists,
            // goes to handleError.
            handleError(e);
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy, so getInstance will not return this destroyed fragment.
        instance = null;
        super.onDestroy();
    }
}
