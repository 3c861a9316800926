/*
 * Shows the cards passed in the launching Intent as a swipeable pager of fragments. It zooms or
 * fades in on entry and, on exit, shrinks a snapshot back onto the caller's card view. onCreate
 * reads the extras, builds the pager and prepares the enter animation, and the helper listener
 * objects, each built with this activity, call back into its package-private methods. Shared state
 * (cards, currentIndex, currentFragment, busy, animReady) links those callbacks to the share,
 * subscribe, unlike and exit paths. New-user guide progress is kept as bit flags in a per-user
 * setting that is read and written again on each guide step. The exit animation needs
 * setCardCallback to have been called before launch; without it, onFinished just finishes.
 */
package com.syletor.renyan.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.ShareModel;
import com.syletor.renyan.service.PollService;
import com.syletor.renyan.util.AppPrefs;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.util.BitUtil;

import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;
import com.syletor.renyan.views.frameviewpager.FrameViewPager;
import com.syletor.renyan.views.widgets.LocationGuideView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CardDetailActivity extends ShareActivity implements FinishListener {

    /**
     * Read from the "AnimType" extra. Any value other than these two skips the enter animation.
     */
    public static final int ANIM_TYPE_ZOOM = 0x0000_0064;
    public static final int ANIM_TYPE_FADE = 0x0000_0065;

    /**
     * showPopupGuide has cases for GUIDE_DISCARD, GUIDE_SPREAD and GUIDE_FOLLOW, and
     * markGuideShown acts only on the first two.
     */
    private final static int GUIDE_DISCARD = 0x0000_0000;
    private final static int GUIDE_SPREAD = 0x0000_0001;
    private final static int GUIDE_LEFT_SLIDE = 0x0000_0002;
    private final static int GUIDE_FOLLOW = 0x0000_0003;
    private final static int GUIDE_RIGHT_SLIDE = 0x0000_0004;
    @Bind(R.id.iv_frame_anim)
    ImageView iv_frame_anim;
    @Bind(R.id.iv_frame_disused_anim)
    ImageView iv_frame_disused_anim;
    @Bind(R.id.floating_menu)
    FloatingMenu mFloatingMenu;
    @Bind(R.id.trigger)
    ImageView mTrigger;
    @Bind(R.id.sys_info)
    ImageView mSysMsg;
    @Bind(R.id.message)
    ImageView mChatMsg;

    @Bind(R.id.frame_view_pager)
    FrameViewPager mFrameViewPager;
    @Bind(R.id.card_base_layout)
    FrameLayout mBaseLayout;

    @Bind(R.id.content_container)
    FrameLayout mContentContainer;

    PopupWindow guidePopup;
    /**
     * While true, onFinished returns at once, so back presses do nothing. setupTouchAndAnimation
     * sets it, and clears it again when no enter animation is prepared.
     */
    boolean animReady;
    /**
     * The caller's card bounds come from Intent extras, which default to 0. prepareZoomIn treats
     * -1 as no bounds.
     */
    int viewWidth;

    AnimationDrawable frameAnim;
    int viewHeight;
    int viewY;
    int viewX;
    /**
     * Static, so it can be set before the activity exists. Every instance shares it, and onDestroy
     * clears it.
     */
    static CardCallback sharedCallback;
    List<Cards.CardsEntity> cards;
    private GifImageView guideGif;
    private CardPagerAdapter pagerAdapter;
    private TextView confirmButton;
    private ImageView guideBanner;
    private TextView guideDescription;
    private BroadcastReceiver pollReceiver;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens for the activity's whole
     * lifetime.
     */
    private BroadcastReceiver updateReceiver = new CardDetailReceiver(this);
    private int animType = ANIM_TYPE_ZOOM;
    /**
     * Index into cards of the page that share, subscribe, report and exit act on. The methods here
     * read it but do not assign it.
     */
    int currentIndex;
    Fragment currentFragment;
    private CardRepository2 cardRepository = new CardRepository2();
    private AlbumRepository subscribeRepository = new AlbumRepository();
    /**
     * When true, the share, subscribe and unlike entry points show a toast instead of acting.
     */
    boolean busy = false;
    private CardRepository shareRepository = new CardRepository();
    /**
     * Maps a pager position to its live fragment. getItem and instantiateItem fill it, and
     * destroyItem removes entries.
     */
    private SparseArray<Fragment> fragmentCache = new SparseArray<>();
    private CardDetailShareCallback shareTarget;
    /**
     * Each helper listener is built with this activity so it can reach the package-private state
     * and methods.
     */
    private BaseCardItemFragment.CardItemListener itemListener = new CardDetailCardListener(this);
    private View.OnTouchListener touchListener = new CardDetailTouchBlocker(this);
    private FrameViewPager.OnPageChangeListener pageChangedListener = new CardDetailPagerListener(this);
    private FrameViewPager.OnCardMoveListener pageScrolledListener = new CardDetailFrameScrollListener(this);
    private FrameViewPager.OnSwipeDirectionListener pageSelectedListener = new CardDetailPageChangeListener(this);

    /**
     * Call before starting the activity; onFinished needs it to find the card view for the exit
     * animation.
     */
    public static void setCardCallback(CardCallback callback) {
        sharedCallback = callback;
    }

    /**
     * Both helpers run a 400 ms animation and leave the view in place, only invisible.
     */
    void shrinkAndFade(View view) {
        view.animate().scaleX(0.5f).scaleY(0.5f).alpha(0.0f).setDuration(400).start();
    }

    void fadeOut(View view) {
        view.animate().alpha(0.0f).setDuration(400).start();
    }

    /**
     * Order matters: the views must be bound before the pager is set up, and readIntentExtras must
     * run before setupViewPager (getCount reads cards) and before setupTouchAndAnimation (which
     * reads animType and the bounds).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        ButterKnife.bind(this);
        readIntentExtras();
        setupViewPager();
        setupTouchAndAnimation();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zixin.update_success");
        this.registerReceiver(updateReceiver, filter);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        ButterKnife.unbind(this);
        // Clearing the static callback keeps the caller's views from being held after this
        // activity is gone.
        sharedCallback=null;
        System.gc();
        this.unregisterReceiver(updateReceiver);
    }

    /**
     * Lets the visible card fragment know it is leaving the screen, after the base class releases
     * its own state.
     */
    @Override
    public void release() {
        super.release();
        if (currentFragment != null && currentFragment instanceof BaseCardItemFragment) {
            BaseCardItemFragment cardFragment = (BaseCardItemFragment) currentFragment;
            cardFragment.onPageHidden();
        }
    }

    /**
     * On the first call for a user whose guide setting BitUtil.isValid rejects, the setting is
     * normalized and saved and the follow popup is shown. The current card is then subscribed in
     * every case.
     */
    public void bindShareButtons() {

        int guideStatus = AppPrefs.getUidSetting(this, getUserId());

        if (!BitUtil.isValid(guideStatus)) {
            guideStatus = BitUtil.normalize(guideStatus);
            AppPrefs.setUidSetting(this, getUserId(), guideStatus);
            showPopupGuide(GUIDE_FOLLOW);
        }

        subscribeCurrentCard(currentIndex);
    }

    /**
     * Removes the content guide GIF from the layout but keeps the reference. Once showNextGuide
     * has recorded flag 32768, flag 2048 is written too.
     */
    private void clearGuideOverlay() {
        if (guideGif != null) {
            mBaseLayout.removeView(guideGif);
        }

        // guide progress is kept as bit flags in the per-user setting
        int uidSetting = AppPrefs.getUidSetting(this, getUserId());
        if (BitUtil.hasFlag(uidSetting, 32768)) {
            uidSetting = BitUtil.withFlag(2048, uidSetting);
            AppPrefs.setUidSetting(this, getUserId(), uidSetting);
        }
    }

    /**
     * For GUIDE_SPREAD it records flag 1024 and shows the popup only while 4096 is unset. For
     * GUIDE_DISCARD it records 512 only after 1024 and shows the popup only while 8192 is unset.
     * The setting is written back even when nothing changed.
     */
    final void markGuideShown(int guideType) {
        int uidSetting = AppPrefs.getUidSetting(this, getUserId());
        if (guideType == GUIDE_SPREAD) {
            if (!BitUtil.hasFlag(uidSetting, 1024)) {
                uidSetting = BitUtil.withFlag(1024, uidSetting);
            }
            if (!BitUtil.hasFlag(uidSetting, 4096)) {
                showPopupGuide(guideType);
                uidSetting = BitUtil.withFlag(4096, uidSetting);
            }

        } else if (guideType == GUIDE_DISCARD) {
            if (BitUtil.hasFlag(uidSetting, 1024) &&
                !BitUtil.hasFlag(uidSetting, 512)) {
                uidSetting = BitUtil.withFlag(512, uidSetting);
            }

            if (!BitUtil.hasFlag(uidSetting, 8192)) {
                showPopupGuide(guideType);
                uidSetting = BitUtil.withFlag(8192, uidSetting);
            }

        }

        AppPrefs.setUidSetting(this, getUserId(), uidSetting);
    }

    /**
     * Walks the guide steps in order (right slide until 1024, left slide until 512, then down
     * slide once) and records 32768 when the down slide is shown. After that it removes the GIF
     * and offers the location guide while 16384 is unset.
     */
    final void showNextGuide() {
        int guideStatus = AppPrefs.getUidSetting(this, getUserId());
        if (!BitUtil.hasFlag(guideStatus, 1024)) {
            showContentGuide(R.drawable.guide_content_right_slide);
        } else if (!BitUtil.hasFlag(guideStatus, 512)) {
            showContentGuide(R.drawable.guide_content_left_slide);
        } else if (!BitUtil.hasFlag(guideStatus, 2048) &&
                   !BitUtil.hasFlag(guideStatus, 32768)) {
            guideStatus = BitUtil.withFlag(32768, guideStatus);
            AppPrefs.setUidSetting(this, getUserId(), guideStatus);
            showContentGuide(R.drawable.guide_content_down_slide);
        } else {
            if (guideGif != null) {
                mBaseLayout.removeView(guideGif);
            }

            if (!BitUtil.hasFlag(guideStatus, 16384)) {
                LocationGuideView guideView = new LocationGuideView(this);
                // Adding to the window's root decor view lets the location guide cover the whole
                // window, not just mBaseLayout.
                ViewGroup decorView = (ViewGroup) getWindow().getDecorView()
                                                             .getRootView();
                decorView.addView(guideView);
                guideView.setOnClickListener(new LocationGuideClickListener(this, guideView));
            }
        }
    }

    /**
     * The GIF view is created and added once, with 50 dp padding on each side. Later calls only
     * swap its image.
     */
    private void showContentGuide(int resId) {
        if (guideGif == null) {
            guideGif = new GifImageView(this);
            guideGif.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            int paddingPx = AppUtils.dpToPx(this, 50.0f);
            guideGif.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
            mBaseLayout.addView(guideGif);
        }
        guideGif.setImageResource(resId);
    }

    /**
     * If a card view is found, its pixels are drawn into a bitmap that becomes mBaseLayout's
     * background. The layout then scales to the card's size and translates so its centre lands on
     * the card. Example: a container of 1080x1920 at (0,0) and a card of 540x960 at (100,200) give
     * offsetX = 0-100+270 = 170 and offsetY = 0-200+480 = 280. That is a scale of 0.5 with a
     * translation of (-170,-280), and the scaled centre moves from (540,960) to (370,680), the
     * card's centre.
     */
    @Override
    public void onFinished() {
        if (animReady) {
            return;
        }

        clearGuideOverlay();

        View targetView = null;
        if (sharedCallback != null) {
            // cards.get throws if currentIndex is outside the list, for example when cards is
            // empty.
            targetView = sharedCallback.findCardView(cards.get(currentIndex));
        }

        if(targetView != null) {
            int width = targetView.getWidth();
            int height = targetView.getHeight();
            // Bitmap.createBitmap throws if the card view has zero width or height, for example
            // before it has been laid out.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            targetView.draw(canvas);

            BitmapDrawable backgroundDrawable = new BitmapDrawable(getResources(), bitmap);
            mBaseLayout.setBackground(backgroundDrawable);

            int containerWidth = mBaseLayout.getWidth();
            int containerHeight = mBaseLayout.getHeight();

            int[] containerLocation = new int[2];
            mBaseLayout.getLocationOnScreen(containerLocation);
            int[] bitmapLocation = new int[]{0, 0};
            targetView.getLocationOnScreen(bitmapLocation);

            int offsetX = containerLocation[0] - bitmapLocation[0] + (containerWidth - width) / 2;
            int offsetY = containerLocation[1] - bitmapLocation[1] + (containerHeight - height) / 2;

            sharedCallback.onDetailExiting();
            mFloatingMenu.setVisibility(View.GONE);
            // The same touch listener as in setupTouchAndAnimation is attached again for the
            // length of the exit animation.
            mBaseLayout.setOnTouchListener(touchListener);
            mBaseLayout.animate()
                       .scaleX(width / (float) containerWidth)
                       .scaleY(height / (float) containerHeight)
                       .translationX(-offsetX)
                       .translationY(-offsetY)
                       .setListener(new CardDetailExitAnimationListener(this))
                       .setInterpolator(new LinearInterpolator())
                       .setDuration(200)
                       .start();
            // The content fades in 100 ms, half the 200 ms shrink, so mostly the snapshot
            // background is seen shrinking.
            mContentContainer.animate()
                             .alpha(0)
                             .setInterpolator(new AccelerateInterpolator())
                             .setDuration(100)
                             .start();
        } else if (sharedCallback != null) {
            sharedCallback.onDetailClosed();
            finish();
            overridePendingTransition(0, 0);
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * cards is an unchecked cast of the serializable extra and is null if the caller did not
     * supply it.
     */
    private void readIntentExtras() {
        Intent callerIntent = getIntent();
        animType = callerIntent.getIntExtra("AnimType", ANIM_TYPE_ZOOM);

        viewWidth = callerIntent.getIntExtra("width", 0);
        viewHeight = callerIntent.getIntExtra("height", 0);
        viewY = callerIntent.getIntExtra("y", 0);
        viewX = callerIntent.getIntExtra("x", 0);
        cards = (List<Cards.CardsEntity>) callerIntent.getSerializableExtra("cards");
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is registered on every resume and unregistered in onPause, so the
        // registrations stay paired.
        registerPollReceiver();
        localBroadcastManager.sendBroadcast(new Intent("ACTIVITY_RESUME"));
        StatsReporter.startPage("RecycleCardDetailFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsReporter.endPage("RecycleCardDetailFragment");
        localBroadcastManager.unregisterReceiver(pollReceiver);
    }

    /**
     * The badge state is refreshed from PollService.hasNewMsg before listening. A new
     * MessageStatusReceiver replaces the field each time.
     */
    private void registerPollReceiver() {
        if (mTrigger != null && mSysMsg != null) {
            if (PollService.hasNewMsg) {
                mSysMsg.setSelected(true);
            } else {
                mSysMsg.setSelected(false);
            }
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("POLL_NEW_MSG_OTHER");
        filter.addAction("HX_ACTION_NEW_MSG");
        pollReceiver = new MessageStatusReceiver(this);
        localBroadcastManager.registerReceiver(pollReceiver, filter);
    }

    //新人引导气泡
    private void showPopupGuide(int type) {
        if (guidePopup == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.popup_guide, null);

            guidePopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            confirmButton = (TextView) view.findViewById(R.id.confirm);
            guideDescription = (TextView) view.findViewById(R.id.description);
            guideBanner = (ImageView) view.findViewById(R.id.banner);

            confirmButton.setOnClickListener(new CardDetailDismissClickListener(this));

            guidePopup.setOutsideTouchable(false);
            guidePopup.setFocusable(true);
            guidePopup.setAnimationStyle(R.style.windowPopAnimation);
        }

        switch (type) {
            case GUIDE_DISCARD:
                guideBanner.setImageResource(R.drawable.guide_left);
                guideDescription.setText("你将这页内容被淘汰了");
                if (guideGif != null) {
                    guideGif.setImageResource(R.drawable.guide_content_down_slide);
                }
                break;
            case GUIDE_SPREAD:
                guideBanner.setImageResource(R.drawable.guide_right);
                guideDescription.setText("你将这页内容传播给了更多的人");
                if (guideGif != null) {
                    guideGif.setImageResource(R.drawable.guide_content_left_slide);
                }
                break;
            case GUIDE_FOLLOW:
                guideBanner.setImageResource(R.drawable.guide_follow);
                guideDescription.setText("您关注的言集更新将会在人言板块呈现");
                break;
        }


        // mFloatingMenu only supplies the window token; the popup is centred in the window.
        guidePopup.showAtLocation(mFloatingMenu, Gravity.CENTER, 0, 0);
        guidePopup.update();
    }

    private void setupViewPager() {
        // The adapter is set before the listeners are added, and its constructor reads the pager's
        // off-screen limit, so the pager must already be bound.
        pagerAdapter = new CardPagerAdapter(getSupportFragmentManager());
        mFrameViewPager.setAdapter(pagerAdapter);
        mFrameViewPager.addOnPageChangeListener(pageChangedListener);
        mFrameViewPager.addCardMoveListener(pageScrolledListener);
        mFrameViewPager.addSwipeListener(pageSelectedListener);

        mFloatingMenu.setOnMenuItemClickListener(new CardDetailMenuListener(this));

        // Badge state from PollService.hasNewMsg only sets the starting look; onResume sets mSysMsg again
        // from PollService.
        if (PollService.hasNewMsg) {
            mTrigger.setSelected(true);
            mSysMsg.setSelected(true);
        } else {
            mTrigger.setSelected(false);
            mSysMsg.setSelected(false);
        }
    }

    /**
     * After the base class handles a share result, the share is reported with the platform. The
     * card is taken from the pager's current item, not from currentIndex.
     */
    @Override
    public void onResult(int platform, HashMap<String, Object> hashMap) {
        super.onResult(platform, hashMap);

        int cid = cards.get(mFrameViewPager.getCurrentItem()).getCid();
        shareRepository.getCardDetail(getUserId(), cid , 2, platform)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .compose(bindUntilEvent(ActivityEvent.DESTROY))
                       .subscribe(new CardDetailEmptyResultListener(this), new CardDetailEmptyErrorListener(this));
    }

    private void setupTouchAndAnimation() {
        mBaseLayout.setOnTouchListener(touchListener);

        // Set before either enter animation is prepared, so onFinished does nothing from this
        // point; cleared again when no enter animation is prepared.
        animReady = true;
        switch (animType) {
            case ANIM_TYPE_ZOOM:
                prepareZoomIn();
                break;
            case ANIM_TYPE_FADE:
                prepareFadeIn();
                break;
            default:
                animReady = false;
                break;
        }
    }

    /**
     * The pre-draw listener waits until mBaseLayout has been measured. Because missing extras
     * default to 0, not -1, a launch without bounds still takes the zoom path.
     */
    private void prepareZoomIn() {
        if (viewWidth != -1 && viewHeight != -1) {
            // Wait for layout done before measuring
            mBaseLayout.getViewTreeObserver().addOnPreDrawListener(new CardDetailScaleEnterListener(this));
        } else {
            animReady = false;
        }
    }

    /**
     * Unlike the zoom path, no bounds are needed, so the listener is always added.
     */
    private void prepareFadeIn() {
        mBaseLayout.getViewTreeObserver().addOnPreDrawListener(new CardDetailSlideEnterListener(this));
    }

    /**
     * Back goes through onFinished instead of the default, so it runs the exit animation and is
     * ignored while animReady is true.
     */
    @Override
    public void onBackPressed() {
        onFinished();
    }

    /**
     * A CardItemFragment is shared as a snapshot of mBaseLayout. A RichCardItemFragment is shared
     * as its link, either with a fixed image when it has no cover or after its cover loads. The
     * Picasso target is held in a field because Picasso keeps only a weak reference to targets.
     */
    public void shareCurrentCard() {
        if (!busy && cards.size() > 0) {
            currentFragment = fragmentCache.get(currentIndex);
            if (currentFragment != null && currentFragment instanceof CardItemFragment) {
                CardItemFragment cardItemFragment = (CardItemFragment) currentFragment;
                cardItemFragment.onPageSelected();
                super.showShareDialog(new ShareModel.Builder().title("人言")
                                                              .text("分享来自#人言app#")
                                                              .view(mBaseLayout)
                                                              .build());
            } else if(currentFragment instanceof RichCardItemFragment) {
                if(((RichCardItemFragment) currentFragment).getCoverUrl() == null) {
                    super.showShareDialog(new ShareModel.Builder().title("人言")
                            .text("分享来自#人言app#")
                            .imageUrl("http://images.example/58.png")
                            .url(((RichCardItemFragment) currentFragment).getShareUrl())
                            .build());
                } else {
                    shareTarget = new CardDetailShareCallback(this);
                    PicassoImageLoader.getPicasso(this)
                            .load(((RichCardItemFragment) currentFragment).getCoverUrl())
                            .into(shareTarget);
                }
            }
        } else {
            ToastUtils.showShortToast("当前并无浏览页面");
        }
    }

    /**
     * isUp maps to action 1, otherwise 2, and is sent with the card's tag, id and level.
     */
    void logCardAction(Cards.CardsEntity card, boolean isUp) {
        int actionType = isUp ? 1 : 2;
        cardRepository.updateCard(getUserId(),
                card.getAlbumMainTag(),
                card.getCid(),
                1,
                actionType,
                card.getLevel());
    }

    /**
     * The return value is the state that was requested, not the server's answer. It is true only
     * when a subscribe request starts, and false both for an unsubscribe and when nothing was
     * done.
     */
    public boolean toggleSubscribe() {
        boolean subscribed = false;
        if (!busy && currentIndex < cards.size()) {
            Cards.CardsEntity card = cards.get(currentIndex);
            // if already followed, unfollow.
            if (card.getIsSubscribe() == 1) {
                unsubscribeCardRemote(card);
                subscribed = false;
            } else {
                subscribeCardRemote(card);
                subscribed = true;
            }

            StatsReporter.logContentViewSubscribe(this);
        } else {
            ToastUtils.showShortToast("当前并无浏览页面");
        }

        return subscribed;
    }

    /**
     * The parameter hides the field of the same name. Unlike toggleSubscribe, this only subscribes
     * and shows a toast if the card is already subscribed.
     */
    private void subscribeCurrentCard(int currentIndex) {
        if (!busy && currentIndex < cards.size()) {
            Cards.CardsEntity card = cards.get(currentIndex);
            if (card.getIsSubscribe() == 1) {
                ToastUtils.showShortToast("你已经关注过该言集");
            } else {
                subscribeCardRemote(card);
            }
            StatsReporter.logContentViewSubscribe(this);
        } else {
            ToastUtils.showShortToast("当前并无浏览页面");
        }
    }

    private void subscribeCardRemote(Cards.CardsEntity card) {
        String albumCover = card.getAlbumCover();
        // Only an http(s) cover is converted to a bucket key. A null or other cover is passed
        // unchanged.
        if (albumCover != null && AppUtils.isHttpUri(Uri.parse(albumCover))) {
            albumCover = AppUtils.bucketKeyFromUrl(albumCover);
        }
        subscribeRepository.createAlbum(card.getUid(), getUserId(), card.getAid(), 2, getUserName(), getUserAvatar(), card.getAlbumName(), albumCover)
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .compose(bindUntilEvent(ActivityEvent.DESTROY))
                           .subscribe(new CardDetailFollowResultListener(this),
                                   new CardDetailLoadErrorListener(this));
    }

    private void unsubscribeCardRemote(Cards.CardsEntity card) {
        subscribeRepository.removeAlbum(getUserId(), card.getAid())
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .compose(bindUntilEvent(ActivityEvent.DESTROY))
                           .subscribe(new CardDetailUnfollowResultListener(this), new CardDetailDataErrorListener(this));
    }

    /**
     * The new state is set on both the given card and the card of the fragment at the pager's
     * current item. Calling adapter.getItem reruns getItem, which re-sets that fragment's card and
     * its fragmentCache entry before the refresh.
     */
    void updateSubscribeState(int type, Cards.CardsEntity card) {
        int position = mFrameViewPager.getCurrentItem();
        CardPagerAdapter adapter = (CardPagerAdapter) mFrameViewPager.getAdapter();
        BaseCardItemFragment fragment = (BaseCardItemFragment) adapter.getItem(position);

        Cards.CardsEntity cardsEntity = fragment.getCard();
        card.setIsSubscribe(type);
        cardsEntity.setIsSubscribe(type);
        this.pagerAdapter.notifyDataSetChanged();
        fragment.refreshData();

        Log.i("isSubscribe", type + "");
    }

    /**
     * This sends an unlike request for the card at the given index, with the same busy and range
     * guard as the subscribe paths.
     */
    final void reportCard(int currentIndex) {
        if (!busy && currentIndex < cards.size()) {
            Cards.CardsEntity card = cards.get(currentIndex);
            cardRepository.unlikeCard(getUserId(), card.getCid())
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .compose(bindUntilEvent(ActivityEvent.DESTROY))
                          .subscribe(new CardDetailCollectResultListener(this), new CardDetailActionErrorListener(this));
        } else {
            ToastUtils.showShortToast("当前并无浏览页面");
        }
    }

    /**
     * Serializable, which lets implementations be put into a Bundle. Of its methods, this class
     * calls findCardView, onDetailExiting and onDetailClosed.
     */
    public interface CardCallback extends Serializable {
        View findCardView(Cards.CardsEntity entity);

        void onDetailShown();

        void onDetailExiting();

        void onCardSubscribeChanged(Cards.CardsEntity entity);

        void onDetailClosed();
    }

    /**
     * Reuses fragments by slot: position % cacheSize picks the fragment, and getItemId returns the
     * same slot. So FragmentPagerAdapter may reattach an existing fragment instead of calling
     * getItem, which is why instantiateItem sets the card again.
     */
    private class CardPagerAdapter extends FragmentPagerAdapter {
        private int cacheSize;
        private Map<Integer, BaseCardItemFragment> fragmentMap;

        public CardPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentMap = new HashMap<>();
            // With an off-screen limit of 1 there are 3 slots, so positions 0, 3 and 6 share one
            // fragment.
            cacheSize = mFrameViewPager.getOffScreenLimit() + 2;
        }

        @Override
        public Fragment getItem(int position) {
            Cards.CardsEntity card = cards.get(position);
            Integer key = position % cacheSize;
            BaseCardItemFragment fragment;
            if (fragmentMap.containsKey(key)) {
                fragment = fragmentMap.get(key);
            } else {
                // A rich fragment is used only when isNewType is 1 and the card has at least one
                // content item. A slot keeps the fragment type it was first created with.
                if (card.getIsNewType() == 1 && card.getCardContents() != null && card.getCardContents()
                                                                                      .size() > 0) {
                    fragment = new RichCardItemFragment();
                    fragment.setRepository(cardRepository);
                    fragmentMap.put(key, fragment);
                } else {
                    fragment = new CardItemFragment();
                    fragment.setRepository(cardRepository);
                    fragment.setListener(itemListener);
                    fragmentMap.put(key, fragment);
                }
            }
            // These are set on every call because a reused slot fragment may last have shown a
            // different position.
            fragment.setOwnerUid(card.getUid());
            fragment.setCard(cards.get(position));
            fragment.setFavorite(true);
            fragment.setShowComment(false);
            fragmentCache.put(position, fragment);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseCardItemFragment fragment = (BaseCardItemFragment) super.instantiateItem(container, position);
            fragment.setCard(cards.get(position));
            fragment.setFavorite(true);
            fragment.setShowComment(false);
            fragmentCache.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Keeps fragmentCache limited to pages the pager still holds, so shareCurrentCard
            // finds null for a destroyed page.
            fragmentCache.remove(position);
        }

        @Override
        public long getItemId(int position) {
            return position % cacheSize;
        }

        @Override
        public int getCount() {
            // This follows cards directly, so notifyDataSetChanged must be called if the list
            // changes.
            return cards.size();
        }
    }
}
