/*
 * Runs the main screen: a looping ViewPager of content pages, three count blocks of which two open
 * a popup list of the user's cards or followed albums, a floating action menu and a card detail
 * overlay. Page hosts live in the fragments list, which PlayPagerAdapter shows with two extra
 * positions so the pager can wrap. currentPage tracks the selected index in that list, and
 * onPageScrollStateChanged keeps it in step with the pager. Repository observables run on the io
 * scheduler, deliver on the main thread and are unsubscribed at DESTROY; their results fill the
 * cards and subscribes lists handed to the popup adapters. onCreate must bind views before
 * initViews, and each onResume reloads counts, topic pages and the guide check and starts the
 * location client that onPause stops.
 */
package com.syletor.renyan.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.syletor.renyan.BuildConfig;
import com.syletor.renyan.R;
import com.syletor.renyan.adapter.CardAbsAdapter;
import com.syletor.renyan.adapter.FavorIconAdapter;
import com.syletor.renyan.adapter.SwitchFragmentAdapter;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.event.AppEvent;
import com.syletor.renyan.model.RxBus;
import com.syletor.renyan.fragments.ClassTagFragment;
import com.syletor.renyan.fragments.CommonCardsDetailFragment;
import com.syletor.renyan.fragments.ContentFragmentHost;
import com.syletor.renyan.fragments.DailySelectionFragment;
import com.syletor.renyan.fragments.TopicFragment;
import com.syletor.renyan.fragments.UserContentFragment;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.VersionRepository;
import com.syletor.renyan.rylogic.repositories.ProfileRepository;
import com.syletor.renyan.rylogic.repositories.DataManager;
import com.syletor.renyan.rylogic.repositories.TopicRepository;
import com.syletor.renyan.rylogic.repositories.AlbumRepository;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.ProfileStatics;
import com.syletor.renyan.rylogic.repositories.entities.SubscribeInfos;
import com.syletor.renyan.rylogic.repositories.entities.TopicSection;
import com.syletor.renyan.rylogic.repositories.entities.Version;
import com.syletor.renyan.util.AppPrefs;
import com.syletor.renyan.util.BitUtil;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.PageControl;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;
import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import com.trello.rxlifecycle.ActivityEvent;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the pager's page-change listener itself; only onPageScrollStateChanged does work, and
 * the other two callbacks are empty.
 */
public class MainContentActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.recycler_view_holder)
    FrameLayout mRecyclerViewHolder;
    @Bind(R.id.play_pager)
    ViewPager mPlayPager;
    /**
     * Created in initPager; updateTopicFragments and onPageScrollStateChanged read it, so both
     * need initPager to have run first.
     */
    private PlayPagerAdapter pagerAdapter;
    @Bind(R.id.floating_menu)
    FloatingMenu mFloatingMenu;
    @Bind(R.id.trigger)
    ImageView mTrigger;
    @Bind(R.id.sys_info)
    ImageView mSysMsg;

    @Bind(R.id.indicator)
    PageControl mIndicator;
    @Bind(R.id.viewed_count)
    TextView mViewedCount;
    @Bind(R.id.favor_count)
    TextView mFavorCount;
    @Bind(R.id.card_count)
    TextView mCardCount;
    @Bind(R.id.view_count_block)
    LinearLayout mViewCountBlock;
    @Bind(R.id.favor_count_block)
    LinearLayout mFavorCountBlock;
    @Bind(R.id.card_count_block)
    LinearLayout mCardCountBlock;
    @Bind(R.id.shadow_bg)
    FrameLayout shadowBg;
    PopupWindow popupWindow;
    View popupView;
    PullRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    CardAbsAdapter cardAdapter;
    FavorIconAdapter favorAdapter;
    LinearLayoutManager layoutManager;
    View placeholderView;
    CommonCardsDetailFragment detailFragment;
    Animation jellyAnimation;
    LocationClient locationClient;
    private ImageView triangleView;
    private TextView hintView;
    private BDLocationListener locationListener;

    /**
     * Ordered page hosts shown by the pager: user content, daily selection and class tag are added
     * in initFragments, and updateTopicFragments inserts topic pages before the last entry.
     */
    private List<ContentFragmentHost> fragments = new ArrayList<>();
    private List<TopicSection.TopicSectionsEntity> topicSections = new ArrayList<>();
    /**
     * Index into fragments, not a pager position; the pager position comes from
     * pagerAdapter.toPagerPosition.
     */
    private int currentPage = 0;
    private ProfileRepository profileRepo = new ProfileRepository();
    private TopicRepository recommendRepo = new TopicRepository();
    private VersionRepository categoryRepo = new VersionRepository();
    private DataManager dataManager;

    /**
     * Shared by all three count blocks; onBlockClick tells them apart by view id.
     */
    private View.OnClickListener tabClickListener = v -> {
        onBlockClick(v);
    };
    List<Cards.CardsEntity> cards = new ArrayList<>();
    List<SubscribeInfos.SubscribeEntity> subscribes = new ArrayList<>();
    private CardRepository2 cardRepo = new CardRepository2();
    private AlbumRepository subscribeRepo = new AlbumRepository();
    /**
     * Set true after a successful first-page load and false on failure, so the next popup open
     * retries a failed load.
     */
    boolean cardsLoaded = false;
    private boolean favorLoaded = false;
    boolean detailShown = false;
    int pageSize = 7;
    int favorPageSize = 10;
    /**
     * Records which list the popup shows; the refresh listener, the scroll listener and the toggle
     * check in showPopup all branch on it.
     */
    boolean favorTabSelected = false;
    boolean autoScroll = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView and before initViews, which uses the
        // bound fields.
        setContentView(R.layout.main_content_layout);
        ButterKnife.bind(this);
        loadCategories();
        initViews();
    }

    private void initViews() {
        // Pages are created before initPager so the adapter sees them; dataManager is created here
        // and later resumed, stopped and released by the lifecycle methods.
        initFragments();
        dataManager = new DataManager(getUserId());
        dataManager.start();
        setupFloatingMenu();
        registerEvents();
        jellyAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.jelly);
        // Returning true consumes every touch on the shadow, so views beneath it do not react
        // while it is visible behind the popup.
        shadowBg.setOnTouchListener((v, event) -> true);
        initPager();
        bindCountClicks();

    }

    /**
     * All three blocks get the jelly animation; only the favor and card blocks open the popup.
     */
    private void onBlockClick(View target) {
        target.startAnimation(jellyAnimation);
        if (target.getId() != R.id.view_count_block) {
            showPopup(target);
        }
    }

    /**
     * Toggles or switches the single popup: tapping the block whose list is already showing
     * dismisses it; otherwise the popup is built if needed, its triangle moved under the tapped
     * block and the matching adapter attached before it is shown.
     */
    private void showPopup(View target) {
        //如果关注tab已经展开了,则再点击关注,则收起列表,则再点击最新,则收起列表(即再次点击同一个指示时,就收起列表)
        if (popupWindow != null && popupWindow.isShowing()
                && ((favorTabSelected && target.getId() == R.id.favor_count_block)
                || (!favorTabSelected && target.getId() == R.id.card_count_block))) {
            popupWindow.dismiss();
        } else {
            // Built on first use only; later calls reuse the same window, views, adapters and
            // listeners.
            if (popupWindow == null) {
                popupView = LayoutInflater.from(this).inflate(R.layout.popup_main_content, null);
                triangleView = (ImageView) popupView.findViewById(R.id.triangle);
                hintView = (TextView) popupView.findViewById(R.id.hint);
                refreshLayout = (PullRefreshLayout) popupView.findViewById(R.id.refresh_layout);
                recyclerView = (RecyclerView) popupView.findViewById(R.id.recycler);
                layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                // Square popup with both sides equal to the screen width.
                int cardSize = AppUtils.getScreenWidth(this);
                popupWindow = new PopupWindow(popupView, cardSize,
                        cardSize);
                cardAdapter = new CardAbsAdapter(this, cards, false);
                cardAdapter.setItemClickListener(cardClickListener);
                recyclerView.addOnScrollListener(scrollListener);

                favorAdapter = new FavorIconAdapter(this, subscribes);
                // Tapping a followed album closes the popup.
                favorAdapter.setListener(position -> popupWindow.dismiss());
                refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (favorTabSelected) {
                            loadSubscribes();
                        } else {
                            loadCards();
                        }
                    }
                });
            }
            int[] location = new int[2];
            target.getLocationOnScreen(location);
            // Places the triangle right of the block's left edge: with the block at x = 300 and
            // dpToPx returning 28, the triangle goes to 328.
            int triangleX = location[0] + AppUtils.dpToPx(this, 14.0F);
            // A popup not yet showing places the triangle at once; when switching lists in an open
            // popup it slides there over 200 ms.
            if (!popupWindow.isShowing()) {
                triangleView.setX(triangleX);
            } else {
                triangleView.animate().setDuration(200).translationX(triangleX).start();
            }
            switch (target.getId()) {
                case R.id.card_count_block:
                    // The card list is horizontal (orientation 0) without pull-to-refresh; the
                    // favor list below is vertical (orientation 1) with it.
                    refreshLayout.setEnabled(false);
                    popupWindow.setAnimationStyle(R.style.windowPopLastestAnimation);
                    hintView.setText("最新发布");
                    layoutManager.setOrientation(0);
                    recyclerView.setAdapter(cardAdapter);
                    if (!cardsLoaded) {
                        loadCards();
                    }
                    favorTabSelected = false;
                    break;
                case R.id.favor_count_block:
                    refreshLayout.setEnabled(true);
                    popupWindow.setAnimationStyle(R.style.windowPopRecentAnimation);
                    hintView.setText("近期关注");
                    layoutManager.setOrientation(1);
                    recyclerView.setAdapter(favorAdapter);
                    if (!favorLoaded) {
                        loadSubscribes();
                    }
                    favorTabSelected = true;
                    break;
            }
            // Shows the popup below the tapped block with zero offset and reveals the shadow
            // behind it.
            popupWindow.showAsDropDown(target, 0, 0);
            shadowBg.setVisibility(View.VISIBLE);
            popupWindow.update();
            // Replaced on every call, so dismissal hides the shadow and replays the jelly
            // animation on the block tapped last.
            popupWindow.setOnDismissListener(() -> {
                shadowBg.setVisibility(View.GONE);
                target.startAnimation(jellyAnimation);
            });
        }
    }

    //点击卡片时收起列表内容并打开详情
    private View.OnClickListener cardClickListener = v -> {
        // The card view's tag must hold an Integer, which becomes the detail fragment's start
        // index; the popup content is hidden rather than dismissed, and showDetailPage makes it
        // visible again.
        int[] viewLocation = new int[2];
        v.getLocationOnScreen(viewLocation);
        hideFloatingMenu();
        popupView.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        showCardDetail((int) v.getTag(), v.getHeight(), v.getWidth(), viewLocation);
    };

    /**
     * Runs when the detail fragment exits: restores the menu and the hidden popup content, then
     * calls finishExit on the fragment.
     */
    final void showDetailPage() {
        showFloatingMenu();
        popupView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        if (detailFragment != null) {
            detailFragment.finishExit();
        }
    }

    /**
     * Loads the next page when a scroll step moved right or down and the list can no longer scroll
     * right or down.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            //滑到列表末尾时加载更多
            if ((dx > 0 || dy > 0) && !recyclerView.canScrollHorizontally(1)
                    && !recyclerView.canScrollVertically(1)) {
                // The size checks matter because both load-more methods read the last element,
                // which would throw on an empty list.
                if (favorTabSelected) {
                    if (subscribes.size() > 0) {
                        loadMoreSubscribes();
                    }
                } else {
                    if (cards.size() > 0) {
                        loadMoreCards();
                    }
                }
            }
        }
    };

    /**
     * Fetches the first page with cursor -1 and replaces cards with it, leaving the list empty
     * when the response has no cards; cardsLoaded records the outcome.
     */
    private void loadCards() {
        // Skipped entirely when getUserId() is -1.
        if (getUserId() != -1) {
            cardRepo.getCardsForUser(getUserId(), pageSize, -1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(cardList -> {
                        cards.clear();
                        if (cardList.getCards() != null) {
                            cards.addAll(cardList.getCards());
                        }
                        cardAdapter.loadComplete();
                        cardsLoaded = true;
                        refreshLayout.setRefreshing(false);
                    }, throwable -> {
                        cardsLoaded = false;
                        refreshLayout.setRefreshing(false);
                    });
        }
    }

    /**
     * Appends the next page of followed albums, using one less than the last loaded sid as cursor:
     * with a last sid of 57 the request starts at 56. Needs subscribes to be non-empty.
     */
    final void loadMoreSubscribes() {
        subscribeRepo.fetchAlbumSubscribes(getUserId(), subscribes.get(subscribes.size() - 1).getSchema().getSid() - 1, favorPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(infos -> {
                    if (infos.getEmbedded() != null) {
                        subscribes.addAll(infos.getEmbedded().getContent());
                        favorAdapter.notifyDataSetChanged();
                    }
                    refreshLayout.setRefreshing(false);
                }, throwable -> {
                    refreshLayout.setRefreshing(false);
                });
    }

    final void loadMoreCards() {
        // Unlike the album cursor, the last card's cid is passed unchanged: with a last cid of 120
        // the request passes 120. Also triggered by the detail fragment's load-more listener;
        // needs cards to be non-empty.
        cardRepo.getCardsForUser(getUserId(), pageSize, cards.get(cards.size() - 1).getCid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(cardList -> {
                    if (cardList.getCards() != null) {
                        cards.addAll(cardList.getCards());
                        cardAdapter.loadComplete();

                    }
                    refreshLayout.setRefreshing(false);
                }, throwable -> {
                    refreshLayout.setRefreshing(false);
                });
    }

    /**
     * Client, options and listener are created once. Later resumes reuse them, and onPause
     * unregisters the same listener instance and stops the client. The listener ignores every result.
     */
    private void startLocation() {
        if (locationClient == null) {
            locationClient = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
            option.setCoorType("bd0911");
            option.setScanSpan(1000);
            locationClient.setLocOption(option);
            locationListener = location -> {
            };
        }
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
    }

    /**
     * Reads the per-user setting bits and, when BitUtil.isGuideShown reports false, stores the
     * value from BitUtil.markGuideShown before opening GuideActivity with guide_flag 1 and no
     * transition animation. Runs on every resume.
     */
    private void checkGuide() {
        int guideState = AppPrefs.getUidSetting(this, getUserId());
        if (!BitUtil.isGuideShown(guideState)) {
            int target = BitUtil.markGuideShown(guideState);
            AppPrefs.setUidSetting(this, getUserId(), target);
            Intent intent = new Intent(this, GuideActivity.class);
            intent.putExtra("guide_flag", 1);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Fetches the first album page with cursor -1; the list is replaced only when the response
     * carries embedded content, yet favorLoaded becomes true either way.
     */
    final void loadSubscribes() {
        subscribeRepo.fetchAlbumSubscribes(getUserId(), -1, favorPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(infos -> {
                    if (infos.getEmbedded() != null) {
                        subscribes.clear();
                        subscribes.addAll(infos.getEmbedded().getContent());
                        favorAdapter.notifyDataSetChanged();
                    }
                    favorLoaded = true;
                    refreshLayout.setRefreshing(false);
                }, throwable -> {
                    refreshLayout.setRefreshing(false);
                    favorLoaded = false;
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts the stats session, reloads the profile counts and topic pages,
        // resumes dataManager, starts location and checks the guide; onPause undoes the session
        // and location parts.
        StatsReporter.startSession(this);
        loadProfile();
        dataManager.resume();
        startLocation();
        loadRecommendations();
        checkGuide();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsReporter.endSession(this);
        // locationClient is non-null here because startLocation in onResume created it before any
        // pause.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        dataManager.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataManager.release();
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
    }


    private void setupFloatingMenu() {
        mFloatingMenu.setOnMenuItemClickListener(new FloatingMenu.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View v, int clickedIndex) {
                switch (v.getId()) {
                    case R.id.btn_shot:
                        Intent intent = new Intent(MainContentActivity.this, CameraActivity.class);

                        startActivity(intent);

                        break;
                    case R.id.btn_feedback:
                        ToastUtils.show("功能暂未开通，敬请期待！");
                        break;
                    case R.id.btn_recomment:
                        startActivity(new Intent(MainContentActivity.this,
                                RecommentActivity.class));
                        break;
                }
            }
        });
    }

    private void registerEvents() {
        // Any AppEvent on the bus makes the system message icon visible; errors only print in
        // debug builds.
        RxBus.getInstance().toObservable(AppEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    mSysMsg.setVisibility(View.VISIBLE);
                }, throwable -> {
                    if (BuildConfig.DEBUG) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void loadProfile() {
        profileRepo.fetchProfileStatics(getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(statics -> {
                    showStatics(statics);
                }, throwable -> {
                    if (BuildConfig.DEBUG) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void loadRecommendations() {
        recommendRepo.getTopicSection()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(topicSection -> {
                    updateTopicFragments(topicSection.getTopicSections());
                }, throwable -> {
                    if (BuildConfig.DEBUG) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 根据片区数据同步页面
     *
     * @param sections
     */
    private void updateTopicFragments(List<TopicSection.TopicSectionsEntity> sections) {

        // Pager count minus the two extra positions, that is fragments.size() before this update.
        int initWeightlessPageCount = pagerAdapter.getCount() - 2;
        this.topicSections.clear();
        if (sections != null && sections.size() > 0) {
            this.topicSections.addAll(sections);
        }

        //清除不存在的片区
        boolean needNotify = false;
        // Removes topic pages whose tsid no longer appears in the new sections; i-- makes the loop
        // revisit the index the next page slid into.
        for (int i = 0; i < fragments.size(); i++) {
            ContentFragmentHost fragment = fragments.get(i);
            if (fragment instanceof TopicFragment) {
                TopicFragment topicFragment = (TopicFragment) fragment;
                boolean exits = false;
                for (int j = 0; j < topicSections.size(); j++) {
                    if (topicFragment.getSection().getTsid() == topicSections.get(j).getTsid()) {
                        exits = true;
                    }
                }
                if (!exits) {
                    //去除不存在的片区
                    fragments.remove(topicFragment);
                    i--;
                    needNotify = true;
                }
            }
        }

        // New pages are collected apart, so the existence check below compares only against pages
        // already in fragments.
        List<ContentFragmentHost> newFragments = new ArrayList<>();
        //添加新的片区
        for (int i = 0; i < topicSections.size(); i++) {
            TopicSection.TopicSectionsEntity section = topicSections.get(i);
            boolean exists = false;
            for (int j = 0; j < fragments.size(); j++) {
                ContentFragmentHost fragment = fragments.get(j);
                if (fragment instanceof TopicFragment) {
                    if (((TopicFragment) fragment).getSection().getTsid() == section.getTsid()) {
                        exists = true;
                    }
                }
            }
            if (!exists) {
                TopicFragment topicFragment = new TopicFragment();
                topicFragment.attachTo(mRecyclerViewHolder);
                topicFragment.setSection(section);
                newFragments.add(topicFragment);
                needNotify = true;
            }
        }


        // Each new page goes just before the last entry, in section order: [user, daily, class
        // tag] with new sections A and B becomes [user, daily, A, B, class tag].
        for (int i = 0; i < newFragments.size(); i++) {
            fragments.add(fragments.size() - 1, newFragments.get(i));
        }

        if (needNotify) {
            for (int i = 0; i < fragments.size(); i++) {
                fragments.get(i).setMenuVisible(false);
            }
            int position = mPlayPager.getCurrentItem();
            pagerAdapter.notifyDataSetChanged();

            // When the page count shrank and the pager was not on position 0, 1 or the old last
            // real index, it moves to position 1.
            if (initWeightlessPageCount > pagerAdapter.getCount() - 2) {
                if (position != 0 && position != 1 && position != initWeightlessPageCount - 1) {
                    mPlayPager.setCurrentItem(1);
                }
            }
        }
        // Keeps currentPage inside the list after removals: with currentPage 4 and three pages
        // left it becomes 2.
        if (currentPage >= fragments.size()) {
            currentPage = fragments.size() - 1;
        }
        // Jumps without animation to the pager position of currentPage and redraws the indicator
        // for the new page count.
        mPlayPager.setCurrentItem(pagerAdapter.toPagerPosition(currentPage), false);
        mIndicator.setPageCount(currentPage, fragments.size(), this);

    }

    private void showStatics(ProfileStatics statics) {
        this.mViewedCount.setText(formatCount(statics.getViewCount()));
        this.mFavorCount.setText(formatCount(statics.getFocusCount()));
        this.mCardCount.setText(formatCount(statics.getCardCount()));
    }

    private String formatCount(int rawCount) {
        // Counts above 1000 become thousands with one decimal, rounded half up: 1250 gives 1.25,
        // then 1.3, then "1.3k"; 2000 gives "2.0k", and 1000 itself goes through intToString.
        if (rawCount > 1000) {
            BigDecimal number = new BigDecimal((float) rawCount / 1000F);
            return number.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "k";
        } else {
            return AppUtils.intToString(rawCount);
        }

    }

    /**
     * Wraps fragments with two extra pager positions so swiping can loop: for three pages the
     * count is 5, positions 0 and 3 both show page 0, positions 1 and 4 both show page 1, and
     * position 2 shows page 2.
     */
    class PlayPagerAdapter extends SwitchFragmentAdapter {

        public PlayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            int realPosition = getRealPosition(position);
            return (Fragment) fragments.get(realPosition);
        }

        @Override
        public int getCount() {
            return fragments.size() + 2;
        }

        /**
         * Returns the page's current index in fragments, or POSITION_NONE once it was removed,
         * which makes notifyDataSetChanged drop that page from the pager.
         */
        @Override
        public int getItemPosition(Object object) {
            int index = POSITION_NONE;
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) == object) {
                    index = i;
                }
            }
            return index;
        }

        /**
         * Maps a pager position to an index in fragments by subtracting the page count from
         * positions at or beyond it; with three pages, 4 maps to 1.
         */
        public int getRealPosition(int position) {
            if (position >= fragments.size()) {
                return position - fragments.size();
            }
            return position;
        }

        /**
         * Remaps only 0 to fragments.size() and fragments.size() + 1 to 1, returning anything else
         * unchanged; with three pages, index 0 becomes pager position 3, which has neighbours on
         * both sides.
         */
        public int toPagerPosition(int position) {
            if (position == 0) {
                position = fragments.size();
            } else if (position == fragments.size() + 1) {
                position = 1;
            }
            return position;
        }

        @Override
        public int getPageType(int position) {
            return getRealPosition(position);
        }

        @Override
        public int getItemKind(int position) {
            return toPagerPosition(position);
        }
    }

    /**
     * The current page handles back first; otherwise a second press within 2000 ms of the last
     * counted one exits. Trace: the first press sets the count to 1 and shows the toast, a second
     * press within two seconds makes it 2 and exits, and a later one resets the count to 1 with a
     * new time.
     */
    @Override
    public void onBackPressed() {
        ContentFragmentHost fragment = fragments.get(currentPage);
        if (fragment.hasBackAction()) {
            fragment.handleBack();
        } else {
            backPressCount++;
            if (backPressCount >= 2 && System.currentTimeMillis() < lastBackTime + 2000) {
                super.onBackPressed();
            } else {
                backPressCount = 1;
                lastBackTime = System.currentTimeMillis();
                ToastUtils.show("再按一次退出程序");
            }
        }
    }

    private int backPressCount = 0;
    private long lastBackTime;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is idle: the pager has settled, so a changed real index is committed here rather
        // than during scrolling.
        if (state == 0) {
            int realPosition = pagerAdapter.getRealPosition(mPlayPager.getCurrentItem());
            int position = mPlayPager.getCurrentItem();
            if (realPosition != currentPage) {


                //切换currentPage页
                if (position == 0) {
                    // At position 0 the pager jumps without animation to its twin
                    // fragments.size(), which shows the same page; at the last position it jumps
                    // to 1 likewise.
                    mPlayPager.setCurrentItem(pagerAdapter.getCount() - 2, false);
                    fragments.get(realPosition).setMenuVisible(true);
                } else if (position == pagerAdapter.getCount() - 1) {
                    mPlayPager.setCurrentItem(1, false);
                    fragments.get(realPosition).setMenuVisible(true);
                } else {
                    // A normal swipe hides the old page's menu and shows the new page's menu after
                    // calling hideMenu on it.
                    fragments.get(currentPage).setMenuVisible(false);
                    fragments.get(realPosition).hideMenu();
                    fragments.get(realPosition).setMenuVisible(true);
                }


                currentPage = realPosition;
                mIndicator.setCurrentPage(realPosition);
            }
        }

    }

    private void initFragments() {
        // Fixed pages in this order; ClassTagFragment stays last because topic pages are inserted
        // before the last entry.
        UserContentFragment userFragment = new UserContentFragment();
        userFragment.attachTo(mRecyclerViewHolder);
        fragments.add(userFragment);

        DailySelectionFragment dailySelectionFragment = new DailySelectionFragment();
        dailySelectionFragment.attachTo(mRecyclerViewHolder);
        fragments.add(dailySelectionFragment);

        ClassTagFragment classTagFragment = new ClassTagFragment();
        classTagFragment.attachTo(mRecyclerViewHolder);
        fragments.add(classTagFragment);
    }

    public void showFloatingMenu() {
        mFloatingMenu.setVisibility(View.VISIBLE);
    }

    public void hideFloatingMenu() {
        mFloatingMenu.setVisibility(View.GONE);
    }

    /**
     * Pulling UserContentFragment's strip past its end moves on to the next page.
     */
    public void showRightPage() {
        // Smooth-scrolls one pager position forward; the wrap logic in onPageScrollStateChanged
        // runs once the pager settles.
        mPlayPager.setCurrentItem(mPlayPager.getCurrentItem() + 1, true);
    }

    private void loadCategories() {
        // Fetches version info; only responses with retcode 1 and a non-null version reach the
        // dialog check, and errors are dropped without a message.
        categoryRepo.getVersion().filter(version -> version.getRetcode() == 1 && version.getVersion() != null).map(Version::getVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(versionEntity -> {
                    if (needsUpdate(versionEntity)) {
                        showUpdateDialog(versionEntity);
                    }
                }, throwable -> {
                });
    }

    private void initPager() {
        // Starts at the pager position of page 0, which is fragments.size(); with the three
        // initial pages that is position 3.
        pagerAdapter = new PlayPagerAdapter(this.getSupportFragmentManager());
        mPlayPager.setAdapter(pagerAdapter);
        mPlayPager.setOnPageChangeListener(this);
        mPlayPager.setCurrentItem(pagerAdapter.toPagerPosition(0), false);
    }

    private void bindCountClicks() {
        mViewCountBlock.setOnClickListener(tabClickListener);
        mFavorCountBlock.setOnClickListener(tabClickListener);
        mCardCountBlock.setOnClickListener(tabClickListener);
    }

    /**
     * Needs both an available update per AppUtils and a new version string different from the one
     * stored as ignored; a null stored value counts as not ignored.
     */
    private boolean needsUpdate(Version.VersionEntity versionEntity) {//如果用户选择了忽略该版本就不进行更新弹窗了
        boolean needUpdate = false;
        if (AppUtils.isUpdateAvailable(getApplicationContext(), versionEntity)) {
            String ignoredVersion = AppPrefs.getVersionNumber(getApplicationContext());
            if (ignoredVersion != null &&
                    ignoredVersion.equals(versionEntity.getNewVersion())) {
                needUpdate = false;
            } else {
                needUpdate = true;
            }
        }
        return needUpdate;
    }


    private void showCardDetail(int startIndex, int tagCardImgbHeight, int tagCardImgWidth, int[] cardImgLocation) {
        detailShown = true;
        // The fragment and its listeners are created once; later opens only update the start index
        // and the tapped view's geometry.
        if (detailFragment == null) {
            detailFragment = new CommonCardsDetailFragment();
            detailFragment.setCards(cards);
            detailFragment.setRepository(cardRepo);
            detailFragment.setShowMenu(false);
            detailFragment.setLoadMoreEnabled(true);
            detailFragment.setOnExitListener(() -> {
                detailShown = false;
                showDetailPage();
            });
            detailFragment.setOnLoadMoreListener(() -> loadMoreCards());
            detailFragment.setOnCardChangedListener(() -> cardAdapter.notifyDataSetChanged());
        }
        detailFragment.setStartIndex(startIndex);
        // The view's height is passed as the Y offset and its width as the X offset, with its
        // screen location alongside.
        detailFragment.setOffsetY(tagCardImgbHeight);
        detailFragment.setOffsetX(tagCardImgWidth);
        detailFragment.setLocation(cardImgLocation);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, detailFragment)
                .commit();

    }

    private void showUpdateDialog(final Version.VersionEntity versionEntity) {
        // The positive button only closes the dialog, so a later check can show it again; the
        // negative one stores this version so needsUpdate skips it.
        new AlertDialog.Builder(this)
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("忽略此版本", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ignoreVersion(versionEntity);
                        dialog.dismiss();
                    }
                })
                .setTitle("发现新版本")
                .setMessage("应用已更新,请前往应用市场下载更新")
                .create()
                .show();
    }

    private void ignoreVersion(final Version.VersionEntity versionEntity) {
        AppPrefs.setVersionNumber(getApplicationContext(), versionEntity.getNewVersion());
    }
}
