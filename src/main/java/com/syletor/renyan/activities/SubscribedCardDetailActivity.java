package com.syletor.renyan.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.syletor.renyan.R;
import com.syletor.renyan.fragments.CardItemFragment;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The cards of a followed album, one page each, opened on the card tapped in the album's list
 * (extras aid, position, cid).
 */
public class SubscribedCardDetailActivity extends BaseActivity {

    @Bind(R.id.card_pager)
    ViewPager mCardPager;

    final List<Cards.CardsEntity> cards = new ArrayList<>();
    private final CardRepository2 cardRepository = new CardRepository2();
    private CardPagerAdapter adapter;
    private int position;
    private int cardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_selection_detail_layout);
        ButterKnife.bind(this);
        int albumId = getIntent().getIntExtra("aid", 0);
        position = getIntent().getIntExtra("position", 0);
        cardId = getIntent().getIntExtra("cid", 0);
        adapter = new CardPagerAdapter(getSupportFragmentManager());
        mCardPager.setAdapter(adapter);
        // The album's list shows its cards newest first from the start, so one page reaching past
        // the tapped position holds the tapped card.
        cardRepository.getCardsPage(getUserId(), albumId, position + 10, 0, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Cards>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SubscribedCardsLoadedAction(this), new SubscribedCardsErrorAction(this));
    }

    /**
     * Shows the loaded cards and turns to the tapped one (by its id, else by its position).
     */
    final void showCards(List<Cards.CardsEntity> loaded) {
        cards.clear();
        cards.addAll(loaded);
        adapter.notifyDataSetChanged();
        int current = Math.min(position, Math.max(0, cards.size() - 1));
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getCid() == cardId) {
                current = i;
            }
        }
        mCardPager.setCurrentItem(current, false);
    }

    private class CardPagerAdapter extends FragmentStatePagerAdapter {
        CardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            CardItemFragment fragment = new CardItemFragment();
            fragment.setCard(cards.get(index));
            fragment.setRepository(cardRepository);
            return fragment;
        }

        @Override
        public int getCount() {
            return cards.size();
        }
    }
}
