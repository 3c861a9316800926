/*
 * Shows a full-screen pager over album cards passed in the launch intent. From it the user can
 * subscribe to or leave a card's album, share the page, and close back onto the card it came from.
 * onCreate reads the intent, builds the pager, starts the enter animation the intent chose and
 * shows any pending gesture guide. Guide progress is kept as per-user bit flags in
 * PreferenceStore. A static AlbumCallback supplies the source card view for the close animation.
 * Repository requests run on the io scheduler, deliver on the main thread and stop at DESTROY.
 */
package com.syletor.renyan.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.fragments.CardItemFragment;
import com.syletor.renyan.utils.BitFlags;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.utils.PreferenceStore;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.rylogic.repositories.AlbumRepository;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.CardRepository;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.ShareModel;
import com.syletor.renyan.service.PollService;
import com.syletor.renyan.views.interpolator.ElasticInterpolator;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;
import com.syletor.renyan.views.frameviewpager.FrameViewPager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;
import com.trello.rxlifecycle.ActivityEvent;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlbumSpreadCardDetailActivity extends ShareActivity {

    @Bind(R.id.iv_frame_anim)
    ImageView iv_frame_anim;
    @Bind(R.id.iv_frame_disused_anim)
    ImageView iv_frame_disused_anim;


    /**
     * These are the values of the AnimType intent extra; initListeners runs the matching enter
     * animation, and any other value runs none.
     */
    public static final int ANIM_ENTER = 100;
    public static final int ANIM_LIST = 101;

    /**
     * 弃一
     */
    private static final int GUIDE_DISCARD = 0;
    /**
     * 传一
     */
    private static final int GUIDE_SPREAD = 1;
    /**
     * 传和弃版本的保留位
     */
    private static final int GUIDE_RESERVED = 2;
    /**
     * 关注类型
     */
    private static final int GUIDE_FOLLOW = 3;

    /**
     * Set by readIntent; falls back to ANIM_ENTER when the intent omits the extra.
     */
    private int animType = ANIM_ENTER;
    /**
     * Size and screen position of the source card, read from the intent. A width or height of -1
     * skips the enter animation.
     */
    int cardWidth, cardHeight;
    int cardY, cardX;
    /**
     * Backing list for the pager: getCount returns its size and every index lookup reads it, so
     * readIntent must fill it before initViewPager.
     */
    List<Cards.CardsEntity> cards;
    private AlbumPagerAdapter pagerAdapter;
    /**
     * Selects the card in toggleSubscribe, subscribeAt, checkGuide and closeWithAnimation.
     * onResult, share and applySubscribeState read the pager's current item instead.
     */
    int currentIndex;
    /**
     * Static, so it is not tied to one instance. setCallback writes it and onDestroy clears it.
     */
    static AlbumCallback callback;
    /**
     * onResume creates and registers a new receiver every time, and onPause unregisters the one
     * stored here.
     */
    private BroadcastReceiver pollReceiver;
    /**
     * share sets this to the fragment of the current page, and release calls onPageHidden on it.
     */
    private Fragment currentFragment;
    /**
     * Inflated on the first showGuidePopup call and reused afterwards, together with the three
     * child views below.
     */
    PopupWindow guidePopup;
    private TextView guideConfirm, guideDescription;
    private ImageView guideBanner;
    @Bind(R.id.floating_menu)
    FloatingMenu mFloatingMenu;
    @Bind(R.id.thumbnail_item_bg)
    ImageView mThumbnailItemBg;
    @Bind(R.id.frame_view_pager)
    FrameViewPager mFrameViewPager;
    @Bind(R.id.card_base_layout)
    FrameLayout mBaseLayout;
    @Bind(R.id.content_container)
    FrameLayout mContentContainer;
    @Bind(R.id.trigger)
    ImageView mTrigger;
    @Bind(R.id.sys_info)
    ImageView mSysMsg;
    @Bind(R.id.message)
    ImageView mChatMsg;
    @Bind(R.id.guide_src)
    GifImageView gifImageView;
    AnimationDrawable frameAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle_card_detail);
        // Binding has to happen before initViewPager, because the adapter reads mFrameViewPager
        // while it is being constructed.
        ButterKnife.bind(this);

        // readIntent runs first because the pager count, the enter animations and the guide all
        // use the cards and geometry it stores.
        readIntent();
        initViewPager();
        initListeners();
        showGuideIfNeeded();

    }

    /**
     * Shows the follow guide popup at most once per user, saving its flag before showing it, and
     * then subscribes to the album of the card at currentIndex.
     */
    public void checkGuide() {
        int appStateFlags = PreferenceStore.getGuideFlags(this, getUserId());
        if (!BitFlags.isFollowGuideShown(appStateFlags)) {
            appStateFlags = BitFlags.markFollowGuideShown(appStateFlags);
            PreferenceStore.saveGuideFlags(this, getUserId(), appStateFlags);
            // 3 is GUIDE_FOLLOW.
            showGuidePopup(3);
        }

        subscribeAt(currentIndex);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unbind the view fields are null, so nothing below may touch views. Clearing the
        // static callback stops a later launch from using this instance's callback unless
        // setCallback is called again.
        ButterKnife.unbind(this);
        AlbumSpreadCardDetailActivity.callback = null;
        System.gc();
    }

    @Override
    public void release() {
        super.release();
        if (currentFragment != null && currentFragment instanceof CardItemFragment) {
            ((CardItemFragment) currentFragment).onPageHidden();
        }
    }

    /**
     * Sets mask 2048, the third step in showGuideIfNeeded's chain. The first two steps still show
     * while 1024 or 512 is unset.
     */
    private void hideGuide() {
        gifImageView.setVisibility(View.GONE);
        int flags = PreferenceStore.getGuideFlags(this, getUserId());
        flags = BitFlags.set(2048, flags);
        PreferenceStore.saveGuideFlags(this, getUserId(), flags);
    }


    /**
     * Field initializers build these before onCreate, so getItem can already hand cardRepository
     * to each new fragment.
     */
    private CardRepository2 cardRepository = new CardRepository2();
    private AlbumRepository albumRepository = new AlbumRepository();

    /**
     * While this is true, share, toggleSubscribe, subscribeAt and cancelCardAt only show a toast.
     */
    boolean isClosed = false;

    private CardRepository cardDetailRepository = new CardRepository();

    /**
     * Records a spread or discard gesture in the per-user flags. Each type's popup shows only
     * once, tracked by mask 4096 for spread and 8192 for discard. A discard sets 512 only after a
     * spread has set 1024, so the steps advance in order. Example: flags 0 after a spread become
     * 1024|4096 = 5120, and a later discard makes them 5120+512+8192 = 13824. A discard before any
     * spread shows its popup but leaves 512 unset.
     */
    final void updateGuideFlags(int type) {
        int flags = PreferenceStore.getGuideFlags(this, getUserId());
        if (type == GUIDE_SPREAD) {
            if (!BitFlags.isSet(flags, 1024)) {
                flags = BitFlags.set(1024, flags);
            }
            if (!BitFlags.isSet(flags, 4096)) {
                showGuidePopup(type);
                flags = BitFlags.set(4096, flags);
            }
        } else if (type == GUIDE_DISCARD) {
            if (BitFlags.isSet(flags, 1024)) {
                if (!BitFlags.isSet(flags, 512)) {
                    flags = BitFlags.set(512, flags);
                }
            }
            if (!BitFlags.isSet(flags, 8192)) {
                showGuidePopup(type);
                flags = BitFlags.set(8192, flags);
            }
        }
        // The flags are saved even when nothing changed, including for types other than spread and
        // discard.
        PreferenceStore.saveGuideFlags(this, getUserId(), flags);
    }

    /**
     * Chooses the guide GIF from the first unset step in the chain 1024, 512, 2048. For example,
     * flags holding only 1024 show the left-slide GIF, and with all three set the GIF is hidden.
     */
    final void showGuideIfNeeded() {
        int flags = PreferenceStore.getGuideFlags(this, getUserId());
        if (!BitFlags.isSet(flags, 1024)) {
            gifImageView.setVisibility(View.VISIBLE);
            gifImageView.setImageResource(R.drawable.guide_content_right_slide);
        } else {
            if (!BitFlags.isSet(flags, 512)) {
                gifImageView.setVisibility(View.VISIBLE);
                gifImageView.setImageResource(R.drawable.guide_content_left_slide);
            } else {
                if (!BitFlags.isSet(flags, 2048)) {
                    gifImageView.setVisibility(View.VISIBLE);
                    gifImageView.setImageResource(R.drawable.guide_content_down_slide);
                } else {
                    gifImageView.setVisibility(View.GONE);
                }
            }
        }

    }


    /**
     * Gives closeWithAnimation the view of the card to shrink onto. It is told through
     * beginTransition when that animation starts, or through onClose when the screen closes
     * without one.
     */
    public interface AlbumCallback extends Serializable {
        View getCardView(Cards.CardsEntity card);

        void prepareTransition();

        void beginTransition();

        void onCardChanged(Cards.CardsEntity c);

        void onClose();
    }

    /**
     * Stores the callback statically. If it is unset when the screen closes, closeWithAnimation
     * finishes without the shrink animation.
     */
    public static void setCallback(AlbumCallback callback) {
        AlbumSpreadCardDetailActivity.callback = callback;
    }

    /**
     * Missing int extras fall back to ANIM_ENTER and 0. The cards extra has no fallback and is
     * cast unchecked, so it must hold a List of CardsEntity.
     */
    private void readIntent() {
        Intent intent = getIntent();
        animType = intent.getIntExtra("AnimType", ANIM_ENTER);
        cardWidth = intent.getIntExtra("width", 0);
        cardHeight = intent.getIntExtra("height", 0);
        cardY = intent.getIntExtra("y", 0);
        cardX = intent.getIntExtra("x", 0);
        cards = (List<Cards.CardsEntity>) intent.getSerializableExtra("cards");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with the unregister in onPause, so these broadcasts are received only between
        // resume and pause.
        registerPollReceiver();
        localBroadcastManager.sendBroadcast(new Intent("ACTIVITY_RESUME"));
        // Paired with endPage in onPause under the same page name.
        StatsReporter.startPage("RecycleCardDetailFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsReporter.endPage("RecycleCardDetailFragment");
        localBroadcastManager.unregisterReceiver(pollReceiver);
    }

    private void registerPollReceiver() {
        // Syncs the message icon with PollService.hasNewMsg first, because broadcasts missed
        // while paused did not update it.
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
        // A new instance is created on each resume; the field keeps only the latest one for
        // onPause.
        pollReceiver = new AlbumSpreadPollReceiver(this);
        localBroadcastManager.registerReceiver(pollReceiver, filter);
    }

    /**
     * Builds the popup once, then only swaps the banner and text, plus the guide GIF for spread
     * and discard. Discard switches the GIF to down-slide and spread to left-slide, matching the
     * next step of showGuideIfNeeded. A type outside the three cases reshows the popup with
     * whatever content it last had.
     */
    private void showGuidePopup(int type) {
        if (guidePopup == null) {
            View guidePopupView = LayoutInflater.from(this).inflate(R.layout.popup_guide, null);
            this.guidePopup = new PopupWindow(guidePopupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            guideConfirm = (TextView) guidePopupView.findViewById(R.id.confirm);
            guideDescription = (TextView) guidePopupView.findViewById(R.id.description);
            guideBanner = (ImageView) guidePopupView.findViewById(R.id.banner);
            guideConfirm.setOnClickListener(new GuideDismissListener(this));
            guidePopup.setOutsideTouchable(false);
            // Focusable with outside touches disabled, so the popup holds input until it is
            // dismissed.
            guidePopup.setFocusable(true);
            guidePopup.setAnimationStyle(R.style.windowPopAnimation);
        }
        switch (type) {
            case GUIDE_DISCARD:
                guideBanner.setImageResource(R.drawable.guide_left);
                guideDescription.setText("你将这页内容被淘汰了");
                gifImageView.setImageResource(R.drawable.guide_content_down_slide);
                break;
            case GUIDE_SPREAD:
                guideBanner.setImageResource(R.drawable.guide_right);
                guideDescription.setText("你将这页内容传播给了更多的人");
                gifImageView.setImageResource(R.drawable.guide_content_left_slide);
                break;
            case GUIDE_FOLLOW:
                guideBanner.setImageResource(R.drawable.guide_follow);
                guideDescription.setText("您关注的言集更新将会在人言板块呈现");
                break;
        }
        // Shown in the floating menu's window, so the menu must already be attached when this
        // runs.
        guidePopup.showAtLocation(mFloatingMenu, Gravity.CENTER, 0, 0);
        guidePopup.update();
    }


    /**
     * The listeners registered here are fields built at construction, each holding this activity.
     */
    private void initViewPager() {
        pagerAdapter = new AlbumPagerAdapter(getSupportFragmentManager());
        mFrameViewPager.setAdapter(pagerAdapter);
        mFrameViewPager.addOnPageChangeListener(pageListener);
        mFrameViewPager.addCardMoveListener(scrollListener);
        mFrameViewPager.addSwipeListener(selectListener);
        mFloatingMenu.setOnMenuItemClickListener(new MenuItemClickListener(this));

    }

    @Override
    public void onResult(int result, HashMap<String, Object> data) {
        super.onResult(result, data);
        int cid = cards.get(mFrameViewPager.getCurrentItem()).getCid();

        cardDetailRepository.getCardDetail(getUserId(), cid, 2, result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SubscribeSuccessAction(this), new AlbumSpreadErrorListener(this));

    }

    /**
     * The touch listener is attached before either enter animation starts.
     */
    private void initListeners() {
        mBaseLayout.setOnTouchListener(touchListener);
        switch (animType) {
            case ANIM_ENTER:
                runEnterAnimation();
                break;
            case ANIM_LIST:
                runListEnterAnimation();
                break;
        }
    }

    /**
     * One instance is shared by every fragment the adapter creates.
     */
    private CardItemFragment.CardItemListener cardItemCallback = new CardItemCallback(this);

    private View.OnTouchListener touchListener = new CardTouchListener(this);


    private void runEnterAnimation() {
        // Only -1 in either dimension skips the animation; the 0 default from readIntent does not.
        if (cardWidth != -1 && cardHeight != -1) {
            mBaseLayout
                    .getViewTreeObserver()
                    .addOnPreDrawListener(new EnterPreDrawListener(this));
        }
    }

    private void runListEnterAnimation() {
        mBaseLayout
                .getViewTreeObserver()
                .addOnPreDrawListener(new ListPreDrawListener(this));
    }

    @Override
    public void onBackPressed() {
        closeWithAnimation();
    }

    /**
     * Marks the guide's third step, then shrinks the container back onto the source card when the
     * callback supplies that card's view. Otherwise it finishes at once with no transition
     * animation.
     */
    public void closeWithAnimation() {
        hideGuide();
        View cardView = null;
        if (callback != null) {
            cardView = callback.getCardView(cards.get(currentIndex));
        }
        if (cardView != null) {
            int cardWidth = cardView.getWidth();
            int cardHeight = cardView.getHeight();
            // Draws the source card into the thumbnail view, so the shrinking container ends on
            // the card's image. Bitmap.createBitmap rejects a width or height of zero, so the card
            // view must already be laid out.
            Bitmap originBg = Bitmap.createBitmap(cardWidth, cardHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(originBg);
            cardView.draw(canvas);
            mThumbnailItemBg.setImageBitmap(originBg);
            mThumbnailItemBg.setAlpha(1f);

            int containerWidth = mBaseLayout.getWidth();
            int containerHeight = mBaseLayout.getHeight();

            int[] containerLocation = new int[2];
            mBaseLayout.getLocationOnScreen(containerLocation);
            int[] cardLocation = new int[]{0, 0};
            cardView.getLocationOnScreen(cardLocation);

            // These offsets run from the card's center to the container's center and are applied
            // negated, because scaling pivots on the view's center by default. Example: a
            // 1080x1920 container at (0,0) and a 300x400 card at (100,200) give 0-100+390 = 290
            // and 0-200+760 = 560. That moves the container's center from (540,960) to (250,400),
            // which is the card's center.
            int cardOffsetLeft = containerLocation[0] - cardLocation[0] + (containerWidth - cardWidth) / 2;
            int cardOffsetTop = containerLocation[1] - cardLocation[1] + (containerHeight - cardHeight) / 2;

            callback.beginTransition();
            mFloatingMenu.setAlpha(0);
            mBaseLayout.setOnTouchListener(touchListener);
            mBaseLayout.setBackgroundResource(android.R.color.transparent);

            // The scale factors shrink the container to the card's size, for example 300/1080 ≈
            // 0.28 across. ExitAnimatorListener receives the end of this 400 ms animation.
            mBaseLayout.animate()
                    .scaleX((float) cardWidth / containerWidth)
                    .scaleY((float) cardHeight / containerHeight)
                    .translationX(-cardOffsetLeft)
                    .translationY(-cardOffsetTop)
                    .setListener(new ExitAnimatorListener(this))
                    .setInterpolator(new ElasticInterpolator(1.2f))
                    .setDuration(400)
                    .start();

            // The content fades out within the first 100 ms, so mostly the snapshot shows while
            // the container shrinks.
            mContentContainer.animate()
                    .alpha(0)
                    .setInterpolator(new AccelerateInterpolator())
                    .setDuration(100)
                    .start();
        } else {
            // onClose is sent only when a callback exists; both branches finish with no
            // transition.
            if (callback != null) {
                callback.onClose();
                finish();
                overridePendingTransition(0, 0);
            } else {
                finish();
                overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Stores the current page's fragment for release and marks it selected, then opens the share
     * dialog over mBaseLayout.
     */
    public void share() {
        if (!isClosed) {
            currentFragment = pagerAdapter.getItem(mFrameViewPager.getCurrentItem());
            if (currentFragment != null && currentFragment instanceof CardItemFragment) {
                ((CardItemFragment) currentFragment).onPageSelected();
            }
            super.showShareDialog(new ShareModel.Builder()
                    .text("分享来自#人言app#")
                    .title("人言")
                    .view(mBaseLayout)
                    .build());
        } else {
            ToastUtils.show("当前并无浏览页面");
        }

    }

    /**
     * A star reports action type 1 and anything else reports 2. The remaining arguments come from
     * the card.
     */
    void reportCardAction(Cards.CardsEntity card, boolean star) {
        int actionType = star ? 1 : 2;
        cardRepository.updateCard(getUserId(), card.getAlbumMainTag(), card.getCid(), 1, actionType, card.getLevel());
    }

    /**
     * 改变卡片的关注状态
     */
    public boolean toggleSubscribe() {
        // Returns the intended new state as soon as the request starts; the card's isSubscribe
        // value is not changed here.
        boolean isi = false;
        if (!isClosed && currentIndex < cards.size()) {
            Cards.CardsEntity card = cards.get(currentIndex);
            if (card.getIsSubscribe() == 1) {
                unsubscribeAlbum(card);
                isi = false;
            } else {
                subscribeAlbum(card);
                isi = true;
            }
            // Logged for both subscribe and unsubscribe.
            StatsReporter.logAlbumViewSubscribe(this);
        } else {
            ToastUtils.show("当前并无浏览页面");
        }
        return isi;
    }

    /**
     * 关注言集
     *
     * @param index 卡片的位置
     */
    private void subscribeAt(int index) {
        // An album already subscribed is not requested again, but StatsReporter.logAlbumViewSubscribe still
        // counts the attempt.
        if (!isClosed && index < cards.size()) {
            Cards.CardsEntity card = cards.get(index);
            if (card.getIsSubscribe() == 1) {
                ToastUtils.show("你已经关注过该言集");
            } else {
                subscribeAlbum(card);
            }
            StatsReporter.logAlbumViewSubscribe(this);
        } else {
            ToastUtils.show("当前并无浏览页面");
        }
    }

    /**
     * Covers that AppUtils.isHttpUri accepts are reduced with AppUtils.bucketKeyFromUrl before
     * sending; any other cover string is sent as is. Uri.parse rejects null, so the card must have
     * a cover.
     */
    private void subscribeAlbum(final Cards.CardsEntity card) {
        String cover = card.getAlbumCover();
        String coverUrlString;

        Uri uri = Uri.parse(cover);
        if (AppUtils.isHttpUri(uri)) {
            coverUrlString = AppUtils.bucketKeyFromUrl(cover);
        } else {
            coverUrlString = cover;
        }

        albumRepository.createAlbum(card.getUid(), getUserId(), card.getAid(), 2, getUserName(), getUserAvatar(), card.getAlbumName(), coverUrlString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SubscribeCardSuccessListener(this, card), new AlbumSpreadErrorListener(this));

    }

    private void unsubscribeAlbum(final Cards.CardsEntity card) {
        albumRepository.removeAlbum(getUserId(), card.getAid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new UnsubscribeSuccessListener(this, card), new AlbumSpreadErrorListener(this));

    }

    /**
     * Writes the state both to the given card and to the card held by the fragment at the pager's
     * current item, then redraws that fragment. That fragment is chosen by the current item, not
     * by the given card's position.
     */
    void applySubscribeState(int state, Cards.CardsEntity card) {
        int currentItem = mFrameViewPager.getCurrentItem();
        // getItem returns the pooled fragment for this slot and re-points it at the current item's
        // card.
        CardItemFragment item = (CardItemFragment) ((AlbumPagerAdapter) mFrameViewPager.getAdapter()).getItem(currentItem);
        Cards.CardsEntity entity = item.getCard();
        card.setIsSubscribe(state);
        entity.setIsSubscribe(state);
        pagerAdapter.notifyDataSetChanged();
        item.refreshData();
        Log.i("isSubscribe", "" + state);
    }

    /**
     * Only the upper bound is checked, so callers must pass a non-negative position.
     */
    final void cancelCardAt(int position) {
        if (!isClosed && position < cards.size()) {
            Cards.CardsEntity card = cards.get(position);
            cardRepository.unlikeCard(getUserId(), card.getCid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new CancelCardSuccessListener(this), new AlbumSpreadErrorListener(this));

        } else {
            ToastUtils.show("当前并无浏览页面");
        }

    }

    /**
     * Keeps a small pool of fragments: position p uses slot p % cycle, where cycle is the pager's
     * off-screen limit plus two. With an off-screen limit of 1, cycle is 3, so positions 0, 3 and
     * 6 share the slot-0 fragment, and its card is replaced on each lookup.
     */
    private class AlbumPagerAdapter extends FragmentPagerAdapter {
        private Map<Integer, CardItemFragment> fragments = new HashMap<>();
        //按 cycle 取模复用 fragment
        private int cycle = mFrameViewPager.getOffScreenLimit() + 2;

        public AlbumPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the fragment for the slot, creating and wiring it on first use, and sets the
         * card and display options for this position.
         */
        @Override
        public Fragment getItem(int position) {
            CardItemFragment fragment;
            Integer slot = position % cycle;
            if (fragments.containsKey(slot)) {
                fragment = fragments.get(slot);
            } else {
                fragment = new CardItemFragment();
                fragment.setRepository(cardRepository);
                fragment.setListener(cardItemCallback);
                fragments.put(slot, fragment);
            }
            fragment.setFavorite(true);
            //设置卡片信息
            Cards.CardsEntity card = cards.get(position);
            fragment.setCard(card);
            fragment.setFollowHidden(true);
            fragment.setShowComment(false);
            return fragment;

        }

        /**
         * FragmentPagerAdapter reattaches a fragment it already holds under the id from getItemId
         * without calling getItem. The card and options are therefore set again here for the
         * position being shown.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CardItemFragment fragment = (CardItemFragment) super.instantiateItem(container, position);
            Cards.CardsEntity card = cards.get(position);
            fragment.setCard(card);
            fragment.setFollowHidden(true);
            fragment.setShowComment(false);
            fragment.setFavorite(true);
            return fragment;
        }

        @Override
        public long getItemId(int position) {
            // Returns the same slot number that getItem uses, so the adapter finds the pooled
            // instance.
            return position % cycle;
        }

        @Override
        public int getCount() {
            return cards.size();
        }

    }

    /**
     * Built at construction with a reference to this activity; initViewPager registers all three
     * on the pager.
     */
    private FrameViewPager.OnPageChangeListener pageListener = new CardPageListener(this);

    private FrameViewPager.OnCardMoveListener scrollListener = new CardScrollListener(this);

    private FrameViewPager.OnSwipeDirectionListener selectListener = new CardSelectListener(this);

}
