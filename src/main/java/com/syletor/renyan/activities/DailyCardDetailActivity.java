/*
 * Shows a swipeable pager of cards, one CardItemFragment per card, starting at a chosen position.
 * The card list and start index are static and must be filled through setCards and setCurrentIndex
 * before the activity starts. The pager adapter reads them each time it builds a page, and every
 * fragment gets the same CardRepository2.
 */
package com.syletor.renyan.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.fragments.CardItemFragment;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.util.ArrayList;
import java.util.List;

public class DailyCardDetailActivity extends BaseActivity {

    @Bind(R.id.card_pager)
    ViewPager mCardPager;

    private CardRepository2 cardRepository;
    private static int currentIndex;
    private static List<Cards.CardsEntity> cards = new ArrayList<>();

    private ViewPager.OnPageChangeListener pageChangeListener = new DailyCardPageChangeListener(this);

    public static void setCards(List<Cards.CardsEntity> cardList) {
        // A null list leaves the current cards untouched; otherwise the elements are copied into
        // this class's own list.
        if (cardList != null) {
            cards.clear();
            cards.addAll(cardList);
        }
    }

    public static void setCurrentIndex(int index) {
        currentIndex = index;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_selection_detail_layout);
        ButterKnife.bind(this);
        CardPagerAdapter adapter = new CardPagerAdapter(getSupportFragmentManager());
        mCardPager.setAdapter(adapter);
        mCardPager.addOnPageChangeListener(pageChangeListener);
        // ViewPager clamps the index into the page range, so an index past the end shows the last
        // card.
        mCardPager.setCurrentItem(currentIndex);
        cardRepository = new CardRepository2();
    }

    final void onPageSelected(int position) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both statics are reset when the screen closes, so they must be set again before the next
        // launch; a rotation keeps them for the new instance.
        if (isFinishing()) {
            cards.clear();
            currentIndex = 0;
        }
    }

    //=============================================================================================
    // Inner Classes
    //=============================================================================================

    private class CardPagerAdapter extends FragmentPagerAdapter {
        public CardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            CardItemFragment fragment = new CardItemFragment();
            fragment.setCard(cards.get(position));
            fragment.setRepository(cardRepository);
            return fragment;
        }

        @Override public int getCount() {
            // The page count follows the static list, so it is zero after a finishing onDestroy
            // until setCards runs again.
            return cards.size();
        }
    }
}
