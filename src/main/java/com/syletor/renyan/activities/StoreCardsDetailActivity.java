/*
 * Shows a swipeable pager of cards from a static list that callers fill with setCards or addCards
 * before launching. The launch intent supplies the page mode, the start page, the size and scale
 * of the source card, and the album being viewed. A floating menu, chosen by pageStatus, routes
 * taps to liking, creating cards, messages, sharing and following the album. Repository calls run
 * on the io scheduler, deliver on the main thread, and are dropped on destroy. Back presses run an
 * exit animation that shrinks the layout onto the source card view supplied by the static
 * CardDetailCallbacks. onDestroy clears all static state.
 */
package com.syletor.renyan.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.fragments.BaseCardItemFragment;
import com.syletor.renyan.fragments.CardItemFragment;
import com.syletor.renyan.fragments.RichCardItemFragment;
import com.syletor.renyan.listener.FinishListener;
import com.syletor.renyan.rylogic.repositories.AlbumRepository;
import com.syletor.renyan.rylogic.repositories.CardRepository;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.ShareModel;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;
import com.syletor.renyan.views.interpolator.ElasticInterpolator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoreCardsDetailActivity extends ShareActivity implements FinishListener {
    /**
     * Shared by every pager fragment through setRepository. It is recreated in onCreate because
     * onDestroy nulls it.
     */
    static CardRepository2 cardStore = new CardRepository2();
    /**
     * Static, so it must be filled before the pager first asks for its count; getCount reads it
     * with no null check.
     */
    private static List<Cards.CardsEntity> cards;

    /**
     * Kept static so setCards and addCards can refresh the visible pager from outside the
     * activity.
     */
    private static CardPagerAdapter pagerAdapter;

    /**
     * Set by the launching screen through setCallbacks. It supplies the source view for the exit
     * animation and is released and cleared in onDestroy.
     */
    static CardDetailCallbacks callbacks;
    @Bind(R.id.base_layout)
    FrameLayout mBaseLayout;
    @Bind(R.id.card_detail_menu_container)
    FrameLayout mCardDetailMenuContainer;
    @Bind(R.id.cards_view_pager)
    ViewPager mCardsPager;
    @Bind(R.id.thumbnail)
    ImageView mThumbnail;

    FloatingMenu floatingMenu;
    ImageView triggerButton;
    ImageView sysInfoButton;

    /**
     * Menu mode read from the intent, defaulting to 100. Value 100 selects the "my" menu, 101 the
     * "other" menu, and anything else the default menu.
     */
    private int pageStatus;
    private int startPosition;
    /**
     * width and height are the source card's size, used in the exit translation. originX and
     * originY are its position from the "x" and "y" extras.
     */
    int width;
    int height;
    int originX;
    int originY;
    private boolean hasMessage;
    private boolean needShowFloating;
    private boolean needRollBack;
    private boolean isBrowseMode;
    boolean isSubscribe;
    private int albumId;
    private Albums.AlbumsEntity album;
    /**
     * Scale factor from the intent, defaulting to 1.0. It multiplies both exit scale targets.
     */
    float scale;
    /**
     * onFinished does nothing while this is true, so back presses are ignored until it is cleared.
     */
    boolean enterStarted;
    private CardRepository cardRepository;
    private AlbumRepository albumRepository;

    {
        cardRepository = new CardRepository();
        albumRepository = new AlbumRepository();
    }

    /**
     * Replaces the contents rather than the list object, so an adapter already attached sees the
     * new cards after notifyDataSetChanged.
     */
    public static void setCards(List<Cards.CardsEntity> newCards) {
        if (cards == null) {
            cards = new ArrayList<>();
        }
        cards.clear();
        cards.addAll(newCards);
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends without clearing. This is the paging counterpart of setCards.
     */
    public static void addCards(List<Cards.CardsEntity> moreCards) {
        if (cards == null) {
            cards = new ArrayList<>();
        }
        cards.addAll(moreCards);
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public static void setCallbacks(CardDetailCallbacks callbacks) {
        StoreCardsDetailActivity.callbacks = callbacks;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the shared repository is released in onDestroy
        if (cardStore == null) {
            // A previous instance's onDestroy leaves this null, so each new instance starts with a
            // fresh repository.
            cardStore = new CardRepository2();
        }
        setContentView(R.layout.common_card_page_layout);
        ButterKnife.bind(this);
        // Intent values must be read before setupViews, because pageStatus, startPosition and
        // needShowFloating steer how the views are built.
        readIntent();
        setupViews();
        if (isBrowseMode) {
            hideFloatingMenu();
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        // The mode is stored as a short extra. Reading it with getIntExtra would miss it and fall
        // back to the default.
        pageStatus = intent.getShortExtra("pageStatus", (short) 100);
        isSubscribe = intent.getBooleanExtra("isSubscribe", false);
        startPosition = intent.getIntExtra("startPosition", 0);
        width = intent.getIntExtra("width", 0);
        height = intent.getIntExtra("height", 0);
        originX = intent.getIntExtra("x", 0);
        originY = intent.getIntExtra("y", 0);
        isBrowseMode = intent.getBooleanExtra("isBrowseMode", false);
        needRollBack = intent.getBooleanExtra("needRollBack", false);
        needShowFloating = intent.getBooleanExtra("needShowFloating", true);
        hasMessage = intent.getBooleanExtra("hasMsg", false);
        // Defaults to -1 when absent. unsubscribeAlbum sends this id, not album.getAid().
        albumId = intent.getIntExtra("aid", -1);
        album = (Albums.AlbumsEntity) intent.getSerializableExtra("album");
        scale = intent.getFloatExtra("scale", 1.0f);
    }

    private void hideFloatingMenu() {
        mCardDetailMenuContainer.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatsReporter.startPage("CommonCardsDetailFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsReporter.endPage("CommonCardsDetailFragment");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cards = null;
        cardStore = null;
        pagerAdapter = null;
        if (callbacks != null) {
            callbacks.release();
            callbacks = null;
        }
    }

    private void setupViews() {
        setupPager();
        if (needShowFloating) {
            setupFloatingMenu();
        }
        setupEnterAnimation();
    }

    private void setupPager() {
        pagerAdapter = new CardPagerAdapter(getSupportFragmentManager());
        mCardsPager.setAdapter(pagerAdapter);
        // startPosition must lie within cards. The adapter has to be set first, or the pager has
        // nothing to move to.
        mCardsPager.setCurrentItem(startPosition);
        mCardsPager.setPageMargin((int) getResources().getDimension(R.dimen.extra_tiny_padding));
        mCardsPager.addOnPageChangeListener(new StoreCardsPageListener(this));
        // On devices with a navigation bar, the pager's top margin is pulled up by
        // x_large_padding.
        if (AppUtils.hasNavigationBar((Context) this)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mCardsPager
                    .getLayoutParams();
            marginLayoutParams.topMargin = 0 - getResources().getDimensionPixelOffset(R.dimen
                    .x_large_padding);
        }
    }

    @Override
    public void onBackPressed() {
        onFinished();
    }

    @Override
    public void onResult(int requestCode, HashMap<String, Object> info) {
        super.onResult(requestCode, info);
        // The reload targets the card on the current page. requestCode is passed through to
        // getCardDetail, and bindUntilEvent drops the result if the activity is destroyed first.
        int cid = cards.get(mCardsPager.getCurrentItem()).getCid();
        cardRepository.getCardDetail(getUserId(), cid, 2, requestCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StoreCardsEmptyCallback(this), new StoreCardsIgnoreErrorCallback(this));
    }

    private void setupEnterAnimation() {
        // Blocks onFinished until the enter animation path clears the flag. The menu stays hidden
        // during that animation.
        enterStarted = true;
        if (floatingMenu != null) {
            floatingMenu.setVisibility(View.GONE);
        }
        mBaseLayout.getViewTreeObserver().addOnPreDrawListener(new
                                                                       StoreCardsPreDrawListener
                                                                       (this));
    }

    private void setupFloatingMenu() {
        // 创建menu
        switch (pageStatus) {
            case 100:
                View.inflate(this, R.layout.floating_menu_album_card_detail_my,
                        mCardDetailMenuContainer);
                break;
            case 101:
                View.inflate(this, R.layout.floating_menu_album_card_detail_other,
                        mCardDetailMenuContainer);
                bindShareButtons();
                break;
            default:
                // Only the default branch clears the container before inflating, so it never holds
                // two menus.
                mCardDetailMenuContainer.removeAllViews();
                View.inflate(this, R.layout.floating_menu_default,
                        mCardDetailMenuContainer);
                break;
        }
        // 绑定控件
        bindMenuViews();
    }

    private void bindMenuViews() {
        floatingMenu = (FloatingMenu) mCardDetailMenuContainer.findViewById(R.id.floating_menu);
        triggerButton = (ImageView) floatingMenu.findViewById(R.id.trigger);
        sysInfoButton = (ImageView) floatingMenu.findViewById(R.id.sys_info);
        // When there is an unread message, the trigger and system-info buttons show their selected
        // state.
        if (hasMessage) {
            triggerButton.setSelected(true);
            sysInfoButton.setSelected(true);
        }
        // For any status other than 100 or 101, the menu gets no click listener.
        switch (pageStatus) {
            case 100:
                floatingMenu.setOnMenuItemClickListener(new StoreCardsMenuListener
                        (this));
                break;
            case 101:
                floatingMenu.setOnMenuItemClickListener(new
                                                                StoreCardsFullMenuListener(this));
                break;
        }
    }

    public void bindShareButtons() {
        if (isSubscribe) {
        }
    }

    @Override
    public void onFinished() {
        // Exit needs the layout's measured size and the source view's screen position. Both come
        // from the current layout, so nothing runs while the enter animation is pending.
        if (!enterStarted) {
            float targetScaleX = 0;
            float targetScaleY = 0;
            float translationX = 0;
            float translationY = 0;
            // Without callbacks, all targets stay 0, so the layout shrinks to nothing at its
            // current spot.
            if (callbacks != null) {
                int page = mCardsPager.getCurrentItem();
                View view = callbacks.getViewAt(page);
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();
                // The source view must already be laid out with a non-zero size, since
                // createBitmap rejects zero dimensions.
                Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
                // The snapshot of the source card is shown opaque in the thumbnail while the
                // layout shrinks toward it.
                mThumbnail.setImageBitmap(bitmap);
                mThumbnail.setAlpha(1.0f);

                int totalWidth = mBaseLayout.getWidth();
                int totalHeight = mBaseLayout.getHeight();
                int location[] = new int[2];
                mBaseLayout.getLocationOnScreen(location);

                // scale and move the layout back onto the source card view
                targetScaleX = scale * ((float) viewWidth / totalWidth);
                targetScaleY = scale * ((float) viewHeight / totalHeight);

                int[] loc = {0, 0};
                view.getLocationOnScreen(loc);
                // Example with scale 1: location[0]=0, loc[0]=100, totalWidth=1080 and width=360
                // give 0 - 100 + (1080 - 360) / 2 = 260. The layout then animates to translationX
                // -260, and the scale target is 360 / 1080 = 1/3.
                translationX = location[0] - (scale - 1) * totalWidth / 2 - loc[0] + (totalWidth
                        * ((scale - 1) / 2 + 1) - width) / 2;
                translationY = location[1] - (scale - 1) * totalHeight / 2 - loc[1] + (totalHeight
                        * ((scale - 1) / 2 + 1) - height) / 2;
                // The callback's own exit animation runs at the same time as this one.
                callbacks.animateExit();
            }
            if (floatingMenu != null) {
                floatingMenu.setVisibility(View.GONE);
            }
            // Runs for 400 ms with an elastic 1.2 interpolator. StoreCardsExitAnimationListener
            // receives the animation's end.
            mBaseLayout.animate()
                    .scaleX(targetScaleX)
                    .scaleY(targetScaleY)
                    .translationX(-translationX)
                    .translationY(-translationY)
                    .setInterpolator(new ElasticInterpolator(1.2f))
                    .setDuration(400)
                    .setListener(null)
                    .setListener(new StoreCardsExitAnimationListener(this))
                    .start();
            // The pager fades out in 100 ms, well before the layout finishes shrinking, so the
            // thumbnail is what stays visible.
            mCardsPager.animate()
                    .alpha(0)
                    .setInterpolator(new AccelerateInterpolator())
                    .setDuration(100)
                    .start();
        }
    }


    final void likeCard() {
        // Acts on the card on the current page. The result goes to StoreCardsCollectCallback and
        // errors go to StoreCardsCollectErrorCallback.
        Cards.CardsEntity card = cards.get(mCardsPager.getCurrentItem());
        cardStore.unlikeCard(getUserId(), card.getCid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StoreCardsCollectCallback(this), new StoreCardsCollectErrorCallback(this));
    }

    final void startCreateCard() {
        Intent intent = new Intent(this, CreateCardContentActivity.class);
        startActivity(intent);
    }

    final void startCreateLong() {
        Intent intent = new Intent(this, CreateLongContentActivity.class);
        startActivity(intent);
    }

    final void startSysMessage() {
        Intent intent = new Intent(this, SysMessageMainActivity.class);
        startActivity(intent);
    }

    /**
     * The share model carries mBaseLayout as its view, so the dialog works from the currently
     * shown card layout.
     */
    public void shareAlbum() {
        //分享
        ShareModel model = new ShareModel.Builder()
                .title("人言")
                .text("分享来自#人言app#")
                .view(mBaseLayout)
                .build();
        super.showShareDialog(model);
    }

    /**
     * Chooses between unsubscribe and subscribe from isSubscribe. Both do nothing without an
     * album.
     */
    final void toggleFollow() {
        if (isSubscribe) {
            unsubscribeAlbum();
        } else {
            subscribeAlbum();
        }
    }

    /**
     * Unlike toggleFollow, this path only subscribes. When already subscribed, it shows a short
     * toast instead.
     */
    public void onFollowClick() {
        if (album != null) {
            if (isSubscribe) {
                ToastUtils.showShortToast("你已经关注过该言集");
            } else {
                subscribeAlbum();
            }
        }
    }

    private void subscribeAlbum() {
        if (album != null) {
            String cover = album.getCover();
            Uri uri = Uri.parse(cover);
            String coverPath;
            // The cover may be a full http URL or already a storage key. URLs are reduced with
            // bucketKeyFromUrl, and anything else is sent as is.
            if (AppUtils.isHttpUri(uri)) {
                coverPath = AppUtils.bucketKeyFromUrl(cover);
            } else {
                coverPath = cover;
            }
            albumRepository.createAlbum(album.getUid(), getUserId(), album.getAid(), 2,
                    getUserName(), getUserAvatar(), album.getName(), coverPath)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new StoreCardsFollowCallback(this), new StoreCardsErrorCallback(this));
            // The stats event is logged when the request is started, before its result is known.
            StatsReporter.logAlbumViewSubscribe(this);
        }
    }

    final void broadcastFollow() {
        Intent intent = new Intent();
        intent.setAction("follow");
        // Receivers get the current isSubscribe value, so this should be called after the follow
        // callbacks update it.
        intent.putExtra("isSubscribe", isSubscribe);
        sendBroadcast(intent);
    }

    private void unsubscribeAlbum() {
        if (album != null) {
            albumRepository.removeAlbum(getUserId(), albumId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new StoreCardsUnfollowCallback(this), new StoreCardsErrorHandler(this));
        }
    }

    /**
     * Implemented by the screen that opened this activity. getViewAt supplies the source view for
     * the exit snapshot, animateExit runs during exit, and release is called once in onDestroy.
     */
    public interface CardDetailCallbacks {
        View getViewAt(int position);

        void prepareExit();

        void animateExit();

        void onPageHidden(int position);

        void resetPage();

        void onPageSelected(int position);

        void release();
    }

    class CardPagerAdapter extends FragmentStatePagerAdapter {
        public CardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseCardItemFragment fragment;
            Cards.CardsEntity card = cards.get(position);
            // A rich fragment is used only when isNewType is 1 and the card has at least one
            // content item. Otherwise, a plain CardItemFragment is used.
            if (card.getIsNewType() == 1 && card.getCardContents() != null && card
                    .getCardContents().size() > 0) {
                fragment = new RichCardItemFragment();
                fragment.setRepository(cardStore);
                fragment.setFavorite(true);
                fragment.setMenuEnabled(needRollBack);
            } else {
                fragment = new CardItemFragment();
                fragment.setRepository(cardStore);
                fragment.setFavorite(true);
                ((CardItemFragment) fragment).setFollowHidden((pageStatus == 100) ? true : false);
                // The fragment menu is enabled only when the intent asked for needRollBack.
                fragment.setMenuEnabled(needRollBack);
            }
            fragment.setOwnerUid(card.getUid());
            fragment.setCard(cards.get(position));
            return fragment;
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentStatePagerAdapter may return an existing or restored fragment without
            // calling getItem. Setting the card again keeps it matched to the current list after
            // setCards or addCards.
            Object fragment = super.instantiateItem(container, position);
            ((BaseCardItemFragment) fragment).setCard(cards.get(position));
            return fragment;
        }
    }
}
