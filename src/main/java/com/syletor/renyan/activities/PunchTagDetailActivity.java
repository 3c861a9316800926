/*
 * Shows one punch tag as a two-column grid whose first item is a header with the tag's
 * description, user and cash counts and cover, followed by the tag's cards. onCreate reads the
 * intent extras, fills the header from them, requests the first card page, then requests the punch
 * card; bindPunchCard swaps in the fetched header values. Further pages load as the grid scrolls
 * to its end. Tapping a card opens DynamaticCardDetailActivity with this activity as its static
 * listener, which it calls to locate, scroll to and append cards here.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syletor.renyan.R;
import com.syletor.renyan.adapter.CardThumbAdapter;
import com.syletor.renyan.adapter.PunchCardAdapter;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.PunchRepository;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.PunchCard;
import com.syletor.renyan.stats.StatsReporter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import com.trello.rxlifecycle.ActivityEvent;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PunchTagDetailActivity extends BaseActivity implements DynamaticCardDetailActivity.CardDetailListener, CardThumbAdapter.OnItemClickListener {
    PunchCardAdapter punchAdapter;
    @Bind(R.id.punch_content_list)
    RecyclerView punchContentList;
    @Bind(R.id.title)
    TextView title;
    List<Cards.CardsEntity> cards = new ArrayList<>();
    private int tagId;
    private String tagName;
    private CardRepository2 cardRepository = new CardRepository2();
    private PunchRepository punchRepository = new PunchRepository();
    private String coverUrl;
    private int cashCount;
    private int userCount;
    private String description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_tag_detail);
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
        loadPunchCard();
    }

    @OnClick(R.id.back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.create_album)
    void conClickCreateAlbum() {
        openCreateAlbum();
    }

    /**
     * Gate for the scroll listener: it is cleared before each scroll-triggered load so the same
     * scroll cannot start a second request.
     */
    boolean hasMore = true;

    @Override
    public void onItemClick(View view, int position) {
        // the list starts with a header item, so card indices are shifted by one
        int cardPosition = position - 1;
        int[] screenLocation = new int[2];
        view.getLocationOnScreen(screenLocation);
        ArrayList<Cards.CardsEntity> showCards = new ArrayList<>();
        // Only the tapped card and those after it are sent: tapping grid position 3 gives
        // cardPosition 2 and sends cards 2 through the end.
        for (int i = cardPosition; i < cards.size(); i++) {
            showCards.add(cards.get(i));
        }
        Intent intent = new Intent(this, DynamaticCardDetailActivity.class);
        intent.putExtra("width", view.getWidth());
        intent.putExtra("height", view.getHeight());
        int type = 100;
        intent.putExtra("AnimType", type);
        intent.putExtra("x", screenLocation[0]);
        intent.putExtra("y", screenLocation[1]);
        intent.putExtra("cards", (Serializable) showCards);
        intent.putExtra("isSelection", true);
        // The listener is registered statically before the start so the detail screen can call
        // back into this activity.
        DynamaticCardDetailActivity.setCardDetailListener(this);
        startActivity(intent);
        overridePendingTransition(0, 0);
        StatsReporter.logClickDailyContent(this);
    }

    /**
     * Linear search by cid. Returns -1 for a null card or one not in the list; callers add one to
     * skip the header.
     */
    private int indexOfCard(Cards.CardsEntity card) {
        if (card != null) {
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).getCid() == card.getCid()) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onEnterComplete() {

    }

    @Override
    public void onExitAnimationStart() {
        if (punchAdapter != null) {
            // Rebinds every item as the detail screen starts closing, so changes made to cards
            // while it was open show in the grid.
            punchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onExitAnimType(int type) {
        transitionView = null;
    }

    @Override
    public View getCardView(Cards.CardsEntity card) {
        int i = indexOfCard(card);
        // The +1 skips the header item; the view is null when that position is not laid out.
        transitionView = gridLayoutManager.findViewByPosition(i + 1);
        return transitionView;
    }

    @Override
    public void onCardDeselected(Cards.CardsEntity cardsEntity) {
    }

    @Override
    public void onCardFocused(Cards.CardsEntity cardsEntity) {
        int position = indexOfCard(cardsEntity);
        if (position != -1) {
            // Scrolls only for a known card; the +1 again accounts for the header.
            gridLayoutManager.scrollToPositionWithOffset(position + 1, 0);
        }
    }




    private int punchCardId;

    private void readIntentExtras() {
        Intent intent = getIntent();
        tagId = intent.getIntExtra("tid", 0);
        tagName = intent.getStringExtra("name");
        coverUrl = intent.getStringExtra("cover");
        cashCount = intent.getIntExtra("cash", 0);
        userCount = intent.getIntExtra("userCount", 0);
        description = intent.getStringExtra("desc");
        punchCardId = intent.getIntExtra("id", 0);
    }

    private void initViews() {
        title.setText(tagName);
        setupList();
    }

    private GridLayoutManager gridLayoutManager;

    private void setupList() {
        punchAdapter = new PunchCardAdapter(cards, this);
        punchAdapter.setHeaderData(description, userCount, cashCount, coverUrl);
        punchAdapter.setOnItemClickListener(this);
        gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        // The lookup decides, per position, how many of the 2 columns an item spans.
        gridLayoutManager.setSpanSizeLookup(new PunchTagSpanSizeLookup(this));

        punchContentList.setLayoutManager(gridLayoutManager);
        punchContentList.setAdapter(punchAdapter);
        punchContentList.addOnScrollListener(new LoadMoreScrollListener());
        // The first page is requested here, before onCreate calls loadPunchCard.
        loadCards();
    }

    public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (hasMore) {
                int lastVisibleItem = gridLayoutManager.getChildCount();
                int totalItemCount = gridLayoutManager.getItemCount();
                // The last item is on screen when the child count plus the first visible position
                // reaches the total: 6 children from position 15 of 21 items gives 21 >= 21 and
                // loads.
                if (lastVisibleItem + gridLayoutManager.findFirstVisibleItemPosition() >= totalItemCount) {
                    hasMore = false;
                    loadCards();
                }
            }
        }
    }

    public void loadCards() {
        showLoading();
        int lastCardId = -1;
        if (cards != null && cards.size() > 0) {
            // The last card's cid is the cursor for the next page of 10; -1 means the list is
            // empty and asks for the first page.
            lastCardId = cards.get(cards.size() - 1).getCid();
        }
        if (lastCardId == -1) {
            showLoading();
        }
        // The result is delivered on the main thread and dropped after DESTROY; the success action
        // also receives the cursor used.
        cardRepository
                .getTagCards(tagId, 10, lastCardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PunchTagDetailCardsAction(this, lastCardId), new PunchTagDetailErrorAction(this));
    }

    public void loadPunchCard() {
        showLoading();
        punchRepository.getPunchCard(punchCardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PunchTagSuccessAction(this), new PunchTagDetailErrorHandler(this));
    }

    void bindPunchCard(PunchCard punchCard) {
        // Replaces the header values given at setup with those from the fetched punch card's
        // activity.
        punchAdapter.setHeaderData(punchCard.getPunchCardActivity().getDesc(), punchCard.getPunchCardActivity().getUserCount(), punchCard.getPunchCardActivity().getCashCount(), punchCard.getPunchCardActivity().getCoverBig());
    }

    private void openCreateAlbum() {
        Intent intent = new Intent(this, CreateAlbumActivity.class);
        // The album runs from now to seven days later, both sent as millisecond times.
        Calendar c = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        int i = 7;
        calendar.add(Calendar.DAY_OF_MONTH, i);
        intent.putExtra("mainTag", "打卡");
        intent.putExtra("subTag", tagName);
        intent.putExtra("cover", coverUrl);
        intent.putExtra("type", 1);
        intent.putExtra("tid", tagId);
        intent.putExtra("about", description);
        long beginMillis = c.getTime().getTime();
        intent.putExtra("beginTime", beginMillis);
        long endMillis = calendar.getTime().getTime();
        intent.putExtra("endTime", endMillis);
        startActivity(intent);
    }

    private View transitionView;

    @Override
    public void updateCards(List<Cards.CardsEntity> upcomingCards, int id) {
        // Null or empty batches are ignored; other batches are appended after the current cards
        // and the whole grid is refreshed.
        if (upcomingCards == null || upcomingCards.size() <= 0) {
            return;
        }
        cards.addAll(upcomingCards);
        punchAdapter.notifyDataSetChanged();
    }


}
