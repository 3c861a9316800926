/*
 * Shows selected cards in a PlayerView and a horizontal thumbnail RecyclerView, both given the
 * same cards list. The cards come from the network or a local cache, and the thumbnail strip can
 * be moved into a host container on request. onCreate records whether a user is logged in.
 * onResume then loads random cards (logged in, with a cache fallback when offline) or fetches the
 * selection list. Results reach the main thread through callback objects bound to the fragment's
 * lifetime. The recycler is rebuilt with each view; releaseViews saves its scroll position and
 * setupRecycler restores it.
 */
package com.syletor.renyan.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.FragmentEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.MainActivity;
import com.syletor.renyan.adapter.CardThumbAdapter;
import com.syletor.renyan.adapter.CardListAdapter;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.User;
import com.syletor.renyan.activities.CardDetailActivity;
import com.syletor.renyan.views.decoration.EdgeSpacingDecoration;
import com.syletor.renyan.views.widgets.PlayerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 精选
 * <p/>
 * selection page, using recyclerview and thumbnail pics.
 */
public class DailySelectionFragment extends BaseFragment implements ContentFragmentHost {

    private static final String TAG = DailySelectionFragment.class.getSimpleName();
    @Bind(R.id.page_title)
    ImageView mPageTitle;
    @Bind(R.id.player_view)
    PlayerView mPlayerView;

    CardDetailActivity.CardCallback detailListener = new DetailTransitionCallback(this);
    LinearLayoutManager layoutManager;
    boolean detailOpen = false;
    String detailTag = "CardDetailSelectionFragment";
    /**
     * Set once in onCreate, so a login that happens later does not change it while this fragment
     * lives.
     */
    boolean userLoggedIn;
    boolean mainNavVisible = true;
    CardThumbAdapter thumbAdapter;
    View contentView;
    /**
     * Loads refill this list in place with clear and addAll, then notify the adapters that were
     * handed it.
     */
    List<Cards.CardsEntity> cards = new ArrayList<>();
    private ViewGroup container;
    private RecyclerView recyclerView;
    private CardRepository2 cardRepository = new CardRepository2();
    /**
     * Holds the first visible position and that item's left edge in pixels, or null if nothing was
     * visible.
     */
    private int[] savedScrollPosition;
    private View.OnClickListener playerClickListener = new PlayerClickListener(this);
    private CardThumbAdapter.OnItemClickListener thumbClickListener = new ThumbClickCallback(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        User user = RyApplication.getInstance().getLoginInfo();
        // Counts as logged in only when the login info and its user are both present.
        userLoggedIn = (user != null && user.getUser() != null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_daily_selection, container, false);
        ButterKnife.bind(this, view);


        if (!userLoggedIn) {
            mPageTitle.setVisibility(View.GONE);
        }

        mPlayerView.setPlayerAdapter(new CardListAdapter(getContext(), cards, playerClickListener));
        // Also runs when cards is still empty; later loads notify the player again.
        mPlayerView.notifyDataChanged(true);

        // The new recycler is not added to this layout; it only appears once setMenuVisible(true)
        // moves it into the attached container.
        setupRecycler();
        return view;
    }


    public void hideNavigation() {
        mainNavVisible = false;
        // Requires the activity's layout to contain a floating_menu view.
        getActivity().findViewById(R.id.floating_menu).setVisibility(View.GONE);
    }

    public void showNavigation() {
        mainNavVisible = true;
        getActivity().findViewById(R.id.floating_menu).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean hasBackAction() {
        return detailOpen;
    }

    private void setupRecycler() {
        recyclerView = new RecyclerView(getActivity());
        layoutManager = new SelectionLayoutManager(this, getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);
        // Example: a saved value of {3, -40} puts item 3 first with its left edge 40 px before the
        // start. The scroll waits for the next layout, so it can come before the adapter is set.
        if (savedScrollPosition != null) {
            layoutManager.scrollToPositionWithOffset(savedScrollPosition[0], savedScrollPosition[1]);
        }
        int itemSpace = (int) getActivity().getResources().getDimension(R.dimen.extra_tiny_padding);
        recyclerView.addItemDecoration(new EdgeSpacingDecoration(itemSpace));
        thumbAdapter = new CardThumbAdapter(cards, getActivity(), false);
        thumbAdapter.setItemClickListener(thumbClickListener);
        recyclerView.setAdapter(thumbAdapter);
        recyclerView.addOnScrollListener(new SelectionScrollListener(this));

    }

    public void attachTo(ViewGroup container) {
        this.container = container;
    }

    /**
     * drop thumb to container or pick it up to recycler
     */
    @Override
    public void setMenuVisible(boolean detach) {

        // A false argument, or a missing container or recycler, leaves the container untouched.
        if (detach && this.container != null && this.recyclerView != null) {
            this.container.removeAllViews();
            this.container.addView(this.recyclerView);
        }
    }

    @Override
    public void handleBack() {
        // The detail is CardDetailActivity, which handles its own back key and exit animation.
        detailOpen = false;
    }

    /**
     * Compares cards by cid and returns the first match, or -1 for a null or absent card.
     */
    int indexOf(Cards.CardsEntity card) {
        if (card != null) {
            for (int i = 0; i < cards.size(); i++) {
                Cards.CardsEntity c = cards.get(i);
                if (c.getCid() == card.getCid()) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * Save the current scroll state.
     * position and offset
     */
    private int[] computeScrollPosition() {
        int[] position = new int[2];
        position[0] = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.findViewByPosition(position[0]);
        // With no items, findFirstVisibleItemPosition gives NO_POSITION, no view is found, and
        // null is returned.
        if (view == null) return null;
        Rect rect = new Rect();
        view.getHitRect(rect);
        // The hit rect is in the recycler's coordinates, so left is negative when the first item
        // is partly scrolled off.
        position[1] = rect.left;
        return position;
    }

    @Override
    public void onResume() {
        super.onResume();

        StatsReporter.startPage("DailySelectionFragment");
        if (userLoggedIn) {
            loadCardsIfNeeded();
        } else {
            fetchSelectionCards();
        }

        // mPlayerView is null after unbind, and playback starts only while the fragment is visible
        // to the user.
        if (getUserVisibleHint() && mPlayerView != null && !mPlayerView.isPlaying()) {
            mPlayerView.startPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsReporter.endPage("DailySelectionFragment");
    }

    /**
     * When online it always refetches; when offline it uses the cache only if nothing is loaded
     * yet.
     */
    private void loadCardsIfNeeded() {
        if (isNetworkAvailable()) {
            fetchLatestCards();
        } else {
            if (cards.size() == 0) {
                loadCachedCards();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // This can be called before onCreateView, when the player is not bound yet.
        if (mPlayerView != null) {
            if (isVisibleToUser) {
                mPlayerView.startPlay();
                if (userLoggedIn) {
                    loadCardsIfNeeded();
                }
            } else {
                mPlayerView.stopPlay();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPlayerView != null) {
            mPlayerView.stopPlay();
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before unbind, because releaseViews nulls mPlayerView.
        if (mPlayerView != null) {
            mPlayerView.release();
        }
        super.onDestroyView();
        releaseViews();

    }

    private void releaseViews() {
        ButterKnife.unbind(this);

        // layoutManager is not a bound field, so it is still usable here; it must be read before
        // it is nulled below.
        this.savedScrollPosition = computeScrollPosition();

        recyclerView = null;
        layoutManager = null;
        thumbAdapter = null;

        System.gc();
    }

    final void saveCards() {
        Cards c = new Cards();
        c.setRetcode(1);
        c.setCards(cards);
        if (cardRepository != null) {
            cardRepository.saveSelectedCards(c, getActivity());
        }
    }

    private void loadCachedCards() {
        Cards cached = cardRepository.loadSelectedCards(getActivity());
        // A null or empty cache leads to a network fetch even when the device is offline.
        if (cached != null && cached.getCards().size() > 0) {
            this.cards.clear();
            this.cards.addAll(cached.getCards());
            if (thumbAdapter != null) {
                thumbAdapter.notifyDataSetChanged();
            }
            if (mPlayerView != null) {
                mPlayerView.notifyDataChanged(true);
            }
        } else {
            Log.i(TAG, "no cache founded, load new cards");
            fetchLatestCards();
        }
    }

    private void fetchLatestCards() {
        cardRepository.getRandomCard()
            .subscribeOn(Schedulers.io()) // subscribe on io thread
            .observeOn(AndroidSchedulers.mainThread()) // observe on main thread.
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(new FetchLatestSuccess(this),
                new FetchLatestError(this));
    }

    private void fetchSelectionCards() {
        cardRepository.getCardDetail(-1).subscribeOn(Schedulers.io()) // subscribe on io thread
            .observeOn(AndroidSchedulers.mainThread()) // observe on main thread.
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(new FetchSelectionSuccess(this),
                new FetchSelectionError(this));
    }

    private boolean isNetworkAvailable() {
        // False when there is no active network or it is not connected.
        android.net.NetworkInfo info = ((android.net.ConnectivityManager) getActivity().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo(); return info != null && info.isConnected();
    }


    final void showLoginPrompt() {
        getActivity().startActivity(new android.content.Intent(getActivity(), com.syletor.renyan.activities.LoginActivity.class));
    }


    @Override
    public void hideMenu() {
        if (recyclerView != null) {
            // Fades the recycler from 0.2 to full opacity over 500 ms.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1f);
            alphaAnimation.setDuration(500);
            recyclerView.startAnimation(alphaAnimation);
        }
    }
}
