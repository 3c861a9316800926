/*
 * Shows one subscribed album with its cards in a horizontal list, and lets the user page through
 * more cards, open a card, open the publisher's profile or toggle the subscription. onCreate binds
 * views, builds the adapter over the shared cards list, and starts two independent requests.
 * loadAlbum fills the header and stores album and userId, and loadCards fetches a first page of
 * ten. Each request runs on the io scheduler, delivers on the main thread and is dropped on
 * DESTROY, and a successful toggle reloads both.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.adapter.CardAbsAdapter;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.rylogic.repositories.AlbumRepository;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubscribedAlbumCardActivity extends BaseActivity {
    @Bind(R.id.cards)
    RecyclerView mCardsView;
    @Bind(R.id.album_name)
    TextView mAlbumName;
    @Bind(R.id.album_cover)
    ImageView mAlbumCover;
    @Bind(R.id.viewed_count)
    TextView mViewedCount;
    @Bind(R.id.subscriber_count)
    TextView mSubscriberCount;
    @Bind(R.id.no_card_hint)
    CardView mNoCardHint;
    @Bind(R.id.floating_menu)
    FloatingMenu mMenu;
    /**
     * Publisher id copied from the album in showAlbum; it stays 0 until the album arrives, and
     * toPublisher sends whatever it holds at click time.
     */
    int userId;

    /**
     * The adapter receives this same list instance, so loads change it in place and then call
     * adapter.loadComplete.
     */
    List<Cards.CardsEntity> cards = new ArrayList<>();
    CardAbsAdapter adapter;
    private Albums.AlbumsEntity album;
    private int albumId;
    private CardRepository2 cardRepository;
    private AlbumRepository albumRepository;
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                // The tag is read as the item's index into cards; views without a tag are ignored.
                int position = (int) v.getTag();
                int cardId = cards.get(position).getCid();
                Intent intent = new Intent(SubscribedAlbumCardActivity.this, SubscribedCardDetailActivity.class);
                intent.putExtra("aid", albumId);
                intent.putExtra("position", position);
                intent.putExtra("cid", cardId);
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves albumId at -1, which is still passed to both repositories.
        albumId = getIntent().getIntExtra("aid", -1);

        setContentView(R.layout.subscribed_album_cards_layout);
        ButterKnife.bind(this);
        setUpViews();
        loadAlbum();
        // loadCards does not wait for loadAlbum; userId is still 0 here, so its guard passes and
        // the first page is requested at once.
        loadCards();
    }

    @OnClick(R.id.back)
    void back(View view) {
        onBackPressed();
    }

    private void setUpViews() {
        cardRepository = new CardRepository2();
        albumRepository = new AlbumRepository();
        adapter = new CardAbsAdapter(this, cards, false);
        adapter.setLoadMoreListener(new CardAbsAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() { int totalItemCount = cards.size(), lastVisibleItem = totalItemCount - 1; // the adapter asks at the end of the list
                if ((totalItemCount>(lastVisibleItem+3))||(album!=null&&totalItemCount>=album.getCardCount())) {
                    return;
                }
                loadMoreCards();
            }
        });
        adapter.setItemClickListener(itemClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCardsView.setAdapter(adapter);
        mCardsView.setLayoutManager(layoutManager);
        mMenu.setOnMenuItemClickListener(new FloatingMenu.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 2) {
                    toggleSubscribe();
                }
            }
        });
    }

    @OnClick(R.id.publisher_block)
    void toPublisher() {
        Intent intent = new Intent(this, OtherProfileActivity.class);
        intent.putExtra("uid", userId);
        startActivity(intent);
    }

    private void loadAlbum() {
        // Only the first album of the returned list is displayed.
        albumRepository.fetchAlbumList(getUserId(), albumId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(albumsResult -> showAlbum(albumsResult.getAlbums().get(0)), e -> {
                    e.printStackTrace();
                });
    }

    private void showAlbum(Albums.AlbumsEntity result) {
        // Kept so onLoadMore can compare against the card count and toggleSubscribe can send the
        // album's owner, name and cover.
        this.album=result;
        userId = result.getUid();
        PicassoImageLoader.getPicasso(this)
                .load(result.getCoverSmall())
                .into(mAlbumCover);
        mViewedCount.setText(AppUtils.intToString(result.getView()));
        mSubscriberCount.setText(AppUtils.intToString(result.getSubscribe()));
        mAlbumName.setText(result.getName());
    }

    final void loadCards() {
        if (userId != -1) {
            // First page of 10 cards, with -1 where loadMoreCards passes the last loaded card's
            // cid.
            cardRepository.getCardsPage(getUserId(), albumId, 10, -1, false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(cardsResult -> {
                        List<Cards.CardsEntity> results = cardsResult.getCards();
                        if (results != null && results.size() > 0) {
                            // Clearing first makes a reload, such as after toggleSubscribe,
                            // replace the list instead of appending duplicates.
                            this.cards.clear();
                            this.cards.addAll(results);
                            adapter.loadComplete();
                            mCardsView.setVisibility(View.VISIBLE);
                            mNoCardHint.setVisibility(View.INVISIBLE);
                        } else {
                            mCardsView.setVisibility(View.INVISIBLE);
                            mNoCardHint.setVisibility(View.VISIBLE);
                        }
                    }, e -> {
                        e.printStackTrace();
                    });
        }
    }

    final void loadMoreCards() {
        // Later pages are keyed by the cid of the last card already loaded, so cards must hold at
        // least one entry here.
        cardRepository.getCardsPage(getUserId(), albumId, 10, cards.get(cards.size()-1).getCid(), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(cardsResult -> {
                    List<Cards.CardsEntity> results = cardsResult.getCards();
                    if(results != null && results.size()>0){
                        // An empty or null page adds nothing and skips loadComplete.
                        this.cards.addAll(results);
                        adapter.loadComplete();
                    }
                }, e -> {
                    e.printStackTrace();
                });
    }
    final void toggleSubscribe() {
        if (album != null) {
            albumRepository
                    .createAlbum(album.getUid(), getUserId(), albumId, 2, getUserName(), getUserAvatar(), album.getName(), album.getCoverSmall())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(subscribeResult -> {
                        // Only a retcode of 1 flips the menu's selected state and reloads the
                        // header counts and card list; other results change nothing.
                        if (subscribeResult.getRetcode() == 1) {
                            mMenu.setSelected(!mMenu.isSelected());
                            loadAlbum();
                            loadCards();
                        }
                    }, e -> {
                        e.printStackTrace();
                    });
        }
    }
}
