/*
 * Shows cards in a two-column grid loaded from the server page by page, with pull-to-refresh
 * switched off. initViews sets up the list and requests page 0, and the result and error callbacks
 * are separate classes built with this fragment and the page number. hasNewCards, loadCachedCards,
 * indexOfCard and saveCards are package-private helpers over the shared cards list. saveCards
 * stamps the refresh time that onResume compares against when it decides whether to reload page 0.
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
import com.syletor.renyan.activities.DynamaticCardDetailActivity;
import com.syletor.renyan.adapter.CardThumbAdapter;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.util.AppPrefs;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.decoration.GridInsetDecoration;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeCardFragment extends BaseFragment {
    @Bind(R.id.recycler)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    CardThumbAdapter adapter;
    GridLayoutManager layoutManager;
    View contentView;
    View placeholderView;

    List<Cards.CardsEntity> cards = new ArrayList<>();
    private CardRepository2 cardRepository = new CardRepository2();
    boolean needsRefresh = true;
    public HomeFragment.MenuVisibilityListener menuListener;
    int page = 0;

    /**
     * True until the first onResume, so the resume that follows the initial load in onCreateView
     * does not load page 0 a second time.
     */
    private boolean skipNextRefresh = true;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the album layout, which holds the recycler and refresh_layout ids the binder
        // requires.
        View view = inflater.inflate(R.layout.fragment_home_album, container, false);

        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    // Reloads the first page when the last refresh is more than six hours old, except on the first resume
    @Override
    public void onResume() {
        super.onResume();
        needsRefresh = true;
        long refreshTime = AppPrefs.getRefreshTime(getContext());
        long nowTime = System.currentTimeMillis();
        long gap = nowTime - refreshTime;
        long oneHour = 1000 * 60 * 60;
        // Whole hours, truncated: a gap of 6 h 59 min gives 6, which is not over 6, so a reload
        // needs 7 full hours since saveCards last ran.
        long gapHour = gap / oneHour;

        if (gapHour > 6 && !skipNextRefresh) {
            loadCards(0);
        } else {
            // Reached on the first resume and on any resume inside the six-hour window; after the
            // first one it only leaves the flag false.
            skipNextRefresh = false;
        }
    }

    private void initViews() {
        int headerHeight = (int) getResources().getDimension(R.dimen.top_float_menu_height);
        // The adapter is given the same cards list that loadCachedCards appends to before
        // notifyDataSetChanged.
        adapter = new CardThumbAdapter(cards,getActivity(), true);
        adapter.setItemClickListener(thumbClickListener);
        layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        // The first decoration argument is 8dp and the second is the floating menu height plus
        // 4dp, both in pixels.
        recyclerView.addItemDecoration(new GridInsetDecoration(AppUtils.dpToPx(getActivity(), 8), headerHeight + AppUtils.dpToPx(getActivity(), 4)));
        // Turns off the pull gesture, so a swipe never starts a refresh here.
        refreshLayout.setEnabled(false);

        loadCards(page);
    }

    void loadCards(int page) {
        // Uses the same threading as the album page: io for the request, main thread for delivery,
        // ended at DESTROY. Both callbacks receive the requested page number.
        cardRepository.getCardDetail(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CardsLoadedCallback(this, page), new CardsErrorCallback(this, page));
    }

    //判断是否有新卡片
    Boolean hasNewCards(List<Cards.CardsEntity> cardsEntityList) {
        // An empty list counts as no new cards. Otherwise the batch is new only if none of its
        // cids matches the current first card: with first cid 50, [52, 51, 50] gives false and
        // [54, 53] gives true.
        if (this.cards.size() != 0) {
            for (int i = 0; i < cardsEntityList.size(); i++) {
                if (this.cards.get(0).getCid() == cardsEntityList.get(i).getCid()) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    final void loadCachedCards() {
        Cards aCards = cardRepository.loadSelectedCards(getActivity());
        // Fills from the cache only when it holds cards and the list is still empty; a non-empty
        // list also ends in the toast branch.
        if (aCards != null && aCards.getCards().size() > 0 && cards.size() == 0) {
            this.cards.addAll(aCards.getCards());
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortToast("人言君开小差了");
        }
    }

    private CardThumbAdapter.OnItemClickListener thumbClickListener = new CardThumbClickListener(this);

    DynamaticCardDetailActivity.CardDetailListener cardDetailListener = new CardThumbDetailListener(this);

    /**
     * Linear search by cid that returns the first matching index, or -1 for null or a card not in
     * the list.
     */
    int indexOfCard(Cards.CardsEntity aCard) {
        if (aCard != null) {
            for (int i = 0; i < this.cards.size(); i++) {
                if (this.cards.get(i).getCid() == aCard.getCid()) {
                    return i;
                }
            }
        }
        return -1;
    }

    void saveCards(List<Cards.CardsEntity> data) {
        // The refresh time is stamped first; onResume's six-hour check reads this value.
        AppPrefs.setRefreshTime(getContext(), System.currentTimeMillis());
        Cards aCards = new Cards();
        // Retcode 1 is set on the wrapper before it is stored as the selected cards.
        aCards.setRetcode(1);
        aCards.setCards(data);
        if (cardRepository != null) {
            cardRepository.saveSelectedCards(aCards, getActivity());
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new CardScrollListener(this);

    public void scrollToTop() {
        // Jumps without animation; HomeFragment.scrollCurrentToTop calls this for the card page.
        recyclerView.scrollToPosition(0);
    }

    public void setMenuListener(HomeFragment.MenuVisibilityListener menuListener) {
        this.menuListener = menuListener;
    }
}
