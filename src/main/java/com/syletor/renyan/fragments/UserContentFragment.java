/*
 * Home-page fragment with two parts: a PlayerView fed from playerCards, and a horizontal thumbnail
 * strip fed from cards. The strip sits inside an HPullRefreshLayout that is inflated separately
 * and shown only when attachContainer places it in the container given to attachTo. onCreate
 * starts three loads: the morning card, activities and the user's cards. Their results arrive on
 * the main thread, are added to the two lists, and the adapters or player are told to refresh.
 * Tapping a thumbnail opens CardDetailActivity with a zoom animation and registers detailCallback;
 * canOpenDetail blocks further taps until the detail exits. Scrolling to the strip's end fetches
 * more cards, removes duplicates and appends them. On detach the views are dropped and the scroll
 * position is kept for the next view creation.
 */
package com.syletor.renyan.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.FragmentEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.MainContentActivity;
import com.syletor.renyan.activities.CardDetailActivity;
import com.syletor.renyan.activities.RenyanActivity;
import com.syletor.renyan.adapter.CardThumbAdapter;
import com.syletor.renyan.adapter.CardListAdapter;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.rylogic.repositories.ActivityRepository;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.entities.Activities;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.local.prefs.MorningCardPrefs;
import com.syletor.renyan.views.decoration.EdgeSpacingDecoration;
import com.syletor.renyan.views.refreshlayout.HPullRefreshLayout;
import com.syletor.renyan.views.refreshlayout.LeftView;
import com.syletor.renyan.views.refreshlayout.RefreshDirection;
import com.syletor.renyan.views.refreshlayout.RightView;
import com.syletor.renyan.views.widgets.PlayerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 主页内容
 */
public class UserContentFragment extends BaseFragment implements ContentFragmentHost {
    /**
     * Bound by ButterKnife.bind in onCreateView and cleared by ButterKnife.unbind in releaseViews,
     * so code that can run without a view must check it for null.
     */
    @Bind(R.id.player_view) PlayerView mPlayerView;      //播放器

    /**
     * Not part of the fragment's own layout; it is visible only after attachContainer adds it to
     * containerLayout.
     */
    HPullRefreshLayout refreshLayout;                    //下拉刷新
    RecyclerView recyclerView;                           //主页图片
    LinearLayoutManager layoutManager;
    CardThumbAdapter thumbAdapter;
    View loadingView;
    /**
     * Thumbnail list handed to CardThumbAdapter; loadInitialData adds only its template-0 cards
     * here.
     */
    List<Cards.CardsEntity> cards = new ArrayList<>();
    /**
     * Player list handed to CardListAdapter; activity cards and the morning card go in at the
     * front, user cards at the back.
     */
    private List<Cards.CardsEntity> playerCards = new ArrayList<>();
    List<Activities.ActivitiesEntity> activities = new ArrayList<>();

    CardRepository2 cardRepository = new CardRepository2();

    /**
     * Bumped after every successful loadPreloadCards response, including an empty one, and sent by
     * loadNextPage as the page offset.
     */
    int pageOffset = 0;
    int selectedIndex = -1;
    /**
     * Holds {first visible adapter position, left edge in px of that item}, or null when no such
     * view was found; written in releaseViews and applied in setupRecyclerView.
     */
    private int[] savedScrollPosition;                  //主页图片的位置
    String detailFragmentTag = "CardDetailSelectionFragment";  //放大后的对应view的tag
    boolean detailShowing = false;
    /**
     * False between lockMainUi and unlockMainUi, so a second tap cannot open another detail while
     * one is opening or showing.
     */
    boolean canOpenDetail = true;
    /**
     * Stops onResume from attaching the refresh layout again once it or setMenuVisible(true) has
     * done so.
     */
    private boolean hasAttached = false;

    /**
     * container that hosts the refresh layout
     */
    private ViewGroup containerLayout;

    int thumbWidth = 200;
    int thumbHeight = 200;
    int thumbRadius = 200;

    /**
     * Registered on CardDetailActivity before each detail launch; the activity reports closing,
     * exiting and subscription changes, and asks for the thumbnail view to animate back to.
     */
    CardDetailActivity.CardCallback detailCallback = new CardDetailActivity.CardCallback() {
        @Override public void onDetailClosed() {
            // Clears detailShowing through handleBack, so hasBackAction is false again.
            handleBack();
        }

        @Override public void onDetailExiting() {
            // Taps and the floating menu come back as soon as the exit starts, not when it ends.
            unlockMainUi();
        }

        @Override public void onCardSubscribeChanged(Cards.CardsEntity card) {
            // Cards are matched by cid; a card that is not in the strip gives -1, and then nothing
            // scrolls.
            int position = indexOfCard(card);
            if (recyclerView != null && position != -1) recyclerView.scrollToPosition(position);
        }

        // The thumbnail the detail shrinks back to; none once releaseViews has run.
        @Override public View findCardView(Cards.CardsEntity card) {
            return layoutManager == null ? null : layoutManager.findViewByPosition(indexOfCard(card));
        }

        @Override public void onDetailShown() {
        }
    };

    /**
     * Expects the clicked player view's tag to hold the CardsEntity to open.
     */
    private View.OnClickListener clickListener = view -> {
        switch (view.getId()) {
            case R.id.iv_player_cut:
                openCardActivity((Cards.CardsEntity) view.getTag());
                break;
        }
    };

    private CardThumbAdapter.OnItemClickListener thumbCallback = new CardThumbAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int index) {
            // index is the adapter position of the tapped thumbnail, which is also its index in
            // cards.
            showCardDetail(itemView, index);
        }
    };

    /**
     * load cards data
     */
    final void loadCardsData(){
        cardRepository.getCardsForUser(getUid2(), 10, -1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(cardsListResponseResult -> {
                Log.i("devlog", "resultCode:" + cardsListResponseResult.getRetcode() + " - msg:" + cardsListResponseResult.getMsg());
                for (Cards.CardsEntity card : cardsListResponseResult.getCards()) {
                    Log.i("devlog", "card type:" + card.getTemplate() + " - text:" + card.getText());
                }
            }, throwable -> {
                Log.e("devlog", "loadCardsData:", throwable);
            });
    }

    private void showCardDetail(View itemView, int index) {
        // Ignores taps while the main UI is locked.
        if (!canOpenDetail) {
            return;
        }
        lockMainUi();
        detailShowing = true;

        List<Cards.CardsEntity> list = new ArrayList<>();
        // The detail receives the tail of the strip starting at the tapped card: with 5 cards and
        // index 2, it gets cards 2, 3 and 4.
        for (int i = index; i < cards.size(); i++) {
            list.add(cards.get(i));
        }
        selectedIndex = index;

        int thumbY = itemView.getHeight();
        int thumbX = itemView.getWidth();
        int[] location = new int[2];
        // Absolute screen coordinates, so the new activity can start its zoom from the thumbnail's
        // exact place.
        itemView.getLocationOnScreen(location);

        // The detail is CardDetailActivity, as for the other home pages.
        Intent intent = new Intent(getActivity(), CardDetailActivity.class);
        intent.putExtra("width", thumbX);
        intent.putExtra("height", thumbY);
        intent.putExtra("AnimType", CardDetailActivity.ANIM_TYPE_ZOOM);
        intent.putExtra("x", location[0]);
        intent.putExtra("y", location[1]);
        // The ArrayList is passed as one Serializable extra, so every entity in it must be
        // serializable as well.
        intent.putExtra("cards", (java.io.Serializable) list);
        // Set before startActivity so the callback is already in place when the detail activity
        // starts.
        CardDetailActivity.setCardCallback(detailCallback);
        startActivity(intent);
        // Turns off the default window transition, so the only animation is the zoom driven by the
        // extras.
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * lock mainActivity ui
     */
    final void lockMainUi() {
        // The cast requires the host activity to be a MainContentActivity; any other host throws
        // ClassCastException.
        canOpenDetail = false;
        ((MainContentActivity) getActivity()).hideFloatingMenu();
    }

    /**
     * unlock mainActivity ui
     */
    final void unlockMainUi() {
        canOpenDetail = true;
        ((MainContentActivity) getActivity()).showFloatingMenu();
    }

    @Override
    public boolean hasBackAction() {
        return detailShowing;
    }

    /**
     * Only stores the container; the layout is added later by setMenuVisible(true) or onResume.
     */
    public void attachTo(ViewGroup containerLayout) {
        this.containerLayout = containerLayout;
    }

    @Override
    public void handleBack() {
        // CardDetailActivity handles its own back key and exit animation.
        detailShowing = false;
    }

    @Override
    public void setMenuVisible(boolean visibleToUser) {
        if (visibleToUser) {
            // Attaching needs both the refresh layout from onCreateView and the container from
            // attachTo. hasAttached is set even when one is missing, and onResume then skips its
            // own attach.
            if (refreshLayout != null && containerLayout != null) {
                attachContainer();
            }
            hasAttached = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both loads start before any view exists; results that arrive early sit in the lists
        // until onCreateView hands them to the adapters.
        loadMorningCards();

        loadInitialData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_content, container, false);
        ButterKnife.bind(this, view);

        mPlayerView.setPlayerAdapter(new CardListAdapter(getContext(), playerCards, clickListener));
        // Shows whatever playerCards already holds from loads that finished before the view was
        // created.
        mPlayerView.notifyDataChanged(true);
        setupRecyclerView(inflater);
        return view;
    }

    private void setupRecyclerView(LayoutInflater inflater){
        // Inflated with no parent, because the layout is placed later in containerLayout rather
        // than in this fragment's view.
        refreshLayout = (HPullRefreshLayout) inflater.inflate(R.layout.user_content_layout, null);
        recyclerView = (RecyclerView) refreshLayout.findViewById(R.id.card_views);

        refreshLayout.setLeftView(new LeftView(getActivity()));
        refreshLayout.setRightView(new RightView(getActivity()));
        refreshLayout.setOnRefreshListener(new HPullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshDirection direction) {
                // LEFT does nothing; RIGHT opens the right page and ends the refresh; RIGHT_B_L
                // only ends the refresh.
                switch (direction) {
                    case LEFT:
                        break;
                    case RIGHT:
                        ((MainContentActivity) getActivity()).showRightPage();
                        refreshLayout.setRefreshing(false);
                        break;
                    case RIGHT_B_L:
                        refreshLayout.setRefreshing(false);
                        break;
                }
            }
        });
        //recycler的管理器
        final int span = 3;
        layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                // The strip only moves sideways; vertical gestures are left to other views.
                return false;
            }

            @Override
            public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                // force span count at the scaling lp
                int screenWidth = getWidth();
                int itemWidth = screenWidth / span;
                lp.height = itemWidth;
                lp.width = itemWidth;
                return true;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        if (savedScrollPosition != null) {
            // Restores the position captured in releaseViews the last time the views were dropped.
            layoutManager.scrollToPositionWithOffset(savedScrollPosition[0], savedScrollPosition[1]);
        }
        thumbAdapter = new CardThumbAdapter(cards, getActivity(), false);
        //将adapter设置给recycler
        thumbAdapter.setItemClickListener(thumbCallback);
        recyclerView.setAdapter(thumbAdapter);

        //设置间距
        recyclerView.addItemDecoration(new EdgeSpacingDecoration((int) getActivity().getResources().getDimension(R.dimen.extra_tiny_padding)));

        //滑动事件
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dx > 0 with the last item visible means the user is pushing past the end; this
                // runs on every such scroll step, so several loads can start in a row.
                if (dx > 0 && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    loadPreloadCards();
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        refreshLayout.setOnEdgeScrollStatusChangeListener(new HPullRefreshLayout.OnEdgeScrollStatusChangeListener() {
            @Override
            public void onStartEdgeScroll(RecyclerView.OnScrollListener scrollListener) {
            }

            @Override
            public void onStopEdgeScroll(RecyclerView.OnScrollListener scrollListener) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        StatsReporter.startPage("UserContentFragment");
        // Playback resumes only when the fragment is marked visible to the user.
        if (getUserVisibleHint()) {
            if (!mPlayerView.isPlaying()) {
                mPlayerView.startPlay();
            }
        }
        if (!hasAttached) {
            // Set before attaching so only the first resume attaches.
            hasAttached = true;
            attachContainer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsReporter.endPage("UserContentFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView or after unbind, mPlayerView is null and visibility changes leave
        // playback alone.
        if (mPlayerView != null) {
            if (isVisibleToUser) mPlayerView.startPlay();
            else
                mPlayerView.stopPlay();
        }
    }

    private void attachContainer() {
        if (containerLayout != null) {
            // Clearing first means re-adding the refresh layout to the same container does not hit
            // the rule that a view can have only one parent.
            containerLayout.removeAllViews();
            containerLayout.addView(refreshLayout);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPlayerView != null) mPlayerView.stopPlay();
    }

    @Override
    public void onDetach() {
        // The player is released and the pending preload timer cancelled before the views are
        // dropped.
        if (mPlayerView != null) mPlayerView.release();
        if (loadTimer != null) loadTimer.cancel();
        super.onDetach();
        releaseViews();
    }

    private void releaseViews() {
        ButterKnife.unbind(this);
        // Must run before layoutManager is set to null, because captureScrollPosition reads it.
        savedScrollPosition = captureScrollPosition();
        refreshLayout = null;
        recyclerView = null;
        layoutManager = null;
        thumbAdapter = null;

        System.gc();
    }

    /**
     * find the position of card in recycler
     *
     * @param card card entity
     * @return index
     */
    private int indexOfCard(Cards.CardsEntity card) {
        int index = -1;
        // Returns -1 for a null card or when no card in cards has the same cid; otherwise the
        // first match wins.
        if (card == null) return index;
        for (int i = 0; i < cards.size(); i++) {
            Cards.CardsEntity cardEntity = cards.get(i);
            if (cardEntity.getCid() == card.getCid()) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * get scroll position
     *
     * @return position
     */
    private int[] captureScrollPosition() {
        int[] result = new int[2];
        // findFirstVisibleItemPosition is -1 on an empty strip; findViewByPosition then finds no
        // view, and null is returned.
        result[0] = layoutManager.findFirstVisibleItemPosition();
        final View firstView = layoutManager.findViewByPosition(result[0]);
        if (firstView == null) {
            return null;
        } else {
            final Rect hitRect = new Rect();
            firstView.getHitRect(hitRect);
            // The hit rect's left edge is used as the pixel offset passed to
            // scrollToPositionWithOffset.
            result[1] = hitRect.left;
        }

        return result;
    }

    private void loadMorningCards() {
        Calendar ca = Calendar.getInstance();
        int mHour = ca.get(Calendar.HOUR_OF_DAY);
        long old = MorningCardPrefs.getLastLoadTime(getActivity());
        long time = System.currentTimeMillis();
        //diff by hour
        long diff = (time - old) / 1000 / 3600;
        // The window from 8 to 11 lasts 3 hours and the gap must be more than 6 hours, so the card
        // loads at most once per morning window.
        if (getUid2() != -1 && mHour >= 8 && mHour < 11 && diff > 6) {
            cardRepository.getCardsById(getUid2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(morningCards -> {
                    if (morningCards == null) {
                        return;
                    }
                    int resultCode = morningCards.getRetcode();
                    List<Cards.CardsEntity> cardList = morningCards.getCards();
                    // Only retcode 1 with at least one card counts; only the first card is kept.
                    if (resultCode == 1 && cardList != null && cardList.size() > 0) {
                        List<Cards.CardsEntity> tem = new ArrayList<>();
                        tem.add(cardList.get(0));
                        // Stores time, taken before the request was sent, not the moment the
                        // response arrived.
                        MorningCardPrefs.saveLastLoadTime(getActivity(), time);
                        // 加入 cards 数据库
                        cardRepository.saveDailyCards(tem, getActivity());
                        // 新早啊卡片放到 playerCards
                        playerCards.add(0, cardList.get(0));
                        if (mPlayerView != null) mPlayerView.notifyDataChanged(true);
                    }
                }, throwable -> {
                    Log.e("devlog", "loadMorningCards," + throwable.getMessage());
                });
        }
    }

    private void loadInitialData() {
        loadActivities();
        cardRepository.getUserCards(10)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnError(throwable -> {
                    Log.e("devlog", "loadInitialData", throwable);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(responseResult -> {
                    List<Cards.CardsEntity> realCards = responseResult.getCards();
                    // A null or empty card list changes nothing, and no scroll timer is started.
                    final int size = realCards == null ? 0 : realCards.size();
                    if (size < 1) return;
                    for (Cards.CardsEntity card : realCards) {
                        playerCards.add(card);
                        // 将bannar加入card recycler中
                        if (card.getTemplate() == 0) {
                            cards.add(card);
                        }
                    }
                    if (thumbAdapter != null) thumbAdapter.notifyDataSetChanged();
                    // 将播放图数据放到数据库
                    cardRepository.saveDailyCards(realCards, getActivity());
                    // 提示recycler刷新数据
                    if (recyclerView != null) {
                        // Runs once about 300 ms later; it scrolls the strip to the start and
                        // refreshes the player, unless the views have been released by then.
                        CountDownTimer timer = new CountDownTimer(300, 200) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                if (recyclerView == null) return;
                                recyclerView.scrollToPosition(0);
                                mPlayerView.notifyDataChanged(true);
                            }
                        };
                        timer.start();
                    }
                })
                .map(aLong -> {
                    loadTimer = new CountDownTimer(2500, 1500) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            loadPreloadCards();
                        }
                    };
                    loadTimer.start();
                    return loadTimer;
                })
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(responseResult -> {
                }, throwable -> {
                });
    }

    private void loadActivities() {
        new ActivityRepository()
                .loadActivities(1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(activityList -> {
                    addActivityCards(activityList.getActivities());
                }, throwable -> {
                });
    }

    private void addActivityCards(List<Activities.ActivitiesEntity> activityList) {
        // Each activity goes in at index 0, so their order is reversed: activities A, B, C end up
        // as C, B, A at the front. Only the two picture fields are set on these cards.
        for (int i = 0; i < activityList.size(); i++) {
            Cards.CardsEntity card = new Cards.CardsEntity();
            card.setPictureBig(activityList.get(i).getBigPicture());
            card.setPictureCut(activityList.get(i).getPicture());
            //添加到头部
            playerCards.add(0, card);
        }
        mPlayerView.notifyDataChanged(true);
    }

    //open card activity
    private void openCardActivity(Cards.CardsEntity card) {
        // startActivity returns without waiting, so the UI is unlocked right away.
        lockMainUi();
        Intent intent = new Intent(getContext(), RenyanActivity.class);
        intent.putExtra("big_picture", card.getPictureBig());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_scale_out);
        unlockMainUi();
    }

    CountDownTimer loadTimer;
    CountDownTimer refreshTimer;
    CountDownTimer hideTimer;

    /**
     * load more cards
     */
    final void loadPreloadCards(){
        // Pixel distance the strip moves back when a load returns no cards.
        final int offset = getResources().getDimensionPixelSize(R.dimen.card_load_done_offset);
        cardRepository
            .getUserCards(10)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(throwable -> {
                if (loadTimer != null) loadTimer.cancel();
            })
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(responseResult -> {
                // This local cards hides the field of the same name; the field is read only inside
                // removeDuplicateCards.
                List<Cards.CardsEntity> cards = responseResult.getCards();
                //数据为空，加载刷新按钮
                if (cards.size() == 0) {
                    // With nothing new, the strip moves left by offset, away from the end.
                    if (recyclerView != null) recyclerView.smoothScrollBy(-offset, 0);
                } else {
                    // 增量数据，不重复
                    removeDuplicateCards(cards);
                    removePlayerDuplicates(cards);
                    appendCards(cards);
                }
                pageOffset++;
            }, throwable -> {
                Log.e("devlog", "loadPreloadCards", throwable);
            });
    }

    /**
     * load the next page of cards
     */
    final void loadNextPage() {
        cardRepository.getCardsPage(10, getUid2(), pageOffset, 10, false).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(responseResult -> {
                    List<Cards.CardsEntity> nextCards = responseResult.getCards();
                    // Only cards new to the strip are added.
                    removeDuplicateCards(nextCards);
                    if (nextCards != null) {
                        cards.addAll(nextCards);
                    }
                }, throwable -> {
                });
    }

    private void removeDuplicateCards( List<Cards.CardsEntity> sourceList) {
        // Removes, in place, every card whose cid is already in cards; a null or empty list is
        // left alone.
        if (sourceList == null || sourceList.size() <= 0) return;
        for (int i = 0; i < sourceList.size(); i++) {
            Cards.CardsEntity head = sourceList.get(i);
            for (Cards.CardsEntity card : cards) {
                if (head.getCid() == card.getCid()) {
                    sourceList.remove(head);
                    // After a removal the next element slides into slot i, so i is stepped back to
                    // check it too.
                    i--;
                    break;
                }
            }
        }
    }

    private void removePlayerDuplicates(List<Cards.CardsEntity> sourceList) {
        // Walks backwards so removing index i does not move the entries still to be checked.
        for (int i = sourceList.size() - 1; i >= 0; i--) {
            for (Cards.CardsEntity card : playerCards) {
                if (sourceList.get(i).getCid() == card.getCid()) {
                    sourceList.remove(i);
                    break;
                }
            }
        }
    }

    // 合并播放图数据
    private void appendCards(List<Cards.CardsEntity> cards) {
        // A null or empty list is ignored; cards are added to the end of playerCards in their
        // given order.
        if (cards == null || cards.size() <= 0) return;
        for (Cards.CardsEntity card : cards) {
            if (playerCards.size() >= activities.size() + 10) {
                if (card.getTemplate() != 0) {
                    playerCards.remove(card);
                }
            }
            playerCards.add(card);
        }
    }

    /**
     * fade in the card list
     */
    @Override
    public void hideMenu() {
        // Fades the strip from 20% to full opacity over 500 ms; does nothing once the views are
        // released.
        if (recyclerView != null) {
            AlphaAnimation animator = new AlphaAnimation(0.2f, 1f);
            animator.setDuration(500);
            recyclerView.startAnimation(animator);
        }
    }
}
