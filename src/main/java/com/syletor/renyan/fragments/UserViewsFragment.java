/*
 * Shows a user's cards in two places: a PlayerView fed from bottomCards, and a horizontal
 * RecyclerView over cards inside an HPullRefreshLayout. Pulling left loads history and pulling
 * right loads the latest cards. onHistoryLoaded inserts history results at the front of cards, and
 * onCardsLoaded appends latest results at the end and saves them. updateUi then rebuilds
 * bottomCards from the tail and notifies both views. Tapping a card opens
 * DynamaticCardDetailActivity with that card and all after it, or a WebActivity for template 0
 * cards, and every network subscription is bound to end at FragmentEvent.DESTROY.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.activities.DynamaticCardDetailActivity;
import com.syletor.renyan.activities.MainActivity;
import com.syletor.renyan.activities.WebActivity;
import com.syletor.renyan.adapter.CardListAdapter;
import com.syletor.renyan.adapter.CardThumbAdapter;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.entities.Activities;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.decoration.CardDecoration;
import com.syletor.renyan.views.refreshlayout.HPullRefreshLayout;
import com.syletor.renyan.views.refreshlayout.LeftView;
import com.syletor.renyan.views.refreshlayout.RightView;
import com.syletor.renyan.views.widgets.PlayerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.trello.rxlifecycle.FragmentEvent;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserViewsFragment extends BaseFragment implements HPullRefreshLayout.OnRefreshListener {

    /**
     * Filled by ButterKnife.bind in onCreateView and null before it, which is why the lifecycle
     * methods check playerView for null.
     */
    @Bind(R.id.player_view) PlayerView playerView;
    @Bind(R.id.bottom_recycler_view_container) ViewGroup cardItemsViewContainer;
    /**
     * Inflated without a parent in initRefreshLayout and only attached by refreshContainer. It
     * holds the card RecyclerView, and scrollToLatest and onRightRefresh skip loadLatest while it
     * is null.
     */
    HPullRefreshLayout refreshLayout;
    View emptyView;
    private RecyclerView cardRecyclerView;
    LinearLayoutManager layoutManager;
    private CardRepository2 cardRepository = new CardRepository2();
    /**
     * History results are inserted at the front and latest results appended at the end, so the
     * tail holds the latest loads. The same list object is handed to CardThumbAdapter in
     * setupAdapter, and startCardDetail and onCardClick copy slices of it.
     */
    List<Cards.CardsEntity> cards = new ArrayList<>();
    /**
     * Cards for the PlayerView's CardListAdapter. updateBottomCards clears and refills this same
     * list rather than replacing it, while appendBottomCards and addActivityCards add to it
     * directly.
     */
    private List<Cards.CardsEntity> bottomCards = new ArrayList<>();
    private List<Activities.ActivitiesEntity> activities = new ArrayList<>();
    CardThumbAdapter cardAdapter;
    CountDownTimer autoPlayTimer;
    CountDownTimer activitiesTimer;
    CountDownTimer refreshTimer;
    /**
     * Set from outside through setLoaded; onCreateView loads activities only when it is already
     * true.
     */
    private boolean isLoaded = false;
    /**
     * Index into cards of the card opened with the zoom animation, or -1 when the detail was
     * opened through onCardClick with the fade animation.
     */
    int clickedPosition = -1;
    int thumbWidth = 200;
    int thumbHeight = 200;
    int thumbRadius = 200;
    /**
     * Registered with DynamaticCardDetailActivity.setCardDetailListener right before each start of
     * the detail screen.
     */
    DynamaticCardDetailActivity.CardDetailListener detailCallback = new UserViewsCardListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_views, container, false);
        // Binding has to come before initViews, since initPlayerAdapter calls
        // playerView.setPlayerAdapter.
        ButterKnife.bind(this, view);
        initViews(inflater);
        if(isLoaded){
            loadActivities();
        }
        // isStart is true, so an empty first history result falls back to loadLatest instead of
        // showing the toast.
        loadHistory(true);
        // Needs the refreshLayout created in initViews; it replaces whatever the container held
        // with that layout.
        refreshContainer();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts playback only when getUserVisibleHint() holds and nothing is already playing, so repeated calls
        // don't restart it.
        if (getUserVisibleHint() && playerView != null && !playerView.isPlaying()) {
            playerView.startPlay();
        }
        // Paired with endPage in onPause under the same page name.
        StatsReporter.startPage("UserContentFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsReporter.endPage("UserContentFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is released on every stop; onDestroy separately calls stopPlay, and onResume
        // restarts playback when visible.
        if (playerView != null) {
            playerView.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerView != null) {
            playerView.stopPlay();
        }
    }

    void startCardDetail(View view, int position) {
        // -1 means no position, so nothing is opened and clickedPosition keeps its value.
        if (position == -1) {
            return;
        }
        List<Cards.CardsEntity> selectedCards = new ArrayList<>();
        // Copies the card at position and every card after it: with five cards and position 3, the
        // detail screen gets cards 3 and 4.
        for (int index = position; index < cards.size(); index++) {
            selectedCards.add(cards.get(index));
        }
        // Recorded even when view is null, in which case no activity starts.
        clickedPosition = position;
        int[] location = new int[2];
        if (view != null) {
            // The tapped view's screen position and size are passed as x, y, width and height
            // along with ANIM_ZOOM.
            view.getLocationOnScreen(location);
            Intent intent = new Intent(getActivity(), DynamaticCardDetailActivity.class);
            intent.putExtra("width", view.getWidth());
            intent.putExtra("height", view.getHeight());
            intent.putExtra("AnimType", DynamaticCardDetailActivity.ANIM_ZOOM);
            intent.putExtra("x", location[0]);
            intent.putExtra("y", location[1]);
            intent.putExtra("cards", (Serializable) selectedCards);
            // Set through the class-level setter before startActivity on every open.
            DynamaticCardDetailActivity.setCardDetailListener(detailCallback);
            getActivity().startActivity(intent);
            // Passing 0 for both resources turns off the default window transition.
            getActivity().overridePendingTransition(0, 0);
        }
    }

    void onCardClick(View view) {
        // The clicked view's tag must hold the CardsEntity. Template 0 cards go to the web page
        // and all others go to the detail screen.
        Cards.CardsEntity tag = (Cards.CardsEntity) view.getTag();
        if(tag.getTemplate()==0){
            openWebCard(tag);
        }else {
            // Clears the zoom position, since this path opens the detail with ANIM_FADE and zero
            // size and location.
            clickedPosition = -1;
            // Finds the card by cid in cards, then copies it and every card after it, as
            // startCardDetail does.
            int index = indexOfCard(tag);
            List<Cards.CardsEntity> selectedCards = new ArrayList<>();
            for (; index < cards.size(); index++) {
                selectedCards.add(cards.get(index));
            }
            Intent intent = new Intent(getActivity(), DynamaticCardDetailActivity.class);
            intent.putExtra("width", 0);
            intent.putExtra("height", 0);
            intent.putExtra("AnimType", DynamaticCardDetailActivity.ANIM_FADE);
            intent.putExtra("x", 0);
            intent.putExtra("y", 0);
            intent.putExtra("cards", (Serializable) selectedCards);
            DynamaticCardDetailActivity.setCardDetailListener(detailCallback);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        }
        // Logged for both the web branch and the detail branch.
        StatsReporter.logClickBanner(getContext());
    }


    private void refreshContainer() {
        // Removing the previous children first leaves refreshLayout as the container's only child.
        cardItemsViewContainer.removeAllViews();
        cardItemsViewContainer.addView(refreshLayout);
    }

    private void updateUi(boolean appendCards) {
        // bottomCards is rebuilt before the player is notified, so the player reads the new list.
        updateBottomCards();
        if (playerView != null) {
            playerView.notifyDataChanged(appendCards);
        }
        if(cardAdapter!=null){
            cardAdapter.notifyDataSetChanged();
        }
    }

    // Keeps at most the 10 newest cards, newest first
    private void updateBottomCards() {
        if (bottomCards.size() != 0) {
            bottomCards.clear();
        }
        // count is the smaller of 10 and the card total. With 15 cards the loop copies cards[14]
        // down to cards[5]; with 4 cards it copies cards[3] down to cards[0].
        int count = 10 < cards.size() ? 10 : cards.size();
        for (int index = 0; index < count; index++) {
            Cards.CardsEntity entity = cards.get(cards.size() - 1 - index);
            bottomCards.add(entity);
        }
    }

    private void initViews(LayoutInflater inflater) {
        // The refresh layout and RecyclerView are set up before the player adapter.
        initRefreshLayout(inflater);
        initPlayerAdapter();
    }

    private void initPlayerAdapter() {
        // CardListAdapter is given bottomCards itself, the list that updateBottomCards later
        // refills in place, plus a ViewsClickListener for its clicks.
        playerView.setPlayerAdapter(new CardListAdapter(getContext(), bottomCards, new ViewsClickListener(this)));
        playerView.notifyDataChanged(true);
    }

    private void initRefreshLayout(LayoutInflater inflater) {
        // Inflated with a null parent; refreshContainer attaches it to cardItemsViewContainer
        // after initViews returns.
        refreshLayout = (HPullRefreshLayout) inflater.inflate(R.layout.user_content_layout, null);
        refreshLayout.setLeftView(new LeftView(getActivity()));
        refreshLayout.setRightView(new RightView(getActivity()));
        // This fragment receives the onLeftRefresh and onRightRefresh calls.
        refreshLayout.setOnRefreshListener(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The RecyclerView is looked up inside the refresh layout, so that layout must already be
        // inflated. The layout manager is set before the adapter.
        cardRecyclerView = (RecyclerView) refreshLayout.findViewById(R.id.card_views);
        setupLayoutManager();
        setupAdapter();
        setupRecyclerListeners();
    }

    private void setupRecyclerListeners() {
        int extraTinyPadding = getResources().getDimensionPixelSize(R.dimen.extra_tiny_padding);
        // Spacing comes from the extra_tiny_padding dimension, in pixels.
        cardRecyclerView.addItemDecoration(new CardDecoration(extraTinyPadding));
        cardRecyclerView.addOnScrollListener(new MainScrollListener(this));
    }

    private void setupLayoutManager() {
        layoutManager = new CardsLayoutManager(this, getActivity());
        // 0 is the horizontal orientation constant, so the cards scroll sideways.
        layoutManager.setOrientation(0);

        cardRecyclerView.setLayoutManager(layoutManager);
    }

    private void setupAdapter() {
        // Built over this fragment's cards list; notifyDataSetChanged in updateUi redraws it after
        // changes.
        cardAdapter = new CardThumbAdapter(cards, getActivity(), false);
        cardAdapter.setItemClickListener(new CardThumbClickListener2(this));
        cardRecyclerView.setAdapter(cardAdapter);
    }

    final void loadLatest() {
        // Latest results go to CardsLoadedAction and errors to RefreshErrorAction with isStart
        // true. bindUntilEvent ends the subscription when the fragment is destroyed.
        buildLatestObservable()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CardsLoadedAction(this), createErrorHandler(true));
    }

    private void loadHistory(boolean isStart) {
        // isStart is passed to both the success action and the error action.
        buildHistoryObservable()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CardsRefreshAction(this, isStart), new CardsLoadErrorAction(this, isStart));
    }

    private Observable<List<Cards.CardsEntity>> buildLatestObservable() {
        // Requests 10 cards on the io scheduler and runs CardsExtractFunc there too. switchMap
        // drops the inner stream of an earlier item when a new one arrives, and results are
        // delivered on the main thread.
        return cardRepository.getUserCards(10)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .switchMap(new CardsExtractFunc(this))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<List<Cards.CardsEntity>> buildHistoryObservable() {
        // Passes 10 and the current size of cards, read when the observable is built.
        return cardRepository.getDailyCards(10, cards.size(), getActivity())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    void onCardsLoaded(List<Cards.CardsEntity> cardsEntities) {
        // The refresh indicator stops whether or not any cards arrived.
        refreshLayout.setRefreshing(false);
        if (cardsEntities != null) {
            // New cards go to the end, are saved through saveDailyCards, and are then shown.
            cards.addAll(cardsEntities);
            cardRepository.saveDailyCards(cardsEntities, getActivity());
            updateUi(true);
            // The host must be a MainActivity, or this cast throws ClassCastException.
            final MainActivity context = (MainActivity) getActivity();
            context.hideUnreadHint();
        }
    }

    void onHistoryLoaded(List<Cards.CardsEntity> cardsEntities, boolean isStart) {
        refreshLayout.setRefreshing(false);
        // A null result and an empty result are treated the same.
        if (cardsEntities == null || cardsEntities.size() <= 0) {
            if (!isStart) {
                // On a left pull an empty result only shows a toast; on the first load it falls
                // back to the latest cards.
                ToastUtils.showShortToast("没有历史数据了");
            } else {
                loadLatest();
            }
        } else {
            // Inserting at increasing indices keeps the received order ahead of the existing
            // cards: [C, D] plus [A, B] gives [A, B, C, D].
            for (int index = 0; index < cardsEntities.size(); index++) {
                Cards.CardsEntity entity = cardsEntities.get(index);
                cards.add(index, entity);
            }
            updateUi(true);
        }
    }

    private Action1<Throwable> createErrorHandler(final boolean isStart) {
        // Wraps isStart in a RefreshErrorAction for loadLatest.
        return new RefreshErrorAction(this, isStart);
    }

    private void loadActivities() {
        // The start time is taken before the request and passed to OpenCardDetailAction along with
        // the result.
        final long start = System.currentTimeMillis();
        cardRepository.getCardsById(getUid2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new OpenCardDetailAction(this, start), new ErrorForwardAction(this));
    }
    int indexOfCard(Cards.CardsEntity card) {
        // Returns the index of the first card with the same cid, or -1 for a null card or when no
        // card matches.
        if(card!=null){
            for (int index = 0; index < cards.size(); index++) {
                if(cards.get(index).getCid()==card.getCid()){
                    return index;
                }
            }
        }
        return -1;
    }

    void appendBottomCards(List<Cards.CardsEntity> cards) {
        // The parameter hides the cards field, so this loop reads only the list that was passed
        // in.
        if(cards!=null&&cards.size()>0){
            for(Cards.CardsEntity entity : cards){
                // Once bottomCards holds 10 or more, each added card that is not template 0 first
                // evicts the entry at index 0. Template 0 cards never evict, so the list can grow
                // past 10: at 10 entries a template 1 card keeps the size at 10, while a template
                // 0 card makes it 11.
                if(bottomCards.size()>=10&&entity.getTemplate()!=0){
                    bottomCards.remove(0);
                }
                bottomCards.add(entity);
            }
        }

    }

    private void openWebCard(Cards.CardsEntity entity) {
        Intent intent = new Intent(getContext(), WebActivity.class);
        // The web page gets the card's activity URL and name under the url and name extras.
        intent.putExtra("url", entity.getActivityUrl());
        intent.putExtra("name", entity.getActivityName());
        startActivity(intent);
        // Slides the new screen in and scales this one out in place of the default transition.
        getActivity().overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_scale_out);
    }

    private void addActivityCards(List<Activities.ActivitiesEntity> activities) {
        // Each activity becomes a template 2 card with isNewType 0, carrying its big and cut
        // pictures, URL and name.
        for(int index = 0; index< activities.size(); index++){
            Cards.CardsEntity entity = new Cards.CardsEntity();
            entity.setPictureBig(activities.get(index).getBigPicture());
            entity.setPictureCut(activities.get(index).getPicture());
            entity.setActivityUrl(activities.get(index).getActivityUrl());
            entity.setActivityName(activities.get(index).getName());
            entity.setTemplate(2);
            entity.setIsNewType(0);
            // Inserting each at index 0 reverses their order ahead of the existing entries:
            // activities [A, B] end up as [B, A, ...]. No trimming to 10 happens here.
            bottomCards.add(0, entity);
        }
        // Only the player is notified; the RecyclerView's cards list is left untouched.
        playerView.notifyDataChanged(true);
    }

    final void refreshCards(){
        // Requests statistics for getUid2() and hands the result to StatisticPopupAction and any
        // error to ViewsErrorAction.
        cardRepository
                .getStatistic(getUid2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StatisticPopupAction(this), new ViewsErrorAction(this));
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public void scrollToLatest() {
        // Scrolls to the last card, the end that latest results are appended to, then requests the
        // latest cards; loadLatest is skipped until refreshLayout exists.
        if (cardRecyclerView != null) {
            if (cards.size() > 0) {
                cardRecyclerView.scrollToPosition(cards.size() - 1);
            }
        }
        if (refreshLayout != null) {
            loadLatest();
        }
    }

    @Override
    public void onRightRefresh() {
        // Pulling from the right loads the latest cards once the view has been created.
        if (refreshLayout != null) {
            loadLatest();
        }
    }

    @Override
    public void onLeftRefresh() {
        // isStart is false, so an empty history result shows a toast instead of loading the latest
        // cards.
        loadHistory(false);
    }


}
