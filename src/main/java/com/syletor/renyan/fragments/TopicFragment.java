/*
 * Shows one topic section's cards in a PlayerView and builds a horizontal thumbnail RecyclerView
 * over the same cards list. That strip sits in a container handed over by attachTo, not in this
 * fragment's own layout. Cards are requested on every resume once a section is set, and playback
 * follows the user-visible hint and the stop and destroy callbacks. The thumbnail scroll position
 * is saved when the view is destroyed and restored when the recycler is rebuilt. setMenuVisible,
 * attachRecycler and hideMenu let the hosting pager swap and animate the strip in the shared
 * container.
 */
package com.syletor.renyan.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.FragmentEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.CardDetailActivity;
import com.syletor.renyan.adapter.CardListAdapter;
import com.syletor.renyan.adapter.CardThumbAdapter;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.rylogic.repositories.TopicRepository;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.TopicSection;
import com.syletor.renyan.views.decoration.CardDecoration;
import com.syletor.renyan.views.widgets.PlayerView;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicFragment extends BaseFragment implements ContentFragmentHost {
    @Bind(R.id.player_view)
    PlayerView mPlayerView;
    LinearLayoutManager layoutManager;
    private ViewGroup container;
    private RecyclerView recyclerView;
    /**
     * Shared by the player adapter and the thumbnail adapter, so both list the same cards.
     */
    List<Cards.CardsEntity> cards = new ArrayList<>();
    /**
     * Holds the first visible thumbnail position and its left edge in pixels, or null when nothing
     * was saved.
     */
    private int[] scrollState;

    private String selectionTag = "CardDetailSelectionFragment";
    CardDetailActivity.CardCallback listener = new TopicCardDetailCallback(this);
    private View.OnClickListener clickListener = new TopicCardClickListener(this);
    private CardThumbAdapter.OnItemClickListener thumbClickListener = new TopicThumbClickListener(this);

    private TopicSection.TopicSectionsEntity section;
    private TopicRepository repository = new TopicRepository();

    View anchorView;
    CardThumbAdapter thumbAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_section, container, false);
        ButterKnife.bind(this, view);
        mPlayerView.setPlayerAdapter(new CardListAdapter(getContext(), cards, clickListener));
        mPlayerView.notifyDataChanged(true);
        setupRecycler();
        return view;
    }

    private void setupRecycler() {
        // The strip is created in code and appears only once attachRecycler adds it to the
        // container.
        recyclerView = new RecyclerView(getContext());
        layoutManager = new TopicThumbLayoutManager(this, getContext(), LinearLayoutManager.HORIZONTAL, false);
        thumbAdapter = new CardThumbAdapter(cards, getContext(), false);
        thumbAdapter.setItemClickListener(thumbClickListener);
        recyclerView.setAdapter(thumbAdapter);
        recyclerView.setLayoutManager(layoutManager);
        // Restores the position saved when the previous view was destroyed. For example, {3, -40}
        // puts item 3 first with its left edge 40 px before the start.
        if (scrollState != null) {
            layoutManager.scrollToPositionWithOffset(scrollState[0], scrollState[1]);
        }
        recyclerView.addItemDecoration(new CardDecoration(getResources().getDimensionPixelSize(R.dimen.extra_tiny_padding)));
        recyclerView.addOnScrollListener(new TopicScrollStateListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        StatsReporter.startPage("TopicFragment");
        // Cards are requested again on each resume, but only once a section has been set.
        if (section != null) {
            loadCards();
        }
        // Playback starts only when the page is visible to the user and the view is bound, and it
        // is not restarted if already playing.
        if (getUserVisibleHint() && mPlayerView != null) {
            if (!mPlayerView.isPlaying()) {
                mPlayerView.startPlay();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsReporter.endPage("TopicFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPlayerView != null) {
            mPlayerView.stopPlay();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mPlayerView is null before onCreateView and after unbind, so hints arriving then change
        // no playback.
        if (mPlayerView != null) {
            if (isVisibleToUser) {
                mPlayerView.startPlay();
            } else {
                mPlayerView.stopPlay();
            }
        }
    }

    @Override
    public void attachTo(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPlayerView != null) {
            mPlayerView.release();
        }
        releaseViews();
    }

    private void releaseViews() {
        ButterKnife.unbind(this);
        // Must run before layoutManager is cleared below, since saveScrollPosition reads it.
        scrollState = saveScrollPosition();
        recyclerView = null;
        layoutManager = null;
    }

    @Override
    public void setMenuVisible(boolean menuVisible) {
        // Only true does anything; false leaves the strip in the container until another page
        // attaches its own.
        if (menuVisible) {
            attachRecycler();
        }
    }

    public void attachRecycler() {
        if (container != null && recyclerView != null) {
            // The container is shared by all pages, so its children are replaced and only one
            // strip shows at a time. Nothing happens until both attachTo and onCreateView have
            // run.
            container.removeAllViews();
            container.addView(recyclerView);
        }
    }

    int indexOfCard(Cards.CardsEntity card) {
        // Finds the first card whose getCid() equals the given card's, using ==; returns -1 for
        // null or no match.
        int position = -1;
        if (card != null) {
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).getCid() == card.getCid()) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    private int[] saveScrollPosition() {
        int[] positions = null;
        int position = layoutManager.findFirstVisibleItemPosition();
        positions = new int[2];
        positions[0] = position;
        View view = layoutManager.findViewByPosition(position);
        // If there is no view for the first visible position (for example, an empty list where it
        // is -1), nothing is saved and the next strip starts at its beginning.
        if (view == null) {
            positions = null;
        } else {
            Rect rect = new Rect();
            view.getHitRect(rect);
            positions[1] = rect.left;
        }
        return positions;
    }

    private void loadCards() {
        // Uses getUid2() and the section's getTsid(). It runs on io, delivers on the main thread
        // and ends at DESTROY.
        repository.getTopicCards(getUid2(), section.getTsid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Cards>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new TopicCardsLoaded(this), new TopicCardsError(this));
    }

    public void setSection(TopicSection.TopicSectionsEntity sectionsEntity) {
        this.section = sectionsEntity;
    }

    public TopicSection.TopicSectionsEntity getSection() {
        return section;
    }

    @Override
    public void hideMenu() {
        if (recyclerView != null) {
            // Fades the strip from 20% to full opacity over 500 ms; nothing runs while the view is
            // destroyed.
            AlphaAnimation hideAnimation = new AlphaAnimation(0.2f, 1f);
            hideAnimation.setDuration(500);
            recyclerView.startAnimation(hideAnimation);
        }
    }
}
