/*
 * Shows a topic's cards in two places: a player fed with up to ten cards from the end of the list,
 * and a horizontal thumbnail strip held inside a pull-to-refresh layout. onCreate binds views,
 * reads the topic id and title from the intent, builds the player, refresh layout and recycler,
 * attaches the refresh layout and then starts the first load. Each load asks the repository for a
 * page of cards after the last loaded card id, and onCardsLoaded appends them to the cards list,
 * which both the thumbnails and the player list are drawn from. Tapping a card opens
 * DynamaticCardDetailActivity with the cards from that position onward, and registers a callback
 * that keeps the strip's scroll position and view lookup in step with the detail screen.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syletor.renyan.R;
import com.syletor.renyan.adapter.CardListAdapter;
import com.syletor.renyan.adapter.CardThumbAdapter;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.views.decoration.CardDecoration;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;
import com.syletor.renyan.views.refreshlayout.HPullRefreshLayout;
import com.syletor.renyan.views.refreshlayout.LeftView;
import com.syletor.renyan.views.refreshlayout.RightView;
import com.syletor.renyan.views.widgets.PlayerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.trello.rxlifecycle.ActivityEvent;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ActivityDetailActivity extends BaseActivity implements HPullRefreshLayout.OnRefreshListener{

    /**
     * Caps the player list and is also the page size asked of the repository on each load.
     */
    private static final int PLAYER_MAX_CARD_COUNT = 10;
    private CardRepository2 repository = new CardRepository2();

    @Bind(R.id.floating_menu)
    FloatingMenu mFloatingMenu;
    @Bind(R.id.player_view)
    PlayerView playerView;
    @Bind(R.id.bottom_recycler_view_container)
    ViewGroup cardItemsViewContainer;
    @Bind(R.id.title)
    TextView title;

    /**
     * Inflated in code rather than bound, so it stays null until setupRefreshLayout runs;
     * attachRefreshLayout and onCardsLoaded both need it set.
     */
    HPullRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private CardThumbAdapter adapter;

    /**
     * Every loaded card in load order; it is handed to the thumbnail adapter and is the source for
     * the player list and for the card lists passed to the detail screen.
     */
    private List<Cards.CardsEntity> cards = new ArrayList<>();
    /**
     * Given to the player's CardListAdapter; updatePlayerCards refills it and appendToPlayerCards
     * extends it.
     */
    private List<Cards.CardsEntity> playerCards = new ArrayList<>();

    private View selectedView;
    /**
     * Position opened by openCardDetail, or -1 after handleClick; onCardFocused does not scroll
     * when the focused card is at this position.
     */
    private int selectedIndex;

    private int topicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
        ButterKnife.bind(this);

        readIntent();

        initViews();

        attachRefreshLayout();

        loadCards();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Playback restarts only if the player is not already playing, so a player stopped in
        // onStop starts again on return.
        if(playerView != null && !playerView.isPlaying()){
            playerView.startPlay();
        }
        StatsReporter.startPage("activityDetailActivity");
    }

    @Override
    public void onPause(){
        super.onPause();
        StatsReporter.endPage("activityDetailActivity");
    }

    @Override
    public void onStop(){
        super.onStop();
        if(playerView != null){
            playerView.stopPlay();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(playerView != null){
            playerView.release();
        }
    }

    @OnClick(R.id.back)
    void onClickBack(){
        onBackPressed();
    }

    /**
     * Sends the cards from index to the end, so index 3 of 8 loaded cards sends 5. The view's
     * screen position and size let the detail screen zoom out of the thumbnail. With a null view
     * nothing starts, but selectedIndex is still updated.
     */
    final void openCardDetail(View view, int index){
        List<Cards.CardsEntity> openedCards = new ArrayList<Cards.CardsEntity>();
        for(int i=index;i<cards.size();++i){
            openedCards.add(cards.get(i));
        }
        selectedIndex = index;

        int[] location = new int[2];
        if(view != null){
            view.getLocationOnScreen(location);
            Intent intent = new Intent(this, DynamaticCardDetailActivity.class);
            intent.putExtra("width", view.getWidth());
            intent.putExtra("height", view.getHeight());
            intent.putExtra("AnimType", DynamaticCardDetailActivity.ANIM_ZOOM);
            intent.putExtra("x", location[0]);
            intent.putExtra("y", location[1]);
            intent.putExtra("cards", (Serializable)openedCards);
            intent.putExtra("topicId", topicId);
            // The listener is set statically on the detail activity before it starts, with a fresh
            // callback each time.
            DynamaticCardDetailActivity.setCardDetailListener(new CardDetailCallback());
            startActivity(intent);
            // Passing 0, 0 turns off the system transition, leaving only the detail screen's own
            // animation.
            overridePendingTransition(0, 0);
        }
    }

    /**
     * The tapped view's tag must hold a CardsEntity. Template 0 opens the card's activity page in
     * WebActivity. Any other template opens the detail screen with a fade and zero geometry,
     * starting at the card's position in cards.
     */
    void handleClick(View view){
        Cards.CardsEntity card = (Cards.CardsEntity) view.getTag();
        if(card.getTemplate() == 0){
            openWebPage(card);
        }else{
            // With -1 no position counts as already open, so onCardFocused scrolls for any card it
            // can find.
            selectedIndex = -1;
            int index = indexOf(card);
            List<Cards.CardsEntity> openedCards = new ArrayList<Cards.CardsEntity>();
            for(int i=index;i<cards.size();++i){
                openedCards.add(cards.get(i));
            }
            Intent intent = new Intent(this, DynamaticCardDetailActivity.class);
            intent.putExtra("width", 0);
            intent.putExtra("height", 0);
            intent.putExtra("AnimType", DynamaticCardDetailActivity.ANIM_FADE);
            intent.putExtra("x", 0);
            intent.putExtra("y", 0);
            intent.putExtra("cards", (Serializable)openedCards);
            intent.putExtra("topicId", topicId);
            DynamaticCardDetailActivity.setCardDetailListener(new CardDetailCallback());
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
        StatsReporter.logClickBanner(this);
    }
    private void initViews(){
        setupFloatingMenu();
        setupPlayer();
        setupRefreshLayout();
    }

    private void setupPlayer() {
        playerView.setPlayerAdapter(new CardListAdapter(this, playerCards, new ActivityDetailClickListener(this)));
        // More is assumed before anything has loaded; refreshContent and updateCards change it
        // later.
        playerView.setHasMore(true);
    }

    private void setupRefreshLayout(){
        // Inflated without a parent; attachRefreshLayout later puts it into
        // cardItemsViewContainer.
        refreshLayout = (HPullRefreshLayout) getLayoutInflater().inflate(R.layout.user_content_layout, null);
        refreshLayout.setLeftView(new LeftView(this));
        refreshLayout.setRightView(new RightView(this));
        // Pulls on the left or right side call back onLeftRefresh or onRightRefresh on this
        // activity.
        refreshLayout.setOnRefreshListener(this);

        findRecyclerView();
    }

    private void findRecyclerView(){
        // The recycler sits inside the inflated refresh layout, so it is found there and not in
        // the activity's own layout.
        recyclerView = (RecyclerView) refreshLayout.findViewById(R.id.card_views);

        setupLayoutManager();
        setupAdapter();
        setupItemDecoration();
    }
    private void setupAdapter(){
        adapter = new CardThumbAdapter(cards, this, false);
        adapter.setItemClickListener(new ActivityDetailAdapterItemListener(this));
        recyclerView.setAdapter(adapter);
    }
    private void setupItemDecoration(){
        recyclerView.addItemDecoration(new CardDecoration(getResources().getDimensionPixelSize(R.dimen.extra_tiny_padding)));
    }
    private void setupLayoutManager(){
        layoutManager = new CardThumbLayoutManager(this, this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void setupFloatingMenu(){
        mFloatingMenu.setOnMenuItemClickListener(new FloatingMenuItemClickListener(this));
    }

    private void loadCards(){
        // The subscription is dropped on DESTROY, so a late result does not reach a destroyed
        // activity. Errors go to a handler flagged as coming from a refresh.
        buildLoadObservable().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new LoadSubscriber(this), createErrorHandler(true));
    }

    /**
     * Appends the loaded cards and refreshes the player and the thumbnails.
     */
    void onCardsLoaded(List<Cards.CardsEntity> cards){
        // The refresh indicator stops whether or not cards arrived; a null list leaves the data
        // and views as they were.
        refreshLayout.setRefreshing(false);
        if(cards != null){
            this.cards.addAll(cards);
            // Passing true marks more as available after every load, even a short page.
            refreshContent(true);
        }
    }

    private void readIntent(){
        Intent intent = getIntent();
        // Falls back to 0 when the intent carries no topic id.
        topicId = intent.getIntExtra("topicId", 0);
        title.setText(intent.getStringExtra("name"));
    }

    // The player shows the last cards of the list, newest first.
    private void updatePlayerCards(){
        playerCards.clear();
        // count is min(10, size). With 25 cards the player gets indexes 24 down to 15; with 4
        // cards it gets 3, 2, 1, 0.
        int count = PLAYER_MAX_CARD_COUNT<cards.size()?PLAYER_MAX_CARD_COUNT:cards.size();
        for(int i=0;i<count;++i){
            Cards.CardsEntity card = cards.get(cards.size()-1-i);
            playerCards.add(card);
        }
    }

    private void attachRefreshLayout(){
        // Empties the container so the refresh layout is its only child.
        cardItemsViewContainer.removeAllViews();
        cardItemsViewContainer.addView(refreshLayout);
    }

    private void refreshContent(boolean hasMore){
        updatePlayerCards();
        // Null checks let this run before the player or adapter has been set up.
        if(playerView != null){
            playerView.setHasMore(hasMore);
        }
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    private Action1<Throwable> createErrorHandler(boolean isRefresh){
        return new ActivityDetailErrorAction(this, isRefresh);
    }

    @Override
    public void onRightRefresh() {
        if(refreshLayout != null){
            loadCards();
        }
    }

    @Override
    public void onLeftRefresh() {
        loadCards();
    }

    /**
     * Matches on cid, not object identity, and returns the first match. Returns -1 for a null card
     * or a cid that is not loaded.
     */
    private int indexOf(Cards.CardsEntity card){
        if(card != null){
            for(int i=0;i<cards.size();++i){
                Cards.CardsEntity cardAtIndex = cards.get(i);
                if(cardAtIndex.getCid() == card.getCid()){
                    return i;
                }
            }
        }
        return -1;
    }

    private void openWebPage(Cards.CardsEntity card) {
        Intent target = new Intent(this, WebActivity.class);
        target.putExtra("url", card.getActivityUrl());
        target.putExtra("name", card.getActivityName());
        startActivity(target);
        overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_scale_out);
    }

    /**
     * Receives events from the detail screen: exit animation, lookup of the thumbnail view to
     * animate back to, focus changes and extra pages it loaded.
     */
    private class CardDetailCallback implements DynamaticCardDetailActivity.CardDetailListener{

        @Override
        public void onEnterComplete() {

        }

        @Override
        public void onExitAnimationStart() {
            // Redraws the thumbnails before the detail screen animates back into one of them.
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onExitAnimType(int type) {
            selectedView = null;
        }

        @Override
        public View getCardView(Cards.CardsEntity card) {
            // findViewByPosition returns null when that position is not laid out, and also for -1
            // when the card is unknown.
            int index = indexOf(card);
            selectedView = layoutManager.findViewByPosition(index);
            return selectedView;
        }

        @Override
        public void onCardDeselected(Cards.CardsEntity card) {

        }

        @Override
        public void onCardFocused(Cards.CardsEntity card) {
            int index = indexOf(card);
            // Scrolls the strip so the focused card sits at its start, unless the card is unknown
            // or is the one that was opened.
            if(index!=-1 && index != selectedIndex){
                layoutManager.scrollToPositionWithOffset(index, 0);
            }
        }

        @Override
        public void updateCards(List<Cards.CardsEntity> cards, int direction) {
            if(cards!=null && cards.size()>0){
                // Pages loaded by the detail screen are appended here as well, keeping cards in
                // step with what the detail screen has shown.
                ActivityDetailActivity.this.cards.addAll(cards);
                adapter.notifyDataSetChanged();
                appendToPlayerCards(cards);
                // A page of fewer than 10 cards, such as 7, is taken as the last, so the player is
                // told there is no more.
                if(cards.size()<10){
                    playerView.setHasMore(false);
                }else{
                    playerView.setHasMore(true);
                }
            }
        }
    }

    /**
     * Once the player list holds 10 or more entries, a card with a non-zero template has any equal
     * entry removed before it is appended at the end. Template-0 cards, and all cards while the
     * list is under 10, are simply appended.
     */
    private void appendToPlayerCards(List<Cards.CardsEntity> cs) {
        if(cs != null && cs.size()>0){
            for(Cards.CardsEntity card:cs){
                if(playerCards.size()>=PLAYER_MAX_CARD_COUNT && card.getTemplate() != 0){
                    playerCards.remove(card);
                }
                playerCards.add(card);
            }
        }
    }

    // Loads the next page, starting after the last loaded card.
    private Observable<List<Cards.CardsEntity>> buildLoadObservable(){
        // The range starts at the cid of the last loaded card, or 0 before anything has loaded.
        int cid = cards.size()>0?cards.get(cards.size()-1).getCid():0;
        return repository.getCardsByRange(topicId, cid, PLAYER_MAX_CARD_COUNT)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .switchMap(new LoadMapper(this))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
