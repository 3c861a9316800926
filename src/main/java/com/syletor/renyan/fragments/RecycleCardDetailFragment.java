/*
 * Shows a swipeable pager of cards with a floating menu for sharing, following and disliking the
 * card on screen, and animates the page in from a clicked item and back down onto it. Before the
 * view is created, a host supplies the cards, the scale origin, the animation type and a
 * CardTransitionCallback. onCreateView uses them at once: it binds views, wires the pager and
 * menu, registers a one-time pre-draw entry animation and shows the first-visit guide gif. A
 * successful page change moves currentIndex, reports the new card and tells the callback which
 * card was left. Follow and dislike requests run on io threads and answer on the main thread,
 * while a global event stream keeps follow state in line with changes made elsewhere;
 * CardPagerAdapter reuses a small ring of CardItemFragment instances chosen by position modulo a
 * slot count.
 */
package com.syletor.renyan.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.trello.rxlifecycle.FragmentEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.event.AppEvent;
import com.syletor.renyan.event.EventBus;
import com.syletor.renyan.event.SubscribeChangeEvent;
import com.syletor.renyan.rylogic.repositories.BrowseRepository;
import com.syletor.renyan.rylogic.repositories.CardRepository;
import com.syletor.renyan.rylogic.repositories.SubscribeRepository;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.util.AccountUtils;
import com.syletor.renyan.util.AppConfig;
import com.syletor.renyan.util.CardStateUtils;
import com.syletor.renyan.util.ImageUrlUtils;
import com.syletor.renyan.util.ShareContentCustomizer;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.animation.ElasticInterpolator;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;
import com.syletor.renyan.views.frameviewpager.FrameViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecycleCardDetailFragment extends BaseFragment {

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
    // View pager to browse cards
    @Bind(R.id.frame_view_pager)
    FrameViewPager mFrameViewPager;

    @Bind(R.id.rest_hint)
    ImageView mRestHint;

    // The whole layout of this fragment
    @Bind(R.id.card_base_layout)
    FrameLayout mBaseLayout;
    @Bind(R.id.content_container)
    FrameLayout mContentContainer;
    // View use to show card preview using thumbnail image during animation
    @Bind(R.id.thumbnail_item_bg)
    ImageView mThumbnailItemBg;

    // gif use to guide user to understand using instruction
    @Bind(R.id.guide_src)
    GifImageView gifImageView;

    /**
     * Filled through addCards before the view is created and emptied in onDestroyView, so a
     * recreated view needs the cards added again; index lookups here assume the list is not empty.
     */
    List<Cards.CardsEntity> cards = new ArrayList<>();
    /**
     * May be null; each use checks it first, except where animateEnter has already obtained a view
     * through it.
     */
    CardTransitionCallback transitionCallback;
    PopupWindow guidePopup;
    /**
     * Position of the card on screen; starts at 0, changes only when a page change succeeds, and
     * is read by the menu actions and animateEnter.
     */
    int currentIndex;
    private CardPagerAdapter pagerAdapter;
    private CardRepository cardRepository = new CardRepository();
    private SubscribeRepository subscribeRepository = new SubscribeRepository();
    // Whether this page is in 'browsing' state
    boolean browsing = false;
    // These two variables hold the coordinates of clicked item, for scale animation
    int originX = 0;
    /**
     * Pivot of the scale entry animation in base layout coordinates; -1 in either field skips that
     * animation.
     */
    int originY = 0;
    /**
     * Set from outside, but animateEnter overwrites it with the card view's screen position.
     */
    int[] viewLocation = new int[]{0, 0};
    // Animation type, 100 for scale and 101 for slide
    private int animType = 100;
    private OnekeyShare oneKeyShare = new OnekeyShare();
    BrowseRepository browseRepository = new BrowseRepository();
    // whether user guide overlay is needed
    boolean guideNeeded = false;
    // whether rest hint is needed
    boolean restHintNeeded = false;
    // textView for confirm selection of guide popup
    private TextView confirmButton;
    // textView for the description of guide popup
    private TextView descriptionText;
    // banner image for guide user's instruction use
    private ImageView bannerImage;
    // whether the user guide is currently showing
    private boolean guideShowing = false;
    /**
     * Handed to every CardItemFragment the adapter creates; both clicks do nothing here.
     */
    private CardItemFragment.CardItemListener cardItemListener = new CardItemFragment.CardItemListener() {
        @Override
        public void onCardClick(Cards.CardsEntity entity) {
        }

        @Override
        public void onCardContentClick(Cards.CardsEntity entity) {
        }
    };

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Any touch on the base layout hides a fully shown floating menu; returning false lets
            // the touch carry on to other handlers.
            if (mFloatingMenu.getAlpha() == 1f) {
                mFloatingMenu.setAlpha(0f);
            }
            return false;
        }
    };

    private FrameViewPager.PageChangeListener pageChangeListener = new FrameViewPager.PageChangeListener() {

        // This variable controls whether state has gone through scrolling
        // Used to check whether the idle state is going to roll back or really reach one page
        private boolean goneThroughScrolling = false;

        @Override
        public void onPageChangeStart() {
            // While browsing, every pager callback here returns at once.
            if (browsing) {
                return;
            }
            goneThroughScrolling = true;
        }

        @Override
        public void onPageChangeEnd(int currentIndex, boolean succeed) {
            if (browsing) {
                return;
            }
            // Needs both a started scroll and a successful end, so a drag that snaps back to the
            // same page leaves currentIndex and the callback untouched.
            if (goneThroughScrolling && succeed) {
                if (null != transitionCallback) {
                    // Passes the card at the index that was left.
                    transitionCallback.onCardDetach(cards.get(RecycleCardDetailFragment.this.currentIndex));
                }
                // Record last browsing position
                RecycleCardDetailFragment.this.currentIndex = currentIndex;
                // Here currentIndex is the parameter, the page just reached, and isClick true
                // sends interaction type 1.
                reportInteraction(cards.get(currentIndex), true);
            }
        }

        @Override
        public void onPageIdle() {
            if (browsing) {
                return;
            }
            // Reset trigger
            goneThroughScrolling = false;
        }
    };

    private FrameViewPager.PageScrollListener pageScrollListener = new FrameViewPager.PageScrollListener() {
        @Override
        public void onPageBeginDragging(int current) {
            if (browsing) {
                return;
            }
            // The first drag ends the guide and hides the gif, as the popup's confirm button does.
            if (guideShowing) {
                guideShowing = false;
                gifImageView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageDragging(int current, float positionOffset) {

        }

        @Override
        public void onPageEndDragging(int current) {

        }
    };

    private FrameViewPager.FrameViewPagerStateListener pageStateListener = new FrameViewPager.FrameViewPagerStateListener() {
        @Override
        public void onViewDragStart(int currentIndex, float xVel, float yVel, float xOffset, float yOffset) {

        }

        @Override
        public void onViewDragging(int currentIndex, float xVel, float yVel, float xOffset, float yOffset) {

        }

        @Override
        public void onViewIdle(int currentIndex) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recycle_card_detail, container, false);
        // Binding must come before initViews, which reads bound views and builds the adapter from
        // the pager's off-screen limit.
        ButterKnife.bind(this, root);
        initViews();
        initAnimation();
        checkGuide();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endPage in onPause under the same page name.
        StatsReporter.startPage("RecycleCardDetailFragment");

    }

    @Override
    public void onPause() {
        super.onPause();
        StatsReporter.endPage("RecycleCardDetailFragment");
    }

    private void checkGuide() {
        // The guide state is stored per user, and CardStateUtils tests and marks it.
        int type = AccountUtils.getGuideState(getContext(), getUserId());
        // show the guide only when it has not been shown yet
        if (!CardStateUtils.isCardGuideShown(type)) {
            // show the user guide
            guideNeeded = true;
            restHintNeeded = true;
            guideShowing = true;
            // show the gif with visible first
            gifImageView.setVisibility(View.VISIBLE);
            // remember that the guide has been shown
            int newType = CardStateUtils.markCardGuideShown(type);
            AccountUtils.saveGuideState(getContext(), getUserId(), newType);
        }
    }

    /**
     * show up general guide information, such as noting to slide left and to the bottom
     *
     * @param type current type
     */
    private void showGuidePopup(int type) {
        // The popup and its three views are built once and reused; later calls only change their
        // content.
        if (guidePopup == null) {
            View root = LayoutInflater.from(getActivity()).inflate(R.layout.popup_guide, null);
            guidePopup = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            confirmButton = (TextView) root.findViewById(R.id.confirm);
            descriptionText = (TextView) root.findViewById(R.id.description);
            bannerImage = (ImageView) root.findViewById(R.id.banner);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm closes the popup and ends the guide.
                    guidePopup.dismiss();
                    guideShowing = false;
                    gifImageView.setVisibility(View.GONE);
                }
            });
            guidePopup.setOutsideTouchable(false);
            guidePopup.setFocusable(true);
            guidePopup.setAnimationStyle(R.style.windowPopAnimation);
        }
        // Types 0 and 1 set the banner, text and gif; type 3 sets the banner and text and keeps
        // the gif; any other type shows whatever the previous call left, which on a first call is
        // the layout's own content.
        switch (type) {
            case 0:
                bannerImage.setImageResource(R.drawable.guide_left);
                descriptionText.setText("你将这页内容被淘汰了");
                gifImageView.setImageResource(R.drawable.guide_content_down_slide);
                break;
            case 1:
                bannerImage.setImageResource(R.drawable.guide_right);
                descriptionText.setText("你将这页内容传播给了更多的人");
                gifImageView.setImageResource(R.drawable.guide_content_left_slide);
                break;
            case 3:
                bannerImage.setImageResource(R.drawable.guide_follow);
                descriptionText.setText("您关注的言集更新将会在人言板块呈现");
                break;
            default:
                break;
        }
        // Shown centred in the window that holds the floating menu; update then applies the popup
        // settings.
        guidePopup.showAtLocation(mFloatingMenu, Gravity.CENTER, 0, 0);
        guidePopup.update();
    }

    private void initViews() {
        // Pages are child fragments, so they live and die with this fragment.
        pagerAdapter = new CardPagerAdapter(getChildFragmentManager());
        mFrameViewPager.setAdapter(pagerAdapter);
        mFrameViewPager.addPageChangeListener(pageChangeListener);
        mFrameViewPager.addPageScrollListener(pageScrollListener);
        mFrameViewPager.addStateListener(pageStateListener);
        subscribeEvents();
        mFloatingMenu.setOnMenuItemClickListener(new FloatingMenu.OnItemAdapter() {
            @Override
            public boolean onSideMenuItemClick(int id) {
                // Menu ids: 0 shares, 1 toggles follow for the card on screen, 2 sends a dislike;
                // every id counts as handled.
                switch (id) {
                    case 0:
                        // Share button
                        shareCard();
                        break;
                    case 1:
                        // Toggle subscribe
                        toggleSubscribe(currentIndex);
                        break;
                    case 2:
                        dislikeCard(currentIndex);
                        break;
                    default:
                        break;
                }
                return true;
            }

            @Override
            public boolean onTriggerClick(int i) {
                // The trigger only tells the callback that a transition starts, and returns false.
                if (null != transitionCallback) {
                    transitionCallback.onTransitionStart();
                }
                return false;
            }
        });
        // Trigger and system message icons show as selected exactly when AppConfig.pushCardEnabled
        // is set.
        if (AppConfig.pushCardEnabled) {
            mTrigger.setSelected(true);
            mSysMsg.setSelected(true);
        } else {
            mTrigger.setSelected(false);
            mSysMsg.setSelected(false);
        }
        // The follow icon and label reflect only the first card, where getIsSubscribe 1 means
        // followed; with no cards they keep their layout state.
        if (null != cards && cards.size() > 0) {
            if (cards.get(0).getIsSubscribe() == 1) {
                mSubscribe.setSelected(true);
                mSubscribeText.setText(c(R.string.delete_follow));
            } else {
                mSubscribe.setSelected(false);
                mSubscribeText.setText(c(R.string.follow));
            }
        }
        oneKeyShare.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
    }

    private void initAnimation() {
        mBaseLayout.setOnTouchListener(touchListener);
        // setAnimType admits only these two values, so one branch always runs.
        switch (animType) {
            case 100:
                addScaleDrawListener();
                break;
            case 101:
                addSlideDrawListener();
                break;
        }
    }

    private void addScaleDrawListener() {
        // -1 means no origin is given for the scale animation
        if (originX == -1 || originY == -1) {
            return;
        }
        mBaseLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself first makes the animation start once, on the first draw after
                // layout when sizes are known; returning true lets that frame draw.
                mBaseLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                // Grow the page out of the clicked item
                mBaseLayout.setPivotX(originX);
                mBaseLayout.setPivotY(originY);
                // Example: origin (200, 500) starts the page as a point at that spot and grows it
                // to full size over 400 ms.
                mBaseLayout.setScaleX(0f);
                mBaseLayout.setScaleY(0f);
                mBaseLayout.animate().scaleX(1f).scaleY(1f).setDuration(400).start();
                return true;
            }
        });
    }

    /**
     * Runs on the first pre-draw, when the width is known: the page starts one full width to the
     * right, off screen, and slides to its place over 400 ms.
     */
    private void addSlideDrawListener() {
        mBaseLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mBaseLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                // Slide the page in from the side
                mBaseLayout.setTranslationX(mBaseLayout.getWidth());
                mBaseLayout.animate().translationX(0f).setDuration(400).start();
                return true;
            }
        });
    }

    /**
     * Shrinks the page onto the card view that the callback returns for the current card, so the
     * page appears to return into it; without such a view it only ends the transition.
     */
    public void animateEnter() {

        if (guideShowing) {
            guideShowing = false;
            gifImageView.setVisibility(View.GONE);
        }

        View viewForTransition = null;
        if (null != transitionCallback) {
            viewForTransition = transitionCallback.getCardView(cards.get(currentIndex));
        }

        // The card view must already be laid out, since its size sets the snapshot bitmap and
        // Bitmap.createBitmap rejects a zero width or height.
        if (null != viewForTransition) {
            // Get origin view height and width
            int viewWidth = viewForTransition.getWidth();
            int viewHeight = viewForTransition.getHeight();

            // Draw the item view into a bitmap for the thumbnail
            Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            viewForTransition.draw(canvas);
            // The opaque snapshot stands in for the real card while the content container fades
            // out in 100 ms.
            mThumbnailItemBg.setImageBitmap(bitmap);
            mThumbnailItemBg.setAlpha(1f);

            int containerWidth = mBaseLayout.getWidth();
            int containerHeight = mBaseLayout.getHeight();

            int[] container = new int[2];
            mBaseLayout.getLocationOnScreen(container);
            viewForTransition.getLocationOnScreen(viewLocation);

            // Example: base layout at (0, 0) sized 1080×1920 and card at (100, 300) sized 400×600
            // give originX = -100 + 340 = 240 and originY = -300 + 660 = 360. Scaling about the
            // centre by 0.37 × 0.3125 keeps the centre at (540, 960), and translating by (-240,
            // -360) moves it to (300, 600), the card's centre; these locals are not the
            // entry-animation fields.
            int originX = (container[0] - viewLocation[0]) + (containerWidth - viewWidth) / 2;
            int originY = (container[1] - viewLocation[1]) + (containerHeight - viewHeight) / 2;

            // prepareTransition comes before any animation starts; onTransitionEnd comes only when
            // the shrink finishes.
            transitionCallback.prepareTransition();

            mFloatingMenu.setAlpha(0f);
            // Make base layout transparent
            mBaseLayout.setOnTouchListener(touchListener);
            // A transparent background lets whatever lies behind show around the shrinking page.
            mBaseLayout.setBackgroundResource(android.R.color.transparent);

            mBaseLayout.animate()
                    .scaleX((float) viewWidth / containerWidth)
                    .scaleY((float) viewHeight / containerHeight)
                    .translationX(-originX)
                    .translationY(-originY)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (null != transitionCallback) {
                                transitionCallback.onTransitionEnd();
                            }
                        }
                    })
                    .setInterpolator(new ElasticInterpolator(1.2f))
                    .setDuration(400)
                    .start();


            mContentContainer.animate()
                    .alpha(0.0f)
                    .setInterpolator(new AccelerateInterpolator())
                    .setDuration(100)
                    .start();
        } else {
            if (null != transitionCallback) {
                transitionCallback.onTransitionEnd();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view; clearing cards means the same instance needs addCards
        // again before its view is recreated.
        ButterKnife.unbind(this);
        // perform GC
        cards.clear();
        // System.gc only requests a collection.
        System.gc();
    }

    /**
     * Sharing needs a shown page; while browsing, a toast is shown instead.
     */
    final void shareCard() {
        // Show share panel
        if (!browsing) {
            oneKeyShare.disableSSOWhenAuthorize();
            // The share content is built from mBaseLayout with a fixed title and text, and
            // ShareContentCustomizer can adjust it before it is sent.
            oneKeyShare.setViewToShare(mBaseLayout);
            oneKeyShare.setTitle("人言");
            oneKeyShare.setText("分享来自#人言app#");
            oneKeyShare.setShareContentCustomizeCallback(new ShareContentCustomizer());
            oneKeyShare.show(getContext());
        } else {
            ToastUtils.show("当前并无浏览页面");
        }
    }

    private void subscribeEvents() {

        // Subscribes on an io thread, delivers on the main thread and stops at DESTROY_VIEW, so
        // the cards and views it touches exist while it runs; errors are dropped.
        EventBus.getInstance().toObservable(AppEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(
                (AppEvent appEvent) -> {
                    if (appEvent instanceof SubscribeChangeEvent) {
                        if (!browsing) {
                            SubscribeChangeEvent event = (SubscribeChangeEvent) appEvent;
                            for (int i = 0; i < cards.size(); i++) {
                                Cards.CardsEntity entity = cards.get(i);
                                // The loop keeps going after a match, so every card with the
                                // event's target aid is updated.
                                if (entity.getAid() == event.targetId) {
                                    updateSubscribeState(event.isSubscribe, entity);
                                }
                            }
                        }
                    }
                }, throwable -> {
                }
        );
    }

    /**
     * Called here only after a successful page change, so type 1 is what is sent.
     */
    private void reportInteraction(Cards.CardsEntity cardsEntity, boolean isClick) {
        // Report to server using a different interaction type
        int interactionType = isClick ? 1 : 2;
        cardRepository.reportCardAction(getUserId(),
                cardsEntity.getAlbumMainTag(),
                cardsEntity.getCid(),
                1,
                interactionType,
                cardsEntity.getLevel());
    }

    /**
     * An index past the end gets the same toast as browsing; getIsSubscribe 1 means followed, so 1
     * unfollows and any other value follows.
     */
    private void toggleSubscribe(int index) {
        // Subscribe method
        if (!browsing && index < cards.size()) {
            Cards.CardsEntity cardsEntity = cards.get(index);
            if (cardsEntity.getIsSubscribe() == 1) {
                unsubscribeCard(cardsEntity);
            } else {
                subscribeCard(cardsEntity);
            }
            // Logged when the request is made, whatever its outcome.
            StatsReporter.logContentViewSubscribe(getContext());
        } else {
            ToastUtils.show("当前并无浏览页面");
        }
    }

    private void subscribeCard(final Cards.CardsEntity cardsEntity) {
        String cover = cardsEntity.getAlbumCover();
        // Determine cover image url
        if (ImageUrlUtils.needsConversion(Uri.parse(cover))) {
            // The cover URL is converted only when ImageUrlUtils says the parsed URI needs it.
            cover = ImageUrlUtils.convert(cover);
        }
        // Bound until DESTROY, so the result is dropped if the fragment is destroyed first; errno
        // 0 is success, and any other errno or an error shows the failure toast.
        subscribeRepository.subscribe(cardsEntity.getUid(),
                getUserId(),
                cardsEntity.getAid(),
                2, getUserName(), getUserAvatar(),
                cardsEntity.getAlbumName(),
                cover)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(baseEntity -> {
                    // Update currently browsing cards' isSubscribe field.
                    if (baseEntity.getErrno() == 0) {
                        ToastUtils.show("已成功追随!");
                        updateSubscribeState(1, cardsEntity);
                    } else {
                        ToastUtils.show("关注失败");
                    }
                }, throwable -> ToastUtils.show("关注失败"));
    }

    private void unsubscribeCard(final Cards.CardsEntity cardsEntity) {
        subscribeRepository.unsubscribe(getUserId(), cardsEntity.getAid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(baseEntity -> {
                    if (baseEntity.getErrno() == 0) {
                        ToastUtils.show("已取消追随!");
                        // On success the state becomes 0 on the card and on the page shown.
                        updateSubscribeState(0, cardsEntity);
                    } else {
                        ToastUtils.show("取消失败!");
                    }
                }, throwable -> ToastUtils.show("取消失败!"));
    }

    // Update the subscribe state of the card and of the shown page
    private void updateSubscribeState(int newState, Cards.CardsEntity entity) {
        // The page shown is read from the pager, and it may hold another card than the entity
        // passed in when an event changed a card off screen.
        int currentIndex = mFrameViewPager.getCurrentItem();
        CardPagerAdapter adapter = (CardPagerAdapter) mFrameViewPager.getAdapter();
        // getItem also points the cached fragment for this slot at cards.get(currentIndex), so
        // currentEntity is the card at the pager position.
        CardItemFragment fragment = (CardItemFragment) adapter.getItem(currentIndex);
        Cards.CardsEntity currentEntity = fragment.getCardsEntity();

        entity.setIsSubscribe(newState);
        currentEntity.setIsSubscribe(newState);

        // After the adapter is told of the change, the shown page refreshes its follow display.
        pagerAdapter.notifyDataSetChanged();
        fragment.refreshSubscribeState();
        Log.i("isSubscribe", newState + "");
    }

    private void dislikeCard(int index) {
        // Same guard as toggleSubscribe: no request while browsing or for an index past the end.
        if (!browsing && index < cards.size()) {
            final Cards.CardsEntity entity = cards.get(index);
            cardRepository.dislike(getUserId(),
                    entity.getCid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(baseEntity -> {
                        if (baseEntity.getErrno() == 0) {
                            ToastUtils.show("成功发送反馈");
                        } else {
                            ToastUtils.show("操作失败");
                        }
                    }, throwable -> ToastUtils.show("操作失败"));
        } else {
            ToastUtils.show("当前并无浏览页面");
        }
    }

    public void addCards(List<Cards.CardsEntity> cards) {
        // Appends; cards must be added before onCreateView for initViews to see the first card.
        this.cards.addAll(cards);
    }

    public void setOriginX(int originX) {
        // Read when onCreateView registers the entry animation and again on the first draw.
        this.originX = originX;
    }

    public void setOriginY(int originY) {
        this.originY = originY;
    }

    public void setViewLocation(int[] viewLocation) {
        // Replaces the array, which animateEnter then writes into.
        this.viewLocation = viewLocation;
    }

    public void setAnimType(int animType) {
        // 100 selects the scale entry and 101 the slide entry; initAnimation reads it in
        // onCreateView, so it must be set before then.
        if (animType == 100 || animType == 101) {
            this.animType = animType;
        } else {
            throw new IllegalStateException("animType can only be ANIM_SCALE OR ANIM_SLIDE");
        }
    }

    public void setTransitionCallback(CardTransitionCallback transitionCallback) {
        this.transitionCallback = transitionCallback;
    }

    /**
     * In order of use: onTransitionStart on a trigger click, getCardView and prepareTransition
     * when animateEnter starts, onTransitionEnd when the shrink finishes or no view is found, and
     * onCardDetach whenever a page change succeeds.
     */
    public interface CardTransitionCallback {
        /**
         * Get the view for transition.
         *
         * @param cardsEntity Card entity where this view holds
         * @return Layout view for transition use
         */
        View getCardView(final Cards.CardsEntity cardsEntity);

        /**
         * Called when the transition has ended or there is no view for it.
         */
        void onTransitionEnd();

        /**
         * Called when a transition starts.
         */
        void onTransitionStart();

        /**
         * Called when a card leaves the pager.
         *
         * @param cardsEntity Card entity to be detached
         */
        void onCardDetach(final Cards.CardsEntity cardsEntity);

        /**
         * Called right before the transition animation starts.
         */
        void prepareTransition();
    }

    /**
     * Reuses cacheCount fragment instances: position modulo cacheCount picks a slot, and getItemId
     * returns the same slot, so FragmentPagerAdapter keeps one fragment per slot. Example: an
     * off-screen limit of 1 gives 3 slots, so positions 0, 3 and 6 share one fragment that is
     * pointed at each card in turn.
     */
    private class CardPagerAdapter extends FragmentPagerAdapter {

        private Map<Integer, CardItemFragment> fragmentCache = new HashMap<>();
        // A int to control cache count
        private int cacheCount;

        public CardPagerAdapter(FragmentManager fm) {
            super(fm);
            // Reads the pager, so the adapter can only be built after binding; the slot count is
            // the off-screen limit plus two.
            cacheCount = mFrameViewPager.getOffScreenLimit() + 2;
        }

        @Override
        public Fragment getItem(int position) {
            CardItemFragment cardItemFragment;
            Integer index = position % cacheCount;
            if (fragmentCache.containsKey(index)) {
                cardItemFragment = fragmentCache.get(index);
            } else {
                cardItemFragment = new CardItemFragment();
                cardItemFragment.setCardRepository(cardRepository);
                cardItemFragment.setCardItemListener(cardItemListener);
                fragmentCache.put(index, cardItemFragment);
            }
            cardItemFragment.setCardsEntity(cards.get(position));
            cardItemFragment.a(true);
            cardItemFragment.b(false);
            return cardItemFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super can return an existing fragment found by item id without calling getItem, so
            // the card for this position is set again here.
            CardItemFragment cardItemFragment = (CardItemFragment) super.instantiateItem(container, position);
            cardItemFragment.setCardsEntity(cards.get(position));
            cardItemFragment.a(true);
            cardItemFragment.b(false);
            return cardItemFragment;
        }

        @Override
        public long getItemId(int position) {
            return position % cacheCount;
        }

        @Override
        public int getCount() {
            // The page count follows the cards list, which is empty after onDestroyView.
            return cards.size();
        }
    }
}
