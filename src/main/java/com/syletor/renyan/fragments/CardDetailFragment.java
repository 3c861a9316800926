/*
 * Shows a full-screen pager of card fragments that opens from a thumbnail with a scale or slide
 * animation, or with no animation, and can shrink back to that thumbnail. onCreateView binds the
 * views, builds the pager adapter, wires listeners and the event-bus subscription, and then sets
 * up the entry animation and the first-run guide. The `cards` list backs the adapter by position.
 * When selectedCardId is not -1, the fragment runs in single-card mode: it reports a view score
 * instead of loading recommendations, and it uses different action codes. Repository calls run on
 * the io scheduler, deliver their results on the main thread through small action classes, and are
 * bound to the fragment's lifecycle.
 */
package com.syletor.renyan.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.syletor.renyan.R;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.bus.AppEvent;
import com.syletor.renyan.bus.RxBus;
import com.syletor.renyan.rylogic.repositories.CardRepository;
import com.syletor.renyan.rylogic.repositories.CardStatRepository;
import com.syletor.renyan.rylogic.repositories.SubscribeRepository;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.utils.Account;
import com.syletor.renyan.util.AppConfig;
import com.syletor.renyan.utils.CardStateUtils;
import com.syletor.renyan.utils.ImageUrlUtils;
import com.syletor.renyan.utils.ShareContentCustomizer;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.GestureFrameLayout;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;
import com.syletor.renyan.views.frameviewpager.FrameViewPager;
import com.syletor.renyan.views.interpolators.ElasticInterpolator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.trello.rxlifecycle.FragmentEvent;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CardDetailFragment extends BaseFragment {
    @Bind(R.id.floating_menu)
    FloatingMenu mFloatingMenu;
    @Bind(R.id.trigger)
    ImageView mTrigger;
    @Bind(R.id.sys_info)
    ImageView mSysMsg;
    @Bind(R.id.subscribe)
    ImageView mSubscribe;
    @Bind(R.id.subscribe_text)
    TextView mSubscribeText;
    @Bind(R.id.frame_view_pager)
    FrameViewPager mFrameViewPager;
    @Bind(R.id.rest_hint)
    ImageView mRestHint;
    @Bind(R.id.card_base_layout)
    FrameLayout mBaseLayout;
    @Bind(R.id.content_container)
    FrameLayout mContentContainer;
    @Bind(R.id.thumbnail_item_bg)
    ImageView mThumbnailItemBg;
    @Bind(R.id.guide_src)
    pl.droidsonroids.gif.GifImageView gifImageView;
    /**
     * Created in setupViewPager; updateSubscribeState also calls notifyDataSetChanged on it.
     */
    CardPagerAdapter pagerAdapter;
    /**
     * Built on the first showGuide call and reused by later calls.
     */
    PopupWindow guidePopup;
    private TextView guideConfirmView;
    private ImageView guideBannerView;
    private TextView guideDescView;
    /**
     * Index into cards that animateBackToThumbnail reads; when cards is non-empty it must be below
     * cards.size().
     */
    int currentPosition;

    /**
     * Inflates the popup and finds its child views only once. Each call then swaps the banner, the
     * text and the gif for the given type. Type 3 leaves the gif as it was. Any other value
     * changes nothing but still shows the popup with its previous content, centred over the
     * floating menu.
     */
    private void showGuide(int _type) {
        if (guidePopup == null) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_guide, null);
            guidePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            guideConfirmView = (TextView) contentView.findViewById(R.id.confirm);
            guideDescView = (TextView) contentView.findViewById(R.id.description);
            guideBannerView = (ImageView) contentView.findViewById(R.id.banner);
            guideConfirmView.setOnClickListener(new GuideConfirmClickListener(this));
            guidePopup.setOutsideTouchable(false);
            // Making the popup focusable lets it take input while it is shown; outside touches are
            // disabled.
            guidePopup.setFocusable(true);
            guidePopup.setAnimationStyle(R.style.windowPopAnimation);
        }
        switch (_type) {
            case 0:
                guideBannerView.setImageResource(R.drawable.guide_left);
                guideDescView.setText("你将这页内容被淘汰了");
                gifImageView.setImageResource(R.drawable.guide_content_down_slide);
                break;
            case 1:
                guideBannerView.setImageResource(R.drawable.guide_right);
                guideDescView.setText("你将这页内容传播给了更多的人");
                gifImageView.setImageResource(R.drawable.guide_content_left_slide);
                break;
            case 3:
                guideBannerView.setImageResource(R.drawable.guide_follow);
                guideDescView.setText("您关注的言集更新将会在人言板块呈现");
                break;
        }
        guidePopup.showAtLocation(mFloatingMenu, Gravity.CENTER, 0, 0);
        guidePopup.update();
    }

    /**
     * Backing data for the pager: getCount returns its size, and getItem and instantiateItem index
     * into it by position.
     */
    List<Cards.CardsEntity> cards = new ArrayList<>();
    /**
     * -1 means recommendation mode; any other value makes loadCurrentCards, reportCardAction and
     * animateBackToThumbnail behave as single-card mode.
     */
    private int selectedCardId = -1;
    /**
     * Card ids already seen; removeDuplicateCards drops any incoming card whose id is in this
     * list.
     */
    private List<Integer> cardIds = new ArrayList<>();
    boolean pendingFlag = false;
    private CardRepository cardRepository = new CardRepository();
    private SubscribeRepository subscribeRepository = new SubscribeRepository();
    private CardStatRepository cardStatRepository = new CardStatRepository();
    /**
     * While true, shareCurrentCard, toggleSubscribe and fetchCardDetail show a toast and return
     * without acting.
     */
    boolean browseDisabled = false;

    /**
     * Given to every CardItemFragment that the adapter creates.
     */
    private CardItemFragment.CardItemListener cardItemCallback = new com.syletor.renyan.fragments.CardItemCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.card_user_main_layout, container, false);
        ButterKnife.bind(this, v);
        setupViewPager();
        setupAnimation();
        restoreGuideState();
        return v;
    }

    /**
     * Reads the stored guide flags for the account. If the guide has not been shown, it turns on
     * the guide state and the gif, then saves the value returned by markGuideShown in place of the
     * old flags.
     */
    private void restoreGuideState() {
        int cardState = Account.getGuideFlags(getContext(), c());
        if (!CardStateUtils.isGuideShown(cardState)) {
            guideActive = true;
            guideStarted = true;
            guideGifVisible = true;
            gifImageView.setVisibility(View.VISIBLE);
            int type = CardStateUtils.markGuideShown(cardState);
            Account.saveGuideFlags(getContext(), c(), type);
        }
    }

    /**
     * In ANIM_TYPE_NONE mode this returns right after the state listener is added. The page change
     * and scroll listeners, the bus subscription, the menu listener and the share callback are
     * then never set up; in that mode setupAnimation hides the floating menu anyway.
     */
    private void setupViewPager() {
        pagerAdapter = new CardPagerAdapter(getChildFragmentManager());
        mFrameViewPager.setAdapter(pagerAdapter);
        mFrameViewPager.addStateListener(pageStateListener);
        if (animType == ANIM_TYPE_NONE) {
            return;
        }
        mFrameViewPager.addPageChangeListener(pageSelectListener);
        mFrameViewPager.addPageScrollListener(pageScrollListener);

        subscribeRxEvents();

        mFloatingMenu.setOnMenuItemClickListener(new com.syletor.renyan.fragments.FloatingMenuItemListener(this));

        // Both the trigger and the system-info icon use the selected state to show whether an
        // unread message exists.
        if (AppConfig.hasUnreadMessage) {
            mTrigger.setSelected(true);
            mSysMsg.setSelected(true);
        } else {
            mTrigger.setSelected(false);
            mSysMsg.setSelected(false);
        }

        shareMenu.setCallback(new ShareCallbackListener(this));
    }

    @Override
    public void t() {
        super.t();
        StatsReporter.startPage("CardDetailFragment");
    }

    @Override
    public void u() {
        super.u();
        StatsReporter.endPage("CardDetailFragment");
    }

    /**
     * Installs touchListener on the base layout while the entry runs; showDetailView removes it.
     * In NONE mode the menu and the rest hint are hidden, the background is set to colour 0 (fully
     * transparent), and the screen goes straight to its detail state.
     */
    private void setupAnimation() {
        mBaseLayout.setOnTouchListener(touchListener);

        switch (animType) {
            case ANIM_TYPE_NONE:
                mFloatingMenu.setVisibility(View.GONE);
                mRestHint.setVisibility(View.GONE);
                mBaseLayout.setBackgroundColor(0);
                showDetailView();
                break;
            case ANIM_TYPE_SLIDE:
                setupSlideAnimation();
                break;
            case ANIM_TYPE_SCALE:
                setupScaleAnimation();
                break;
        }
    }

    /**
     * thumbX and thumbY default to 0, so the scale entry runs unless a caller sets one of them to
     * -1. In that case no pre-draw listener is added, and this path never reaches showDetailView.
     */
    private void setupScaleAnimation() {
        if (thumbX != -1 && thumbY != -1) {
            mBaseLayout.getViewTreeObserver().addOnPreDrawListener(new com.syletor.renyan.fragments.CardPreDrawListener(this));
        }
    }

    /**
     * The slide entry always waits for the first pre-draw pass, when the layout has its measured
     * size.
     */
    private void setupSlideAnimation() {
        mBaseLayout.getViewTreeObserver().addOnPreDrawListener(new com.syletor.renyan.fragments.SlidePreDrawListener(this));
    }

    /**
     * Moves the screen into its interactive state. mBaseLayout must be a GestureFrameLayout in the
     * layout, or the cast fails. Animated modes get DetailFlingDownListener and NONE gets
     * BackFlingDownListener. Finally it reports the first card as shown, but only if one exists
     * and a callback is set.
     */
    final void showDetailView() {
        if (callback != null) {
            callback.onDetailShow();
        }
        mFloatingMenu.setVisibility(View.VISIBLE);

        if (animType != ANIM_TYPE_NONE) {
            ((GestureFrameLayout) mBaseLayout).setOnFlingDownListener(new com.syletor.renyan.fragments.DetailFlingDownListener(this));
        } else {
            ((GestureFrameLayout) mBaseLayout).setOnFlingDownListener(new com.syletor.renyan.fragments.BackFlingDownListener(this));
        }

        mBaseLayout.setOnTouchListener(null);

        if (cards.size() > 0 && callback != null) {
            callback.onCardShown(cards.get(0));
        }
    }

    /**
     * Host hooks: show and hide notifications, the host view to animate back to, and per-card
     * shown and hidden events.
     */
    public static interface CardDetailCallback {
        void onDetailShow();

        void onDetailHide();

        void resetAnimation(int animType);

        View getCardView(Cards.CardsEntity entity);

        void onCardsAdded(List<Cards.CardsEntity> cardList);

        void onCardShown(Cards.CardsEntity entity);

        void onCardHidden(Cards.CardsEntity entity);
    }

    /**
     * Without a selected card it asks the host for the view of the current card; in single-card
     * mode, or with no cards, it passes null. If a view comes back, its snapshot is drawn into
     * mThumbnailItemBg and the base layout shrinks onto it. That view must be laid out, because
     * Bitmap.createBitmap rejects a zero width or height.
     */
    public void animateBackToThumbnail() {
        if (guideGifVisible) {
            guideGifVisible = false;
            gifImageView.setVisibility(View.GONE);
        }
        Cards.CardsEntity entity = null;
        if (cards.size() > 0  && selectedCardId == -1) {
            entity = cards.get(currentPosition);
        }
        View cardView = callback != null ? callback.getCardView(entity) : null;
        if (cardView != null) {
            final int cardWidth = cardView.getWidth();
            final int cardHeight = cardView.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(cardWidth, cardHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            cardView.draw(canvas);

            mThumbnailItemBg.setImageBitmap(bitmap);
            mThumbnailItemBg.setAlpha(1.0f);

            int baseLayoutWidth = mBaseLayout.getWidth();
            int baseLayoutHeight = mBaseLayout.getHeight();
            int[] baseViewLocation = new int[2];
            mBaseLayout.getLocationOnScreen(baseViewLocation);

            // Writes into the thumbLocation array; if setThumbLocation was called, that is the
            // caller's own array.
            cardView.getLocationOnScreen(thumbLocation);
            // With the base layout at (0,0) and 1080x1920, and the card at (100,300) and 300x400,
            // this gives x = 0-100+390 = 290 and y = 0-300+760 = 460. Translating by -290,-460
            // with scales 300/1080 and 400/1920 moves the centre-pivoted layout centre (540,960)
            // to (250,500), which is the card's centre.
            final int translationX = baseViewLocation[0] - thumbLocation[0] + (baseLayoutWidth - cardWidth) / 2;
            final int translationY = baseViewLocation[1] - thumbLocation[1] + (baseLayoutHeight - cardHeight) / 2;

            callback.onDetailHide();

            mFloatingMenu.setVisibility(View.GONE);
            mBaseLayout.setOnTouchListener(touchListener);
            mBaseLayout.setBackgroundResource(android.R.color.transparent);
            mBaseLayout.animate()
                       .scaleX((float) cardWidth / baseLayoutWidth)
                       .scaleY((float) cardHeight / baseLayoutHeight)
                       .translationX(-translationX)
                       .translationY(-translationY)
                       .setListener(new com.syletor.renyan.fragments.AnimationEndListener(this))
                       .setInterpolator(new ElasticInterpolator(1.2f))
                       .setDuration(ANIM_DURATION)
                       .start();
            // The content fades out in a quarter of the duration (100 ms), so it is gone well
            // before the shrink ends.
            mContentContainer.animate()
                             .alpha(0)
                             .setInterpolator(new AccelerateInterpolator())
                             .setDuration(ANIM_DURATION / 4)
                             .start();
        } else {
            // No view to animate to: the host is told the detail is hidden and is asked to reset
            // its own animation.
            if (callback != null) {
                callback.onDetailHide();
                callback.resetAnimation(animType);
            }
        }
    }

    @Override
    public void onDetach() {
        super.g();
        ButterKnife.unbind(this);
        cards.clear();
        System.gc();
    }

    /**
     * Reconfigures the single shareMenu instance on each call. It refuses when browsing is
     * disabled or there are no cards.
     */
    final void shareCurrentCard() {
        if (browseDisabled || cards.size() <= 0) {
            ToastUtils.show("当前并无浏览页面");
            return;
        }
        shareMenu.disableSSOWhenAuthorize();
        shareMenu.setTitle("人言");
        shareMenu.setText("分享来自#人言app#");
        shareMenu.setViewToShare(mBaseLayout);
        shareMenu.setShareContentCustomizeCallback(new ShareContentCustomizer());
        shareMenu.show(getContext());
    }

    /**
     * Handles AppEvent on the main thread and unsubscribes at DESTROY_VIEW, so handlers stop
     * before the views are unbound. The request methods below stay alive until DESTROY instead.
     */
    private void subscribeRxEvents() {
        RxBus.getInstance().toObservable(AppEvent.class)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                 .subscribe(new SubscribeSuccessAction(this), new SubscribeErrorAction(this));
    }

    /**
     * In single-card mode it only reports a view of the selected card; otherwise it loads a batch
     * of recommendations.
     */
    final void loadCurrentCards() {
        if (selectedCardId != -1) {
            reportCardView();
        } else {
            loadRecommendCards();
        }
    }

    private void reportCardView() {
        // Maps the selected card id to a fixed score of 10.
        SparseArray<Integer> idScorePair = new SparseArray<>();
        idScorePair.put(selectedCardId, 10);
        cardStatRepository.reportScores(c(), idScorePair)
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .compose(bindUntilEvent(FragmentEvent.DESTROY))
                          .subscribe(new CardViewReportAction(this));
    }

    /**
     * Appends the ids in list order without checking for duplicates; a null or empty list does
     * nothing.
     */
    private void addCardIds(List<Cards.CardsEntity> cards) {
        if (cards != null && cards.size() > 0) {
            for (int i = 0; i < cards.size(); i++) {
                cardIds.add(cards.get(i).getCid());
            }
        }
    }

    /**
     * Removes, in place from the given list, every card whose id is already in cardIds. After a
     * removal i is decremented, so the element that shifts into slot i is still checked. For
     * example, ids [5,7,9] with cardIds [7] remove 7 at i=1, step back to 0 and then check 9.
     */
    private void removeDuplicateCards(List<Cards.CardsEntity> cards) {
        if (cards != null && cards.size() > 0) {
            if (cardIds != null && cardIds.size() > 0) {
                for (int i = 0; i < cards.size(); i++) {
                    Cards.CardsEntity entity = cards.get(i);
                    boolean shouldRemove = false;
                    for (int j = 0; j < cardIds.size(); j++) {
                        if (entity.getCid() == cardIds.get(j)) {
                            shouldRemove = true;
                            break;
                        }
                    }
                    if (shouldRemove) {
                        cards.remove(entity);
                        i--;
                    }
                }
            }
        }
    }

    private void loadRecommendCards() {
        // Asks for 10 recommended cards per batch.
        cardRepository.fetchCards(10)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .compose(bindUntilEvent(FragmentEvent.DESTROY))
                      .subscribe(new CardsLoadedAction(this));
    }

    /**
     * Action code: 1 (swipe left) or 2 in recommendation mode, 3 (swipe left) or 4 in single-card
     * mode. For example, a right swipe while a card is selected reports 4.
     */
    private void reportCardAction(Cards.CardsEntity entity, boolean shouldSwipeLeft) {
        int actionType = selectedCardId != -1 ?
                (shouldSwipeLeft ? 3 : 4) :
                (shouldSwipeLeft ? 1 : 2);
        cardRepository.reportAction(c(), entity.getAlbumMainTag(), entity.getCid(), 1, actionType, entity.getLevel());
    }

    private void toggleSubscribe(int position) {
        // Only the upper bound of position is checked, so a negative position still throws from
        // cards.get.
        if (browseDisabled || position >= cards.size()) {
            ToastUtils.show("当前并无浏览页面");
            return;
        }
        Cards.CardsEntity currentCard = cards.get(position);
        // An isSubscribe value of 1 means subscribed, so the tap unsubscribes; any other value
        // subscribes.
        boolean isSubscribe = currentCard.getIsSubscribe() == 1;
        if (isSubscribe) {
            unsubscribeCard(currentCard);
        } else {
            subscribeCard(currentCard);
        }
        // Logged as soon as the request starts, whatever the outcome.
        StatsReporter.logContentViewSubscribe(getContext());
    }

    private void subscribeCard(final Cards.CardsEntity card) {
        String cover = card.getAlbumCover();
        // The cover URL is rewritten only when ImageUrlUtils says it needs conversion; otherwise
        // it is sent as is.
        if (ImageUrlUtils.needsConversion(Uri.parse(cover))) {
            cover = ImageUrlUtils.convert(cover);
        }
        subscribeRepository.subscribe(card.getUid(), c(), card.getAid(), 2, Q(), R(), card.getAlbumName(), cover)
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .compose(bindUntilEvent(FragmentEvent.DESTROY))
                           .subscribe(new SubscribeApiSuccessAction(this), new SubscribeApiErrorAction(this));
    }

    private void unsubscribeCard(Cards.CardsEntity card) {
        subscribeRepository.unsubscribe(c(), card.getAid())
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .compose(bindUntilEvent(FragmentEvent.DESTROY))
                           .subscribe(new UnsubscribeSuccessAction(this), new UnsubscribeErrorAction(this));
    }

    /**
     * Works on the pager's current item, not on the position of the given card. getItem also
     * resets the cached fragment's card to cards.get(itemPosition). Both the given card and the
     * fragment's entity are updated, then the fragment redraws its subscribe state.
     */
    private void updateSubscribeState(int subscribeState, Cards.CardsEntity card) {
        int itemPosition = mFrameViewPager.getCurrentItem();
        CardItemFragment fragment = (CardItemFragment) ((CardPagerAdapter) mFrameViewPager.getAdapter()).getItem(itemPosition);
        Cards.CardsEntity itemEntity = fragment.getCard();
        card.setIsSubscribe(subscribeState);
        itemEntity.setIsSubscribe(subscribeState);
        pagerAdapter.notifyDataSetChanged();
        fragment.refreshSubscribeState();
        Log.i("isSubscribe", subscribeState + "");
    }

    private void fetchCardDetail(int position) {
        if (browseDisabled || position >= cards.size()) {
            ToastUtils.show("当前并无浏览页面");
            return;
        }
        Cards.CardsEntity entity = cards.get(position);
        cardRepository.loadCard(c(), entity.getCid())
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .compose(bindUntilEvent(FragmentEvent.DESTROY))
                      .subscribe(new DetailLoadedAction(this), new DetailErrorAction(this));
    }

    /**
     * Appends without removing duplicates and without notifying the adapter.
     */
    public void addCards(List<Cards.CardsEntity> cards) {
        this.cards.addAll(cards);
    }

    public void setSelectedCardId(int selectedCardId) {
        this.selectedCardId = selectedCardId;
    }

    /**
     * Entry thumbnail coordinates; -1 in either one disables the scale entry.
     */
    int thumbX = 0;
    int thumbY = 0;
    int[] thumbLocation = {0,0};
    int animType = ANIM_TYPE_SCALE;
    /**
     * Duration of the shrink animation in milliseconds; the fade uses a quarter of it.
     */
    private static final int ANIM_DURATION = 400;
    public static final int ANIM_TYPE_SLIDE = 101;
    public static final int ANIM_TYPE_SCALE = 100;
    public static final int ANIM_TYPE_NONE = 102;
    private OnekeyShare shareMenu = new OnekeyShare();

    public void setThumbX(int thumbX) {
        this.thumbX = thumbX;
    }

    public void setThumbY(int thumbY) {
        this.thumbY = thumbY;
    }

    public void setThumbLocation(int[] thumbLocation) {
        this.thumbLocation = thumbLocation;
    }

    /**
     * Accepts only the three ANIM_TYPE constants and throws IllegalStateException otherwise. It
     * only takes effect if called before onCreateView.
     */
    public void setAnimType(int animType) {
        if (animType == ANIM_TYPE_SLIDE || animType == ANIM_TYPE_SCALE || animType == ANIM_TYPE_NONE) {
            this.animType = animType;
        } else {
            throw new IllegalStateException("animType can only be ANIM_SCALE OR ANIM_SLIDE");
        }
    }

    /**
     * These listeners are built when the fragment is constructed and capture this fragment.
     */
    private FrameViewPager.FrameViewPagerStateListener pageStateListener = new com.syletor.renyan.fragments.PageStateListener(this);

    private FrameViewPager.PageChangeListener pageSelectListener = new com.syletor.renyan.fragments.PageSelectedListener(this);

    private FrameViewPager.PageScrollListener pageScrollListener = new com.syletor.renyan.fragments.CardPageScrollListener(this);

    /**
     * May stay null; every use above checks it first.
     */
    CardDetailCallback callback;
    /**
     * guideActive and guideStarted are set to true by restoreGuideState only when the guide has
     * not been shown.
     */
    boolean guideActive = false;
    boolean guideStarted = false;
    /**
     * Cleared, and the gif hidden, when animateBackToThumbnail starts.
     */
    private boolean guideGifVisible = false;

    public void setCallback(CardDetailCallback callback) {
        this.callback = callback;
    }

    private View.OnTouchListener touchListener = new com.syletor.renyan.fragments.CardTouchListener(this);

    /**
     * Copies into the existing list, so later changes to the argument are not seen here.
     */
    public void setCardIds(List<Integer> cardIds) {
        this.cardIds.clear();
        this.cardIds.addAll(cardIds);
    }

    com.syletor.renyan.rylogic.repositories.BrowseRepository secondaryRepository = new com.syletor.renyan.rylogic.repositories.BrowseRepository();

    class CardPagerAdapter extends FragmentPagerAdapter {
        // 按 position % pageCount 缓存并复用 CardItemFragment
        private Map<Integer, CardItemFragment> fragmentCache = new HashMap<>();
        /**
         * Evaluated when the adapter is constructed, so the pager must already be bound. With an
         * off-screen limit of 1 this is 3: positions 0, 3 and 6 share slot 0.
         */
        private int pageCount = mFrameViewPager.getOffScreenLimit() + 2;

        public CardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public long getItemId(int position) {
            return position % pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            int pairPosition = position % pageCount;
            CardItemFragment fragment;
            if (fragmentCache.containsKey(pairPosition)) {
                fragment = fragmentCache.get(pairPosition);
            } else {
                fragment = new CardItemFragment();
                fragment.setCardRepository(cardRepository);
                fragment.setListener(cardItemCallback);
                fragmentCache.put(pairPosition, fragment);
            }
            fragment.setCard(cards.get(position));
            fragment.setDetailMode(true);
            fragment.setPreviewMode(false);
            return fragment;
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CardItemFragment fragment = (CardItemFragment) super.instantiateItem(container, position);
            fragment.setCard(cards.get(position));
            fragment.setDetailMode(true);
            fragment.setPreviewMode(false);
            return fragment;
        }
    }
}
