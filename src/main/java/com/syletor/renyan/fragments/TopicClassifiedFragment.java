/*
 * Hosts a swipeable, wrapping set of topic pages under a row of five tab buttons and a page
 * indicator. The menu bar's hide animation restarts after every tap or swipe. Sections load
 * asynchronously from TopicRepository, and populateFragments turns them into one TopicFragment
 * each plus a trailing ClassTagFragment, all sharing mRecyclerViewHolder as the container for
 * their strips. PlayPagerAdapter shows those fragments with two extra edge pages, and
 * onPageScrollStateChanged jumps from an edge copy to the matching inner page once a swipe
 * settles. Tab clicks and swipes keep currentPosition, the highlighted tab and the indicator in
 * step.
 */
package com.syletor.renyan.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.FragmentEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.adapter.SwitchFragmentAdapter;
import com.syletor.renyan.rylogic.repositories.TopicRepository;
import com.syletor.renyan.rylogic.repositories.entities.TopicSection;
import com.syletor.renyan.views.PageControl;
import com.syletor.renyan.views.TouchFrameLayout;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicClassifiedFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Start offset in milliseconds, passed to Animation.setStartOffset, before the menu bar's hide
     * animation runs after each interaction.
     */
    private static final int AUTO_HIDE_DELAY = 3000;
    @Bind(R.id.play_pager)
    ViewPager mPlayPager;
    @Bind(R.id.recycler_view_holder)
    TouchFrameLayout mRecyclerViewHolder;
    @Bind(R.id.indicator)
    PageControl mIndicator;
    @Bind(R.id.walk_btn)
    TextView cardBtn;
    @Bind(R.id.view_btn)
    TextView viewBtn;
    @Bind(R.id.article_btn)
    TextView articleBtn;
    @Bind(R.id.food_btn)
    TextView foodBtn;
    @Bind(R.id.cate_btn)
    TextView cateBtn;
    @Bind(R.id.select_bar_topic)
    LinearLayout menuHolder;

    /**
     * Logical pages in pager order: one TopicFragment per loaded section, then one
     * ClassTagFragment. The list is empty until sections arrive, which makes floatMenuClick do
     * nothing.
     */
    private List<FragmentVisibilityCallback> fragments = new ArrayList<>();
    /**
     * Logical index into fragments of the page last settled on, as opposed to the raw pager
     * position, which can be an edge copy.
     */
    private int currentPosition = 0;
    private Animation hideAnimation, showAnimation;
    private PlayPagerAdapter pagerAdapter;
    /**
     * Cleared in onPause and set in onResume; floatMenuClick ignores taps while it is false.
     */
    private boolean resumed = true;
    private TopicRepository repository = new TopicRepository();
    boolean isLoaded = false;

    @OnClick({R.id.walk_btn, R.id.view_btn, R.id.article_btn, R.id.food_btn, R.id.cate_btn})
    void floatMenuClick(View v) {
        if (fragments.size() == 0 || !resumed) {
            return;
        }
        // Any accepted tap keeps the bar visible and restarts the delayed hide.
        resetMenu();
        startMenuAnimation(AUTO_HIDE_DELAY);

        // Buttons map to pager positions rather than fragment indices. walk_btn highlights as tab
        // 0 but uses position 5, and is converted back to index 0 after the jump.
        int index;
        switch (v.getId()) {
            case R.id.view_btn:
                index = 1;
                break;
            case R.id.article_btn:
                index = 2;
                break;
            case R.id.food_btn:
                index = 3;
                break;
            case R.id.cate_btn:
                index = 4;
                break;
            case R.id.walk_btn:
                index = 5;
                break;
            default:
                index = 0;
                break;
        }

        // A button whose index has no fragment does nothing. walk_btn's pager position 5 needs
        // five or more fragments; with five it repeats fragment 0.
        if (index >= (index == 5 ? fragments.size() + 1 : fragments.size())) {
            return;
        }
        int currentItem = mPlayPager.getCurrentItem();
        // Position 0 already shows fragment 0, so walk_btn has nothing to do there.
        if (index == 5 && currentItem == 0) {
            return;
        }
        // A tap on the tab of the page already shown is ignored.
        if (index == currentItem) {
            return;
        }

        mPlayPager.setCurrentItem(index, false);
        if (index == 5) {
            index = 0;
        }

        highlightTab(index);
        // The newly selected page gets setMenuVisible(true) and then hideMenu(), the same pair the
        // swipe path uses at the edge pages.
        fragments.get(index).setMenuVisible(true);
        fragments.get(index).hideMenu();

        currentPosition = index;
        mIndicator.setCurrentPage(index);
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        resumed = true;
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Order matters here. Views are bound before setupViews uses them, and both animations are
        // loaded before onViewCreated calls startMenuAnimation.
        View view = inflater.inflate(R.layout.fragment_topic, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.floating_action_button_hide);
        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.floating_action_button_show);
        highlightTab(0);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startMenuAnimation(AUTO_HIDE_DELAY);
    }

    private void setupViews() {
        // The adapter is set before the section request starts, so a later populateFragments call
        // finds pagerAdapter in place.
        initAdapter();

        loadSections();
        mPlayPager.setOnTouchListener(new TopicMenuTouchListener(this));
    }

    private void resetMenu() {
        // Cancels a pending auto-hide: it removes the listener that startMenuAnimation set, stops
        // the animation and forces the bar visible.
        hideAnimation.setAnimationListener(null);
        menuHolder.clearAnimation();
        menuHolder.setVisibility(View.VISIBLE);
    }

    private void highlightTab(int index) {
        // Every tab is reset first, so an index outside 0 to 4 leaves none highlighted.
        resetTabColors();
        switch (index) {
            case 0:
                cardBtn.setTextColor(Color.parseColor("#353535"));
                break;
            case 1:
                viewBtn.setTextColor(Color.parseColor("#353535"));
                break;
            case 2:
                articleBtn.setTextColor(Color.parseColor("#353535"));
                break;
            case 3:
                foodBtn.setTextColor(Color.parseColor("#353535"));
                break;
            case 4:
                cateBtn.setTextColor(Color.parseColor("#353535"));
                break;
        }
    }

    private void resetTabColors() {
        cardBtn.setTextColor(Color.parseColor("#B9B9B9"));
        viewBtn.setTextColor(Color.parseColor("#B9B9B9"));
        articleBtn.setTextColor(Color.parseColor("#B9B9B9"));
        foodBtn.setTextColor(Color.parseColor("#B9B9B9"));
        cateBtn.setTextColor(Color.parseColor("#B9B9B9"));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Tab, wrap-around and page switching are handled only once the pager is at rest, not on
        // every scroll frame.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            startMenuAnimation(AUTO_HIDE_DELAY);
            // Maps the raw position to its fragment index. For example, with five fragments,
            // position 5 gives 0 and position 6 gives 1.
            int index = pagerAdapter.getPageType(mPlayPager.getCurrentItem());
            highlightTab(index);
            int realIndex = mPlayPager.getCurrentItem();

            if (index != currentPosition) {
                // Settling on an edge copy jumps without animation to the inner position that
                // shows the same fragment. Position 0 goes to getCount() - 2 (0 to 5 with five
                // fragments), and the last position goes back to 1, so swiping keeps wrapping
                // around.
                if (realIndex == 0) {
                    mPlayPager.setCurrentItem(pagerAdapter.getCount() - 2, false);
                    FragmentVisibilityCallback callback = fragments.get(index);
                    callback.setMenuVisible(true);
                    callback.hideMenu();
                } else if (realIndex == pagerAdapter.getCount() - 1) {
                    mPlayPager.setCurrentItem(1, false);
                    fragments.get(index).setMenuVisible(true);
                    fragments.get(index).hideMenu();
                } else {
                    fragments.get(currentPosition).setMenuVisible(false);
                    fragments.get(index).hideMenu();
                    fragments.get(index).setMenuVisible(true);
                }
                currentPosition = index;
                mIndicator.setCurrentPage(index);
            }
            // Interception is switched on at drag start and cleared whenever the pager settles.
            mRecyclerViewHolder.setIntercept(false);
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            mRecyclerViewHolder.setIntercept(true);
        }
    }

    private void initAdapter() {
        pagerAdapter = new PlayPagerAdapter(getChildFragmentManager());
        mPlayPager.setAdapter(pagerAdapter);
        mPlayPager.addOnPageChangeListener(this);
        // fragments is still empty here, so getItemKind(0) returns 0 and the pager starts at
        // position 0.
        mPlayPager.setCurrentItem(pagerAdapter.getItemKind(0), false);
    }

    private void loadSections() {
        // The request runs on the io scheduler and delivers on the main thread. bindUntilEvent
        // ends the stream at DESTROY, so no result reaches a destroyed fragment.
        repository.getTopicSection()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new TopicSectionsLoaded(this), new TopicSectionsError(this));
    }

    /**
     * Restarts the hide animation, delayed by offset milliseconds. A fresh
     * TopicMenuAnimationListener is set each time because resetMenu and showMenu remove it.
     */
    public void startMenuAnimation(long offset){
        hideAnimation.setStartOffset(offset);
        hideAnimation.setAnimationListener(new TopicMenuAnimationListener(this));
        menuHolder.clearAnimation();
        menuHolder.startAnimation(hideAnimation);
    }

    public void showMenu(){
        hideAnimation.setAnimationListener(null);
        menuHolder.clearAnimation();
        // isShown also checks ancestors, so the show animation runs only when the bar is not on
        // screen. The animation is reloaded each time.
        if(!menuHolder.isShown()) {
            menuHolder.setVisibility(View.VISIBLE);
            showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.floating_action_button_show);
            menuHolder.startAnimation(showAnimation);
        }
    }

    public void resetAutoHide(){
        resetMenu();
        startMenuAnimation(AUTO_HIDE_DELAY);
    }

    void populateFragments(List<TopicSection.TopicSectionsEntity> sectionsEntity) {
        // Rebuilds the page list from scratch, giving each TopicFragment the shared container and
        // its section before adding it.
        fragments.clear();
        TopicFragment holder;
        for (int i = 0; i < sectionsEntity.size(); i++) {
            holder = new TopicFragment();
            holder.attachTo(mRecyclerViewHolder);
            holder.setSection(sectionsEntity.get(i));
            fragments.add(holder);
        }

        // The ClassTagFragment always comes last, so fragments.size() is one more than the section
        // count.
        ClassTagFragment tag = new ClassTagFragment();
        tag.attachTo(mRecyclerViewHolder);
        fragments.add(tag);

        pagerAdapter.notifyDataSetChanged();
        // For three or more fragments, getCount() - 2 is position fragments.size(), which shows
        // fragment 0. For example, four sections give five fragments, a count of seven and item 5.
        mPlayPager.setCurrentItem(pagerAdapter.getCount() - 2, false);
        mIndicator.setPageCount(currentPosition, fragments.size(), getActivity());

        // attachRecycler does nothing until that fragment's view has created its RecyclerView.
        if (fragments.get(0) instanceof TopicFragment) {
            ((TopicFragment)fragments.get(0)).attachRecycler();
        }
    }

    /**
     * With N >= 3 fragments, the N + 2 positions show fragments 0, 1, ..., N-1, 0, 1. Position 0
     * therefore mirrors position N, and position N+1 mirrors position 1.
     */
    class PlayPagerAdapter extends SwitchFragmentAdapter {

        public PlayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            int kind = getPageType(position);
            return (Fragment) fragments.get(kind);
        }

        @Override
        public int getCount() {
            return fragments.size() >= 3 ? fragments.size() + 2 : fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returns a fragment's list index, or POSITION_NONE for a fragment no longer in
            // fragments, so the pager drops it after notifyDataSetChanged.
            int index = POSITION_NONE;
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) == object) {
                    index = i;
                }
            }

            return index;
        }

        @Override
        public int getPageType(int position) {
            // Positions below fragments.size() are their own index; positions at or past it
            // subtract the size, clamped at 0.
            int kind = position;
            if (position >= fragments.size()) {
                kind = position - fragments.size();
                if (kind < 0) {
                    kind = 0;
                }
            }
            return kind;
        }

        @Override
        public int getItemKind(int position) {
            // Maps each edge copy to the inner position showing the same fragment: position 0 maps
            // to fragments.size(), and position fragments.size() + 1 maps to 1. All other
            // positions map to themselves.
            int itemKind = position;
            if (position == 0) {
                itemKind = fragments.size();
            } else if (position == fragments.size() + 1) {
                itemKind = 1;
            }
            return itemKind;
        }
    }
}
