/*
 * On view creation, the two-column grid, the adapter and the listeners are set up, and two loads
 * start: the punch challenges and a page of albums. Each load runs on the io scheduler, reports
 * back on the main thread through its own subscriber classes, and ends at the fragment's DESTROY.
 * The scroll listener asks for more albums only while hasMore is set, and loadAlbums clears it at
 * once. refresh empties the album list, goes back to page 1 and starts both loads again.
 */
package com.syletor.renyan.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.FragmentEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.adapter.AlbumThumbAdapter;
import com.syletor.renyan.rylogic.repositories.PunchRepository;
import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.rylogic.repositories.entities.PunchCard;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * MainActivity's 习惯 tab: a strip of punch challenges (row 0, spanning both columns) over a
 * two-column grid of punch albums, paged from the server.
 */
public class PunchFragment extends BaseFragment {
    /**
     * Filled in by PunchFragment$$ViewBinder when ButterKnife.bind runs in onCreateView, and null
     * before that.
     */
    @Bind(R.id.recycler)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Both lists are given to AlbumThumbAdapter in initViews. refresh clears albums in place and
     * then notifies the adapter.
     */
    List<PunchCard.PunchCardEntity> punchCards = new ArrayList<>();
    List<Albums.AlbumsEntity> albums = new ArrayList<>();
    AlbumThumbAdapter adapter;
    /**
     * Kept as a field so the scroll listener can read the last visible position.
     */
    GridLayoutManager layoutManager;
    /** Set when a page of albums arrives; cleared while the next page is asked for. */
    boolean hasMore = false;
    /** The next album page to ask for, counted from 1. */
    int page = 1;

    private PunchRepository punchRepository = new PunchRepository();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_punch, container, false);
        // Must run before initViews, which uses recyclerView and refreshLayout.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        adapter = new AlbumThumbAdapter(getActivity(), albums, punchCards);
        adapter.setCardClickListener(new PunchCardClickListener(this));
        adapter.setOnItemClickListener(new PunchAlbumClickListener(this));
        // Two columns. PunchSpanSizeLookup decides how many of them each row takes.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new PunchSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PunchScrollListener(this));
        refreshLayout.setOnRefreshListener(new PunchRefreshListener(this));
        // The two loads start together and do not wait for each other.
        loadPunchCards();
        loadAlbums();
    }

    void loadPunchCards() {
        // Always asks for the first page of 20 challenges, including on refresh.
        punchRepository.getPunchCards(1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new PunchCardsSubscriber(this), new PunchCardsErrorSubscriber(this));
    }

    void loadAlbums() {
        // Cleared before the request, so scrolling while it runs does not ask for the same page
        // again.
        hasMore = false;
        punchRepository.getAlbums(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new PunchAlbumsSubscriber(this), new PunchFragmentErrorHandler(this));
    }

    /** Pull to refresh: starts again from the first page. */
    void refresh() {
        // The spinner is hidden at once, not when the data arrives.
        refreshLayout.setRefreshing(false);
        // Only the albums are cleared; punchCards keeps its entries while new ones are fetched.
        albums.clear();
        page = 1;
        // Notified right after clearing, so the grid shows no rows for removed albums.
        adapter.notifyDataSetChanged();
        loadPunchCards();
        loadAlbums();
    }

    /** Asks for the next page when the last row shows and the last page was not empty. */
    static class PunchScrollListener extends RecyclerView.OnScrollListener {
        final PunchFragment fragment;

        PunchScrollListener(PunchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // onScrolled fires on every scroll step, so the hasMore check stops repeat requests.
            // For example, with 10 items the load fires once the item at index 9 is visible.
            if (fragment.hasMore && fragment.layoutManager.findLastVisibleItemPosition() >= fragment.adapter.getItemCount() - 1) {
                fragment.loadAlbums();
            }
        }
    }

    static class PunchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        final PunchFragment fragment;

        PunchRefreshListener(PunchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefresh() {
            fragment.refresh();
        }
    }
}
