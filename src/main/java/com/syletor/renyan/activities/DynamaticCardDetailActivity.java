/*
 * Shows a swipeable pager of cards opened from another screen, with an entry animation from the
 * tapped card's screen rect, an exit animation back onto it, guide overlays, and follow, share and
 * report actions. onCreate reads the cards and animation parameters from the intent, builds the
 * pager and starts the entry. onEntryFinished clears animationPending, and only after that does a
 * back press run the exit in onFinished. More cards are fetched by loadNextPage from one of four
 * sources, and each request is bound to the activity's destroy event. Guide progress is kept as
 * bit flags in a per-user setting read and written through AppPrefs, and the static cardListener
 * lets the launching screen supply card views and react to entry, focus and exit.
 */
package com.syletor.renyan.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.fragments.BaseCardItemFragment;
import com.syletor.renyan.fragments.CardItemFragment;
import com.syletor.renyan.fragments.RichCardItemFragment;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.listener.FinishListener;
import com.syletor.renyan.rylogic.repositories.AlbumRepository;
import com.syletor.renyan.rylogic.repositories.CardRepository;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.TagRepository;
import com.syletor.renyan.rylogic.repositories.entities.Cards.CardsEntity;
import com.syletor.renyan.rylogic.repositories.entities.ShareModel;
import com.syletor.renyan.service.PollService;
import com.syletor.renyan.util.AppPrefs;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.util.BitUtil;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;
import com.syletor.renyan.views.frameviewpager.FrameViewPager;
import com.syletor.renyan.views.widgets.LocationGuideView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamaticCardDetailActivity extends ShareActivity implements FinishListener {

    /**
     * Animation types read from the AnimType extra; ANIM_ZOOM is the default when the extra is
     * absent, and ANIM_NONE skips both animations and most pager listeners.
     */
    public static final int ANIM_ZOOM = 100;
    public static final int ANIM_FADE = 101;
    public static final int ANIM_NONE = 102;
    /**
     * Guide types passed to showGuidePopup and updateGuideFlags; the popup sets its banner and
     * text only for left, right and follow.
     */
    private static final int GUIDE_LEFT = 0;
    private static final int GUIDE_RIGHT = 1;
    private static final int GUIDE_DOWN = 2;
    private static final int GUIDE_FOLLOW = 3;
    private static final int GUIDE_LOCATION = 4;
    /**
     * Static so the launching screen can install it through setCardDetailListener before this
     * activity starts; onDestroy sets it back to null, and each use sits behind a null check.
     */
    static CardDetailListener cardListener;
    @Bind(R.id.iv_frame_anim)
    ImageView iv_frame_anim;
    @Bind(R.id.iv_frame_disused_anim)
    ImageView iv_frame_disused_anim;
    @Bind(R.id.floating_menu)
    FloatingMenu mFloatingMenu;
    @Bind(R.id.sys_info)
    ImageView mSysMsg;
    @Bind(R.id.message)
    ImageView mChatMsg;
    @Bind(R.id.trigger)
    ImageView mTrigger;
    @Bind(R.id.frame_view_pager)
    FrameViewPager mFrameViewPager;
    @Bind(R.id.rest_hint)
    ImageView mRestHint;
    @Bind(R.id.card_base_layout)
    FrameLayout mBaseLayout;
    @Bind(R.id.content_container)
    FrameLayout mContentContainer;
    CardPagerAdapter pagerAdapter;
    /**
     * Index of the page that share, follow and the exit animation act on.
     */
    int currentPosition;
    Fragment currentFragment;
    private DynamaticShareTarget shareTarget;
    /**
     * Screen rect of the tapped card, read from the intent; a width or height of -1 makes the zoom
     * entry skip its animation.
     */
    int animX;
    int animY;
    int animWidth;
    int animHeight;
    /**
     * Day index for selection mode; loadNextPage increments it before each fetch.
     */
    int currentDay;
    PopupWindow guidePopup;
    AnimationDrawable triggerAnimation;
    private boolean isSelectionMode = false;
    /**
     * Keyed by pager position. It is filled in getItem and instantiateItem and emptied in
     * destroyItem.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();
    private BroadcastReceiver pollReceiver;
    /**
     * Registered in onCreate for the update-success action and unregistered in onDestroy, so it
     * lives for the whole activity, unlike pollReceiver, which follows resume and pause.
     */
    private BroadcastReceiver updateReceiver = new DynamaticRefreshReceiver(this);
    private GifImageView loadingGif;
    /**
     * Pager data, replaced by the intent's list in readIntentExtras; that list is null when the
     * extra is absent.
     */
    List<CardsEntity> cards = new ArrayList<>();
    /**
     * -1 means no tag. A tag id selects tag paging in loadNextPage, switches the operation codes
     * in reportCardAction and makes onFinished ask the listener for a view with a null card.
     */
    private int tagId = -1;
    /**
     * Card ids collected by recordSubscribedIds and filtered out of later lists by
     * removeSubscribedCards.
     */
    private List<Integer> subscribedIds = new ArrayList<>();
    /**
     * UI components
     */
    private TextView descriptionView;
    private TextView confirmButton;
    private ImageView bannerView;
    /**
     * Meta data
     */
    boolean isRefreshing = false;
    /**
     * Data repositories
     */
    private CardRepository2 cardRepository = new CardRepository2();
    private AlbumRepository subscribeRepository = new AlbumRepository();
    private TagRepository feedbackRepository = new TagRepository();
    /**
     * While true, share, follow and report requests are refused with a toast.
     */
    boolean isBusy = false;
    /**
     * True from startEntryAnimation until onEntryFinished; while it is set, onFinished ignores
     * exit requests.
     */
    private boolean animationPending;
    int animType = ANIM_ZOOM;
    private CardRepository interactionRepository = new CardRepository();
    /**
     * -1 means no topic; otherwise loadNextPage pages by topic when neither selection mode nor a
     * tag applies.
     */
    private int topicId = -1;
    //组件监听
    private BaseCardItemFragment.CardItemListener itemListener = new DynamaticCardItemListener(this);
    private View.OnTouchListener touchListener = new TouchConsumer(this);
    private FrameViewPager.OnPageChangeListener pageSelectListener = new CardPageChangeListener2(this);
    private FrameViewPager.OnSwipeDirectionListener pageStateListener = new CardPageSelectedListener(this);
    private FrameViewPager.OnCardMoveListener pageScrollListener = new CardFrameAnimListener(this);

    public static void setCardDetailListener(CardDetailListener listener) {
        cardListener = listener;
    }

    /**
     * Unlike toggleFollowCard this only ever subscribes. When BitUtil reports the flag word
     * invalid, the word is first repaired, saved, and the follow guide is shown.
     */
    public void bindShareButtons() {
        int uidSetting = AppPrefs.getUidSetting(this, getUserId());
        if (!BitUtil.isFlagsValid(uidSetting)) {
            uidSetting = BitUtil.getValidFlags(uidSetting);
            AppPrefs.setUidSetting(this, getUserId(), uidSetting);
            showGuidePopup(GUIDE_FOLLOW);
        }
        int position = currentPosition;
        subscribeCard(position);
    }

    void shrinkAndFade(View floatingMenu) {
        floatingMenu.animate().scaleX(0.5f).scaleY(0.5f).alpha(0f).setDuration(400).start();
    }

    void fadeOutView(View hideBar) {
        hideBar.animate().alpha(0f).setDuration(400).start();
    }

    /**
     * The popup and its three views are created on the first call and reused; later calls only
     * change the banner and text, then show the popup centred on the floating menu's window.
     */
    final void showGuidePopup(int guideType) {
        if (guidePopup == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_guide, null);
            guidePopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
            confirmButton = (TextView) view.findViewById(R.id.confirm);
            descriptionView = (TextView) view.findViewById(R.id.description);
            bannerView = (ImageView) view.findViewById(R.id.banner);
            confirmButton.setOnClickListener(new DismissDialogClickListener(this));
            // Focusable and not closed by touches outside it, so the confirm button's listener is
            // the way out.
            guidePopup.setOutsideTouchable(false);
            guidePopup.setFocusable(true);
            guidePopup.setAnimationStyle(R.style.windowPopAnimation);
        }
        switch (guideType) {
            case GUIDE_LEFT:
                bannerView.setImageResource(R.drawable.guide_left);
                descriptionView.setText("你将这页内容被淘汰了");
                break;
            case GUIDE_RIGHT:
                bannerView.setImageResource(R.drawable.guide_right);
                descriptionView.setText("你将这页内容传播给了更多的人");
                break;
            case GUIDE_FOLLOW:
                bannerView.setImageResource(R.drawable.guide_follow);
                descriptionView.setText("您关注的言集更新将会在人言板块呈现");
                break;
        }
        guidePopup.showAtLocation(mFloatingMenu, Gravity.CENTER, 0, 0);
        guidePopup.update();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before readIntentExtras, and extras are read before setupPager and
        // startEntryAnimation, because both of those use the bound views and branch on animType.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle_card_detail);
        ButterKnife.bind(this);
        readIntentExtras();
        setupPager();
        startEntryAnimation();
        // With a single card there is nothing to swipe to, so the next page is fetched at once;
        // ANIM_NONE mode never fetches here.
        if (cards != null && cards.size() == 1) {
            if (animType != ANIM_NONE) {
                loadNextPage();
            }
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zixin.update_success");
        registerReceiver(updateReceiver, intentFilter);
    }

    /**
     * Missing extras default to ANIM_ZOOM, a rect of 0, -1 for tag, day and topic, and selection
     * mode off. A width of 0 still takes the animated zoom path, because only -1 skips it.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        animType = intent.getIntExtra("AnimType", ANIM_ZOOM);
        animWidth = intent.getIntExtra("width", 0);
        animHeight = intent.getIntExtra("height", 0);
        animY = intent.getIntExtra("y", 0);
        animX = intent.getIntExtra("x", 0);
        tagId = intent.getIntExtra("tid", -1);
        // Unchecked cast of the serialized list; the result is null when the extra is missing.
        cards = (List<CardsEntity>) intent.getSerializableExtra("cards");
        currentDay = intent.getIntExtra("day", -1);
        isSelectionMode = intent.getBooleanExtra("isSelection", false);
        topicId = intent.getIntExtra("topicId", -1);
    }

    /**
     * Runs at the start of the exit. It removes the guide gif, and if flag 32768 is set
     * (showContentGuide sets it when it shows the down-slide gif), it adds 2048 so that gif is not
     * offered again.
     */
    private void clearGuideGif() {
        if (loadingGif != null) {
            mBaseLayout.removeView(loadingGif);
        }
        int uidSetting = AppPrefs.getUidSetting(this, getUserId());
        if (BitUtil.hasFlag(uidSetting, 32768)) {
            uidSetting = BitUtil.addFlag(2048, uidSetting);
            AppPrefs.setUidSetting(this, getUserId(), uidSetting);
        }
    }

    /**
     * Only the right and left types change bits, but every call writes the value back. Example for
     * right on a value without 1024 or 4096: both bits are added and the popup is shown, so a
     * second right swipe adds nothing and shows no popup. For left, 512 is added only once 1024 is
     * present, so left progress counts only after a right swipe.
     */
    final void updateGuideFlags(int guideType) {
        int uidSetting = AppPrefs.getUidSetting(this, getUserId());
        if (guideType == GUIDE_RIGHT) {
            if (!BitUtil.hasFlag(uidSetting, 1024)) {
                uidSetting = BitUtil.addFlag(1024, uidSetting);
            }
            if (!BitUtil.hasFlag(uidSetting, 4096)) {
                showGuidePopup(guideType);
                uidSetting = BitUtil.addFlag(4096, uidSetting);
            }
        } else if (guideType == GUIDE_LEFT) {
            if (BitUtil.hasFlag(uidSetting, 1024) && !BitUtil.hasFlag(uidSetting, 512)) {
                uidSetting = BitUtil.addFlag(512, uidSetting);
            }
            if (!BitUtil.hasFlag(uidSetting, 8192)) {
                showGuidePopup(guideType);
                uidSetting = BitUtil.addFlag(8192, uidSetting);
            }
        }
        AppPrefs.setUidSetting(this, getUserId(), uidSetting);
    }

    /**
     * Each call shows at most one guide, picked in order. The right-slide gif shows until bit 1024
     * is set and the left-slide gif until 512. The down-slide gif shows once, because 32768 is
     * saved before it appears. After that the gif is removed, and a location overlay is added on
     * each call while 16384 is absent.
     */
    final void showContentGuide() {
        int uidSetting = AppPrefs.getUidSetting(this, getUserId());
        if (!BitUtil.hasFlag(uidSetting, 1024)) {
            showGuideGif(R.drawable.guide_content_right_slide);
        } else if (!BitUtil.hasFlag(uidSetting, 512)) {
            showGuideGif(R.drawable.guide_content_left_slide);
        } else if (!BitUtil.hasFlag(uidSetting, 2048) && !BitUtil
                .hasFlag(uidSetting, 32768)) {
            uidSetting = BitUtil.addFlag(32768, uidSetting);
            AppPrefs.setUidSetting(this, getUserId(), uidSetting);
            showGuideGif(R.drawable.guide_content_down_slide);
        } else {
            if (loadingGif != null) {
                mBaseLayout.removeView(loadingGif);
            }
            if (!BitUtil.hasFlag(uidSetting, 16384)) {
                LocationGuideView overlayView = new LocationGuideView(this);
                ((ViewGroup) getWindow().getDecorView().getRootView()).addView(overlayView);
                overlayView.setOnClickListener(new GuideClickListener(this, overlayView));
            }
        }
    }

    /**
     * The gif view is created full size with 50 dp padding and added to mBaseLayout on first use;
     * later calls only swap its image resource.
     */
    private void showGuideGif(int content) {
        if (loadingGif == null) {
            loadingGif = new GifImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            loadingGif.setLayoutParams(params);
            int padding = AppUtils.dpToPx(this, 50);
            loadingGif.setPadding(padding, padding, padding, padding);
            mBaseLayout.addView(loadingGif);
        }
        loadingGif.setImageResource(content);
    }

    /**
     * The swipe listener is always attached; page selection, card movement and floating menu
     * clicks are wired only when the animation type is not ANIM_NONE.
     */
    private void setupPager() {
        pagerAdapter = new CardPagerAdapter(getSupportFragmentManager());
        mFrameViewPager.setAdapter(pagerAdapter);
        mFrameViewPager.addSwipeListener(pageStateListener);
        if (animType != ANIM_NONE) {
            mFrameViewPager.addOnPageChangeListener(pageSelectListener);
            mFrameViewPager.addCardMoveListener(pageScrollListener);
            mFloatingMenu.setOnMenuItemClickListener(new FloatingMenuItemListener(this));
        }
    }

    @Override
    public void onResult(int result, HashMap<String, Object> map) {
        super.onResult(result, map);
        int cid = cards.get(mFrameViewPager.getCurrentItem()).getCid();
        interactionRepository.getCardDetail(getUserId(), cid, 2, result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DynamaticResponseHandler(this), new DynamaticErrorIgnoreHandler(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        registerPollReceiver();
        localBroadcastManager.sendBroadcast(new Intent("ACTIVITY_RESUME"));
        StatsReporter.startPage("CardDetailFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        localBroadcastManager.unregisterReceiver(pollReceiver);
        StatsReporter.endPage("CardDetailFragment");
    }

    private void registerPollReceiver() {
        // The system-message icon's selected state mirrors PollService.hasNewMsg at resume time;
        // the null checks cover views that are not bound.
        if (mTrigger != null && mSysMsg != null) {
            if (PollService.hasNewMsg) {
                mSysMsg.setSelected(true);
            } else {
                mSysMsg.setSelected(false);
            }
        }
        IntentFilter pollFilter = new IntentFilter();
        pollFilter.addAction("POLL_NEW_MSG_OTHER");
        pollFilter.addAction("HX_ACTION_NEW_MSG");
        pollReceiver = new DynamaticPollMessageReceiver(this);
        localBroadcastManager.registerReceiver(pollReceiver, pollFilter);
    }

    /**
     * Prepare the layout for the entry animation of the chosen type
     */
    private void startEntryAnimation() {
        // The touch consumer stays on the base layout until onEntryFinished removes it, and
        // animationPending blocks onFinished until then. ANIM_NONE ends the entry at once, with a
        // transparent background and the menu and rest hint hidden.
        mBaseLayout.setOnTouchListener(touchListener);
        animationPending = true;
        switch (animType) {
            case ANIM_FADE:
                animateFadeIn();
                break;
            case ANIM_ZOOM:
                animateZoomIn();
                break;
            case ANIM_NONE:
                mFloatingMenu.setVisibility(View.GONE);
                mRestHint.setVisibility(View.GONE);
                mBaseLayout.setBackgroundColor(Color.TRANSPARENT);
                onEntryFinished();
                break;
        }
    }

    private void animateZoomIn() {
        // Only a -1 width or height skips the animation; otherwise the listener runs before the
        // next draw, once the layout has its size.
        if (animWidth != -1 && animHeight != -1) {
            mBaseLayout.getViewTreeObserver().addOnPreDrawListener(new DynamaticEnterAnimationListener(this));
        } else {
            onEntryFinished();
        }
    }

    private void animateFadeIn() {
        mBaseLayout.getViewTreeObserver().addOnPreDrawListener(new DynamaticSlideInListener(this));
    }

    /**
     * Called when the entry ends or is skipped. The listener hears first that the entry completed,
     * then which card is focused, which here is always index 0.
     */
    final void onEntryFinished() {
        animationPending = false;
        showContentGuide();
        if (cardListener != null) {
            cardListener.onEnterComplete();
        }
        mFloatingMenu.setVisibility(View.VISIBLE);
        mBaseLayout.setOnTouchListener(null);
        if (cards.size() > 0) {
            if (cardListener != null) {
                cardListener.onCardFocused(cards.get(0));
            }
        }
    }

    @Override
    public void onFinished() {
        // Does nothing for ANIM_NONE or while the entry is running, which also makes back presses
        // no-ops in those states.
        if (animType == ANIM_NONE || animationPending) {
            return;
        }
        clearGuideGif();
        // With a tag the listener is asked for a view with a null card; without one, the focused
        // card's view is requested so the exit can shrink onto it.
        CardsEntity card = tagId == -1 && cards.size() > 0 ? cards.get(currentPosition) : null;
        View animView = null;
        if (cardListener != null) {
            animView = cardListener.getCardView(card);
        }
        if (animView != null) {
            int cardWidth = animView.getWidth();
            int cardHeight = animView.getHeight();
            //draw the item into the bitmap
            Bitmap viewBitmap = Bitmap.createBitmap(cardWidth, cardHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(viewBitmap);
            animView.draw(canvas);
            // The snapshot becomes the base layout's background, so the shrinking layout shows the
            // card's face while the content fades out within 100 ms.
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), viewBitmap);
            mBaseLayout.setBackground(bitmapDrawable);
            int width = mBaseLayout.getWidth();
            int height = mBaseLayout.getHeight();
            int[] location = new int[2];
            mBaseLayout.getLocationOnScreen(location);
            int[] cardLocation = {0, 0};
            animView.getLocationOnScreen(cardLocation);
            // The offsets move the layout's centre onto the card's centre, since scaling pivots on
            // the view centre by default. Example: a layout of 1080x1920 at (0,0) and a card of
            // 540x960 at (100,200) give xOffset = -100 + 270 = 170, yOffset = -200 + 480 = 280 and
            // a scale of 0.5, so the centre moves from (540,960) to (370,680), which is the card's
            // centre.
            int xOffset = location[0] - cardLocation[0];
            xOffset += (width - cardWidth) / 2;
            int yOffset = location[1] - cardLocation[1];
            yOffset += (height - cardHeight) / 2;
            float targetScaleX = (float) cardWidth / width;
            float targetScaleY = (float) cardHeight / height;
            cardListener.onExitAnimationStart();
            mFloatingMenu.setVisibility(View.GONE);
            // The touch consumer is put back on the base layout for the 200 ms exit animation.
            mBaseLayout.setOnTouchListener(touchListener);
            mBaseLayout.animate()
                    .scaleX(targetScaleX)
                    .scaleY(targetScaleY)
                    .translationX(-xOffset)
                    .translationY(-yOffset)
                    .setListener(new DynamaticExitAnimationEndListener(this))
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(200).start();
            mContentContainer.animate().alpha(0f).setInterpolator(new AccelerateInterpolator()).setDuration(100)
                    .start();
        } else {
            // Without a card view there is no shrink: the listener gets the animation type, and
            // the activity closes with no window transition.
            if (cardListener != null) {
                cardListener.onExitAnimType(animType);
            }
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds the views, drops the static listener and the card list, dismisses a guide popup
        // that is still showing, and unregisters the receiver added in onCreate.
        super.onDestroy();
        ButterKnife.unbind(this);
        cardListener = null;
        cards.clear();
        itemListener = null;
        System.gc();
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
        }
        unregisterReceiver(updateReceiver);
    }

    @Override
    public void release() {
        // After the base release, the current page is told it is hidden when it is a
        // CardItemFragment.
        super.release();
        if (currentFragment != null && currentFragment instanceof CardItemFragment) {
            ((CardItemFragment) currentFragment).onPageHidden();
        }
    }

    @Override
    public void onBackPressed() {
        onFinished();
    }

    /**
     * Show popup to share the current card
     */
    public void shareCurrentCard() {
        // Refused with a toast while busy or when there are no cards.
        if (isBusy || cards.size() <= 0) {
            ToastUtils.showShortToast("当前并无浏览页面");
            return;
        }
        // With no page recorded for this position nothing is shared.
        currentFragment = fragments.get(currentPosition);
        // A plain card shares a snapshot of mBaseLayout; a rich card shares its cover, or a
        // default image plus its share url when it has no cover.
        if (currentFragment != null && currentFragment instanceof CardItemFragment) {
            ((CardItemFragment) currentFragment).onPageSelected();
            ShareModel shareModel = new ShareModel.Builder().title("人言").text("分享来自#人言app#").view
                    (mBaseLayout).build();
            super.showShareDialog(shareModel);
        } else if (currentFragment instanceof RichCardItemFragment) {
            if (((RichCardItemFragment) currentFragment).getCoverUrl() == null) {
                String defaultCover = "http://images.example/58.png";
                ShareModel shareModel = new ShareModel.Builder().title("人言").text("分享来自#人言app#").imageUrl
                        (defaultCover).url(((RichCardItemFragment) currentFragment).getShareUrl()).build();
                super.showShareDialog(shareModel);
            } else {
                String url = ((RichCardItemFragment) currentFragment).getCoverUrl();
                // The target is held in a field because Picasso keeps only a weak reference to
                // targets, so an unheld target could be collected before the image arrives.
                shareTarget = new DynamaticShareTarget(this);
                PicassoImageLoader.getPicasso(this).load(url).into(shareTarget);
            }
        }
    }

    /**
     * Picks the source by precedence: selection mode, then tag, then topic, then the default feed.
     * In selection mode the day advances before the request, so day 3 fetches day 4.
     */
    final void loadNextPage() {
        if (isSelectionMode) {
            currentDay++;
            loadDayCards(currentDay);
        } else if (tagId != -1) {
            loadTagCards();
        } else if (topicId != -1) {
            loadTopicCards();
        } else {
            loadDefaultCards();
        }
    }

    private void loadTagCards() {
        SparseArray<Integer> params = new SparseArray<>();
        params.put(tagId, 10);
        feedbackRepository.getTidCards(getUserId(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DynamaticTidCardsHandler(this));
    }

    private void loadTopicCards() {
        buildTopicCardsObservable().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new DynamaticCardsListHandler(this), new
                DynamaticCardsErrorHandler(this));
    }

    private Observable<List<CardsEntity>> buildTopicCardsObservable() {
        // The last loaded card's cid is passed as the range start, or 0 with no cards. For cards
        // with cids 12, 15 and 20, the call gets 20 and 10.
        int maxCid = cards.size() > 0 ? cards.get(cards.size() - 1).getCid() : 0;
        int lastCid = maxCid;
        return cardRepository.getCardsByRange(topicId, lastCid, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .switchMap(new DynamaticCardsListMapper(this))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Appends every cid, duplicates included; a null or empty list is ignored.
     */
    void recordSubscribedIds(List<CardsEntity> recommend) {
        if (recommend != null && recommend.size() > 0) {
            for (int i = 0; i < recommend.size(); i++) {
                subscribedIds.add(recommend.get(i).getCid());
            }
        }
    }

    /**
     * Removes in place each card whose cid was recorded; the cost is the number of cards times the
     * number of recorded ids.
     */
    void removeSubscribedCards(List<CardsEntity> recommend) {
        if (recommend != null && recommend.size() > 0 && subscribedIds != null && subscribedIds.size() > 0) {
            for (int i = 0; i < recommend.size(); i++) {
                CardsEntity card = recommend.get(i);
                boolean shouldRemove = false;
                for (int j = 0; j < subscribedIds.size(); j++) {
                    if (card.getCid() == subscribedIds.get(j)) {
                        shouldRemove = true;
                        break;
                    }
                }
                // Example: for [a,b,c] with b recorded, b is removed at i=1 and c moves to index
                // 1; i drops to 0, and the loop's increment checks index 1 again.
                if (shouldRemove) {
                    recommend.remove(card);
                    // the next card has moved into this index
                    i--;
                }
            }
        }
    }

    private void loadDefaultCards() {
        cardRepository.getUserCards(10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DynamaticCardsResultHandler(this), new DynamaticCardsFailureHandler(this));
    }

    private void loadDayCards(int day) {
        cardRepository.getCardDetail(day)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DynamaticCardsRefreshHandler(this), new DynamaticCardsRefreshErrorHandler(this));
    }

    void reportCardAction(CardsEntity card, boolean like) {
        // A like flag of true gives 3 with a tag and 1 without; false gives 4 and 2.
        int operation = tagId != -1 ? (like ? 3 : 4) : (like ? 1 : 2);
        cardRepository.updateCard(getUserId(), card.getAlbumMainTag(), card.getCid(), 1, operation, card.getLevel());
    }

    /**
     * Applies the same flag repair and follow guide as bindShareButtons, then toggles. Returns
     * true only when a not-yet-followed card is sent to subscribe, and false for an unsubscribe or
     * a refused request.
     */
    public boolean toggleFollowCard() {
        int uidSetting = AppPrefs.getUidSetting(this, getUserId());
        if (!BitUtil.isFlagsValid(uidSetting)) {
            uidSetting = BitUtil.getValidFlags(uidSetting);
            AppPrefs.setUidSetting(this, getUserId(), uidSetting);
            showGuidePopup(GUIDE_FOLLOW);
        }
        return toggleSubscribe(currentPosition);
    }

    final boolean toggleSubscribe(int position) {
        boolean subscribed = false;
        // An isSubscribe of 1 means followed, and any other value leads to a subscribe; the stats
        // event is logged for both directions.
        if (!isBusy && position < cards.size()) {
            CardsEntity card = cards.get(position);
            if (card.getIsSubscribe() == 1) {
                unsubscribeAlbum(card);
            } else {
                subscribeAlbum(card);
                subscribed = true;
            }
            StatsReporter.logContentViewSubscribe(this);
        } else {
            ToastUtils.showShortToast("当前并无浏览页面");
        }
        return subscribed;
    }

    /**
     * Never unsubscribes; an already-followed card only gets a toast.
     */
    private void subscribeCard(int position) {
        if (!isBusy && position < cards.size()) {
            CardsEntity card = cards.get(position);
            if (card.getIsSubscribe() == 1) {
                ToastUtils.showShortToast("你已经关注过该言集");
            } else {
                subscribeAlbum(card);
            }
            StatsReporter.logContentViewSubscribe(this);
        } else {
            ToastUtils.showShortToast("当前并无浏览页面");
        }
    }

    private void subscribeAlbum(CardsEntity card) {
        // Cards without an album name are skipped without a request or a message.
        if (card == null || card.getAlbumName() == null) {
            return;
        }
        String cover = card.getAlbumCover();
        // When AppUtils.isHttpUri accepts the parsed cover, it is replaced by
        // AppUtils.bucketKeyFromUrl's result; other covers are sent unchanged.
        if (cover != null && AppUtils.isHttpUri(Uri.parse(cover))) {
            cover = AppUtils.bucketKeyFromUrl(cover);
        }
        subscribeRepository.createAlbum(card.getUid(), getUserId(), card.getAid(), 2,
                getUserName(), getUserAvatar(), card.getAlbumName(), cover)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DynamaticFollowResultHandler(this), new DynamaticFollowErrorHandler(this));
    }

    private void unsubscribeAlbum(CardsEntity card) {
        subscribeRepository.removeAlbum(getUserId(), card.getAid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CancelFollowCallback(this), new DetailErrorCallback(this));
    }

    /**
     * The fragment is used only when the current page is a known CardItemFragment. The flag is set
     * on both card objects, then the pager and the fragment are refreshed.
     */
    void setCardSubscribed(int subscribed, CardsEntity card) {
        int currentItem = mFrameViewPager.getCurrentItem();
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) mFrameViewPager.getAdapter();
        CardItemFragment cardItemFragment = fragments.get(currentItem) instanceof CardItemFragment
                ? (CardItemFragment) fragments.get(currentItem) : null;
        // The flag is also set on the fragment's own card, so its view stays in step even if it
        // holds a different object from the one passed in.
        card.setIsSubscribe(subscribed);
        if (cardItemFragment != null) {
            CardsEntity currentCard = cardItemFragment.getCard();
            currentCard.setIsSubscribe(subscribed);
        }
        pagerAdapter.notifyDataSetChanged();
        if (cardItemFragment != null) {
            cardItemFragment.refreshData();
        }
        Log.i("isSubscribe", subscribed + "");
    }

    /**
     * Sends unlikeCard for the card at the given position; an out-of-range position or a busy
     * state gives a toast instead.
     */
    final void reportCard(int cardPosition) {
        if (!isBusy && cardPosition < cards.size()) {
            CardsEntity card = cards.get(cardPosition);
            cardRepository.unlikeCard(getUserId(), card.getCid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new CollectResultCallback(this), new DetailLoadErrorCallback(this));
        } else {
            ToastUtils.showShortToast("当前并无浏览页面");
        }
    }

    /**
     * Callbacks to the launching screen: the exit type and exit start, the card view to shrink
     * onto, entry completion, card focus changes and list updates.
     */
    public interface CardDetailListener {

        void onExitAnimType(int type);

        View getCardView(CardsEntity card);

        void onExitAnimationStart();

        void onEnterComplete();

        void onCardFocused(CardsEntity card);

        void onCardDeselected(CardsEntity card);

        void updateCards(List<CardsEntity> list, int index);
    }

    /**
     * Builds one fragment per card and records each live page in fragments, so share, subscribe
     * and release can reach the current page.
     */
    class CardPagerAdapter extends FragmentStatePagerAdapter {

        public CardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            CardsEntity card = cards.get(position);
            BaseCardItemFragment fragment;
            // A rich fragment is used only for new-type cards with non-empty contents. Only the
            // plain CardItemFragment gets the item listener and is marked liked, and only in
            // ANIM_NONE mode.
            if (card.getIsNewType() == 1 && card.getCardContents() != null && card.getCardContents().size() > 0) {
                fragment = new RichCardItemFragment();
                fragment.setRepository(cardRepository);
            } else {
                fragment = new CardItemFragment();
                fragment.setRepository(cardRepository);
                fragment.setListener(itemListener);
                fragment.setLiked(animType == ANIM_NONE);
            }
            fragment.setOwnerUid(card.getUid());
            fragment.setCard(cards.get(position));
            fragment.setFavorite(true);
            fragment.setShowComment(false);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class can return a fragment restored from saved state without calling
            // getItem, so the card and flags are set again here and the page is recorded.
            BaseCardItemFragment fragment = (BaseCardItemFragment) super.instantiateItem(container, position);
            fragment.setCard(cards.get(position));
            fragment.setFavorite(true);
            fragment.setShowComment(false);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Keeps fragments limited to the pages the adapter still holds.
            fragments.remove(position);
        }

        @Override
        public int getCount() {
            // Returns 0 when the intent carried no card list.
            return cards != null ? cards.size() : 0;
        }
    }
}
