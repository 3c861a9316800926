/*
 * Shows the user's stored cards in a RecyclerView and lets the user select some of them and remove
 * them. Cards arrive in pages of 10 from CardRepository2 and are appended to the cards list by
 * helper subscriber classes, with the last card's fid as the cursor for the next page. Choose mode
 * is driven by the selected state of mChoose. delete moves the adapter's selection into
 * selectedCards and opens a confirm dialog; unfavoriteSelected sends that list to the repository,
 * and removeSelectedCards drops it from cards. The order is delete, then confirm, then request,
 * then remove. Taps on cards and on the album header open the detail and album screens.
 */
package com.syletor.renyan.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syletor.renyan.R;
import com.syletor.renyan.adapter.CardAbsAdapter;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.views.ScrollZoomLayoutManager;
import com.syletor.renyan.views.widgets.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import com.trello.rxlifecycle.ActivityEvent;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyStoreActivity extends BaseActivity {
    @Bind(R.id.no_cards_hint)
    TextView mNoCardsHint;
    @Bind(R.id.cards)
    RecyclerView                mCardsView;
    View                        placeholderView;
    CardAbsAdapter adapter;
    ScrollZoomLayoutManager     layoutManager;
    /**
     * This list is given to the adapter, and to StoreCardsDetailActivity through setCards.
     * showAlbumInfo, openCardDetail and loadNextPage all index into it.
     */
    List<Cards.CardsEntity> cards = new ArrayList<>();
    @Bind(R.id.choose)
    TextView mChoose;
    @Bind(R.id.delete)
    ImageView mDelete;
    @Bind(R.id.store_album_name)
    TextView albumName;
    @Bind(R.id.store_album_cover)
    ImageView albumCover;
    @Bind(R.id.album_info_bg)
    RelativeLayout relativeLayout;

    private AlertDialog dialog;
    /**
     * Filled by delete() and emptied only by clearSelection. It must still hold the cards when
     * unfavoriteSelected and removeSelectedCards run.
     */
    private List<Cards.CardsEntity> selectedCards = new ArrayList<>();
    private CardRepository2 repository = new CardRepository2();

    /**
     * While true, openCardDetail does nothing, so a repeated tap cannot start the detail screen
     * twice.
     */
    boolean isNavigating = false;
    /**
     * -1 means no card is selected; toAlbumsCardsActivity returns early in that case.
     */
    int selectedPosition = -1;
    private View.OnClickListener itemClickListener = new MyStoreItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_store_activity);
        ButterKnife.bind(this);

        repository = new CardRepository2();

        adapter = new CardAbsAdapter(this, cards, true);
        adapter.setLoadMoreListener(new StoreCardAdapterListener(this));
        adapter.setItemClickListener(itemClickListener);

        // getDimension returns pixels as a float, and the cast truncates them; for example 12.75
        // becomes 12.
        int scrollMargin = (int) getResources().getDimension(R.dimen.new_album_recyclerview_margin);
        layoutManager = new ScrollZoomLayoutManager(this, scrollMargin, mCardsView);
        mCardsView.setLayoutManager(layoutManager);
        mCardsView.setAdapter(adapter);
        mCardsView.addItemDecoration(new DividerItemDecoration());
        mCardsView.addOnScrollListener(new StoreScrollListener(this));
        loadFirstPage();
    }


    /**
     * position must be a valid index into cards, or get throws. The album name is wrapped in
     * corner brackets, so X is shown as 「X」. A failed cover load shows the bg_gd image.
     */
    void showAlbumInfo(int position) {
        if (cards != null){
            Cards.CardsEntity layoutItemEntity = cards.get(position);
            if (layoutItemEntity != null) {
                albumName.setText("「" + layoutItemEntity.getAlbumName() + "」");
                PicassoImageLoader.getPicasso(MyStoreActivity.this)
                        .load(layoutItemEntity.getAlbumCover())
                        .placeholder(R.drawable.load_place_holder)
                        .error(getResources().getDrawable(R.mipmap.bg_gd))
                        .into(albumCover);
            }
        }
    }

    private int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // startSession and endSession are paired on resume and pause, so each visible period is
        // reported once.
        StatsReporter.startSession(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsReporter.endSession(this);
    }

    @OnClick(R.id.back)
    void back(View view) {
        onBackPressed();
    }

    /**
     * mChoose's selected flag is the mode switch. Entering choose mode shows the delete button and
     * puts the adapter into choosing mode. Leaving goes through clearSelection, which also hides
     * the button and empties selectedCards.
     */
    @OnClick(R.id.choose)
    void startChoose() {
        if (mChoose.isSelected()) {
            mChoose.setSelected(false);
            mChoose.setText(getString(R.string.choose));
            clearSelection();
        } else {
            mChoose.setSelected(true);
            mChoose.setText(getString(R.string.cancel));
            mDelete.setVisibility(View.VISIBLE);
            adapter.setChoosing(true);
            adapter.loadComplete();
        }
    }

    @OnClick(R.id.delete)
    void delete() {
        // An empty or null selection just leaves choose mode without a dialog.
        List<Cards.CardsEntity> selected = adapter.takeSelected();
        if (selected == null || selected.size() <= 0) {
            clearSelection();
            return;
        }
        // addAll appends to selectedCards. The list is empty here unless an earlier selection was
        // never cleared.
        selectedCards.addAll(selected);
        showDeleteConfirm();
    }

    final void clearSelection() {
        selectedCards.clear();
        mChoose.setSelected(false);
        mChoose.setText(getString(R.string.choose));
        mDelete.setVisibility(View.GONE);
        adapter.setChoosing(false);
        adapter.loadComplete();
    }

    /**
     * Cards are removed before clearSelection runs, because clearSelection empties selectedCards.
     * When the list becomes empty, the grid is swapped for the empty hint, the choose button is
     * hidden, and the album header stops responding to taps.
     */
    final void removeSelectedCards() {
        for (Cards.CardsEntity selected : selectedCards) {
            // remove matches by equals and removes only the first equal entry.
            cards.remove(selected);
        }
        clearSelection();
        if (cards.size()<=0) {
            mCardsView.setVisibility(View.GONE);
            mNoCardsHint.setVisibility(View.VISIBLE);
            mChoose.setVisibility(View.GONE);
            relativeLayout.setClickable(false);
        }
    }

    /**
     * location must hold at least the x and y on screen. width, height, x, y and the layout
     * manager's scale are passed so the detail screen can start from the card's on-screen
     * geometry.
     */
    final void openCardDetail(int position, int width, int height, int[] location) {
        if (!isNavigating) {
            isNavigating = true;
            Intent intent = new Intent();
            intent.setClass(this, StoreCardsDetailActivity.class);
            intent.putExtra("pageStatus", (short) 101);
            intent.putExtra("needRollBack", false);
            intent.putExtra("startPosition", position);
            intent.putExtra("needShowFloating", false);
            intent.putExtra("width", width);
            intent.putExtra("height", height);
            intent.putExtra("x", location[0]);
            intent.putExtra("y", location[1]);
            intent.putExtra("aid", cards.get(position).getAid());
            intent.putExtra("album", cards.get(position).getAlbum());
            intent.putExtra("scale", layoutManager.getScale());
            // The static setters run before startActivity, so the detail screen has the list and
            // the callback when it starts.
            StoreCardsDetailActivity.setCards(cards);
            StoreCardsDetailActivity.setCallbacks(new StoreCardDetailCallback(this, position));
            startActivity(intent);
            // Passing 0, 0 turns off the default window animation.
            overridePendingTransition(0, 0);
        }
    }
    @OnClick(R.id.album_info_bg)
    void toAlbumsCardsActivity() {
        // All four checks are needed: -1 means nothing is selected, and a stale index past the end
        // of cards would throw.
        if (cards == null || selectedPosition == -1 || selectedPosition >= cards.size() || cards.get(selectedPosition) == null) {
            return;
        }
        Intent intent = new Intent(this, AlbumCardsActivity.class);
        intent.putExtra("aid", cards.get(selectedPosition).getAid());
        intent.putExtra("uid", -1);
        intent.putExtra("page_status", (short) 101);
        intent.putExtra("need_rollback", false);
        startActivity(intent);
    }

    /**
     * Requests 10 cards with cursor -1 for the first page. The work runs on the io scheduler and
     * the result is delivered on the main thread. bindUntilEvent(DESTROY) unsubscribes when the
     * activity is destroyed.
     */
    private void loadFirstPage() {
        repository.getTopCards(getUserId(), 10, -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StoreCardsLoadSuccess(this), new StoreCardsLoadError(this));
    }

    final void loadNextPage() {
        // cards must be non-empty here, or get(-1) throws. For example, if the last loaded card
        // has fid 31, the request passes 31 as the cursor and 10 as the count.
        int last = cards.get(cards.size() - 1).getFid();
        repository.getTopCards(getUserId(), 10, last)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StoreCardsRefreshSuccess(this), new StoreCardsRefreshError(this));
    }

    final void unfavoriteSelected() {
        // showLoading runs before the request, so the user sees progress while the selection is
        // sent.
        showLoading();
        repository.sortCards(getUserId(), selectedCards)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StoreHeaderSuccess(this), new MyStoreErrorAction(this));
    }

    private void showDeleteConfirm() {
        // The dialog is built once and reused, so both listeners stay tied to this activity
        // instance.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this)
                    .setMessage("是否不再收藏这些内容")
                    .setIcon(R.mipmap.notice)
                    .setNegativeButton("取消", new MyStoreDialogCancelListener(this))
                    .setPositiveButton("确定", new MyStoreDialogConfirmListener(this))
                    .create();
        }
        dialog.show();
    }
}
