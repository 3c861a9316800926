/*
 * Shows a swipeable pager of card fragments with a scale animation on enter and exit, a floating
 * menu chosen by page status, and share, like, spread and album follow actions. onCreate reads the
 * launch extras, builds the pager and menu, creates the repositories and registers a global update
 * receiver; a local poll receiver is registered on each resume and removed on each pause. The
 * cards list is shared by the adapter, the paging cursor and every per-card action, each of which
 * reads the pager's current index. Repository calls run on the io scheduler, deliver on the main
 * thread and end at DESTROY. A static CardPageController set before launch supplies the source
 * card's view for the exit animation and is released in onDestroy.
 */
package com.syletor.renyan.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.listener.FinishListener;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.AlbumRepository;
import com.syletor.renyan.rylogic.repositories.CardRepository;
import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.ShareModel;
import com.syletor.renyan.service.PollService;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;
import com.syletor.renyan.views.interpolator.ElasticInterpolator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 小记卡片的查看大图页面。
 */
public class CommonCardsDetailActivity extends ShareActivity implements FinishListener {

    /**
     * Despite the field names, paging, liking and card updates use CardRepository2; card
     * detail uses CardRepository; album follow and unfollow use AlbumRepository.
     */
    CardRepository2 cardRepository;
    private CardRepository albumRepository;
    private AlbumRepository subscribeRepository;

    /**
     * Picks the floating menu: 100 and 101 get their own layouts and click listeners, any other
     * value gets the default layout with no listener.
     */
    private int pageStatus;
    boolean isSubscribe;
    /**
     * Index of the card the pager opens on.
     */
    private int startPosition;
    /**
     * Card size from the width and height extras; onFinished uses it to center the shrinking
     * layout on the card.
     */
    int cardWidth;
    int cardHeight;
    /**
     * Card origin from the x and y extras, zero when absent.
     */
    int originX;
    int originY;
    /**
     * In browse mode the menu is still built, then its container is hidden.
     */
    private boolean isBrowseMode;
    /**
     * Passed to every page fragment as its menu-enabled flag in instantiateItem.
     */
    private boolean needRollBack;
    /**
     * Defaults to true; when false no menu is inflated, and floatingMenu and the three buttons
     * stay null.
     */
    private boolean needShowFloating;
    private boolean hasMsg;
    /**
     * Album id from the aid extra, -1 when absent; used as the paging album and for unfollow.
     */
    private int albumId;
    private Albums.AlbumsEntity album;

    /**
     * Registered with the context in onCreate and unregistered in onDestroy, so it stays live
     * while the activity is paused.
     */
    private BroadcastReceiver updateReceiver = new CommonCardsDetailRefreshReceiver(this);
    /**
     * Replaced by a new receiver on every resume and unregistered from the local manager on every
     * pause.
     */
    private BroadcastReceiver pollReceiver;
    /**
     * Kept in a field so the Picasso target stays strongly reachable while the cover loads, since
     * Picasso holds targets weakly.
     */
    private CommonCardsDetailShareTarget shareTarget;

    /**
     * Replaced by the cards extra in loadIntentExtras, so the launching intent must carry it or
     * the adapter has no list to count.
     */
    List<Cards.CardsEntity> cards = new ArrayList<>();

    @Bind(R.id.cards_view_pager)
    ViewPager mCardsPager;
    @Bind(R.id.base_layout)
    FrameLayout mBaseLayout;
    @Bind(R.id.thumbnail)
    ImageView mThumbnail;
    @Bind(R.id.card_detail_menu_container)
    FrameLayout mCardDetailMenuContainer;

    CardsPagerAdapter pagerAdapter;
    FloatingMenu floatingMenu;
    ImageView triggerButton;
    ImageView sysInfoButton;
    ImageView messageButton;

    boolean loading = false;
    /**
     * onFinished runs the exit animation only while this is false.
     */
    boolean transitionDone;
    /**
     * Last fragment resolved by bindShareButtons; release uses it to tell a plain card that its
     * page is hidden.
     */
    Fragment currentFragment;

    /**
     * Static so it can be handed over through setController before this activity exists; onDestroy
     * releases and clears it, so each value serves one activity instance.
     */
    static CardPageController controller;

    public static void setController(CardPageController controller) {
        CommonCardsDetailActivity.controller = controller;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_card_page_layout);
        ButterKnife.bind(this);
        loadIntentExtras();
        setupViews();
        cardRepository = new CardRepository2();
        albumRepository = new CardRepository();
        subscribeRepository = new AlbumRepository();
        // Runs after setupViews, so the menu already built is hidden together with its container.
        if (isBrowseMode) {
            hideMenuContainer();
        }

        // Registered with the context rather than the local manager, and paired with
        // unregisterReceiver in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zixin.update_success");
        registerReceiver(updateReceiver, filter);
    }


    private void loadIntentExtras() {
        Intent intent = getIntent();
        // getShortExtra only reads a value stored as a short; an int stored under this key yields
        // the default 100.
        pageStatus = intent.getShortExtra("pageStatus", (short) 100);
        isSubscribe = intent.getBooleanExtra("isSubscribe", false);
        startPosition = intent.getIntExtra("startPosition", 0);
        cardWidth = intent.getIntExtra("width", 0);
        cardHeight = intent.getIntExtra("height", 0);
        originX = intent.getIntExtra("x", 0);
        originY = intent.getIntExtra("y", 0);
        isBrowseMode = intent.getBooleanExtra("isBrowseMode", false);
        needRollBack = intent.getBooleanExtra("needRollBack", false);
        needShowFloating = intent.getBooleanExtra("needShowFloating", true);
        hasMsg = intent.getBooleanExtra("hasMsg", false);
        albumId = intent.getIntExtra("aid", -1);
        album = (Albums.AlbumsEntity) intent.getSerializableExtra("album");
        // Unchecked cast; a missing extra leaves cards null.
        cards = (List<Cards.CardsEntity>) intent.getSerializableExtra("cards");
    }


    private void hideMenuContainer() {
        mCardDetailMenuContainer.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
        registerPollReceiver();
        // Sends ACTIVITY_RESUME on the local manager each time the page comes to the front.
        localBroadcastManager.sendBroadcast(new Intent("ACTIVITY_RESUME"));
        StatsReporter.startPage("CommonCardsDetailFragment");
    }

    @Override
    public void release() {
        super.release();
        // After the base release, a plain card fragment last resolved by bindShareButtons is told
        // its page is hidden; rich cards get no call.
        if (currentFragment != null && currentFragment instanceof CardItemFragment) {
            ((CardItemFragment) currentFragment).onPageHidden();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the registration made in onResume.
        localBroadcastManager.unregisterReceiver(pollReceiver);
        StatsReporter.endPage("CommonCardsDetailFragment");
    }

    /**
     * 注册小记消息监听
     */
    private void registerPollReceiver() {
        // The buttons exist only when a menu was inflated; the system-info button then mirrors
        // PollService.hasNewMsg, so messages that arrived while paused are shown.
        if (triggerButton != null && sysInfoButton != null) {
            if (PollService.hasNewMsg) {
                sysInfoButton.setSelected(true);
            } else {
                sysInfoButton.setSelected(false);
            }
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("POLL_NEW_MSG_OTHER");
        //设置新消息广播
        filter.addAction("HX_ACTION_NEW_MSG");

        pollReceiver = new PollMessageReceiver(this);
        localBroadcastManager.registerReceiver(pollReceiver, filter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the controller handed in by setController and clears the static so it isn't
        // kept past this activity.
        if (controller != null) {
            controller.release();
            controller = null;
        }
        unregisterReceiver(updateReceiver);
    }


    private void setupViews() {
        setupPager();

        if (needShowFloating) {
            inflateFloatingMenu();
        }
        // Runs after the menu is inflated so it can hide that menu while the card animates in.
        setupTransition();
    }

    private void setupPager() {
        pagerAdapter = new CardsPagerAdapter(getSupportFragmentManager());
        mCardsPager.setAdapter(pagerAdapter);
        mCardsPager.setCurrentItem(startPosition);
        // Gap between pages comes from the extra_tiny_padding dimension.
        mCardsPager.setPageMargin((int) getResources().getDimension(R.dimen.extra_tiny_padding));
        mCardsPager.addOnPageChangeListener(new CardPageChangeListener(this));
    }


    @Override
    public void onBackPressed() {
        // Back runs the exit animation instead of finishing directly; while transitionDone is true
        // onFinished does nothing.
        onFinished();
    }

    @Override
    public void onResult(int result, HashMap<String, Object> params) {
        super.onResult(result, params);
        // Acts on the card under the pager; the result code is passed on as the last argument of
        // getCardDetail.
        int cid = cards.get(mCardsPager.getCurrentItem()).getCid();
        albumRepository.getCardDetail(getUserId(), cid, 2, result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CardSubscribeSuccessAction(this), new CardSubscribeErrorAction(this));
    }

    /**
     * 转场效果
     */
    private void setupTransition() {
        // onFinished checks this flag before animating out.
        transitionDone = true;
        if (floatingMenu != null) {
            floatingMenu.setVisibility(View.GONE);
        }
        // CardEnterAnimator runs on the next pre-draw, once mBaseLayout has been measured.
        mBaseLayout.getViewTreeObserver().addOnPreDrawListener(new CardEnterAnimator(this));
    }


    /**
     * 加载更多卡片
     */
    final void loadMoreCards() {

        // Pages by cursor: asks for 10 cards after the cid of the last loaded card, so cards must
        // not be empty; CardsLoadAction handles the result on the main thread.
        cardRepository.getCardsPage(getUserId(), albumId, 10, cards.get(cards.size() - 1).getCid(), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CardsLoadAction(this), new CardsLoadErrorAction(this));
    }

    /**
     * 根据不同的分页状态 加载不同的悬浮窗
     */
    private void inflateFloatingMenu() {
        switch (pageStatus) {
            case 100:
                View.inflate(this, R.layout.floating_menu_album_card_detail_my, mCardDetailMenuContainer);
                break;
            case 101:
                View.inflate(this, R.layout.floating_menu_album_card_detail_other, mCardDetailMenuContainer);
                break;
            default:
                // Only the default branch clears the container before inflating.
                mCardDetailMenuContainer.removeAllViews();
                View.inflate(this, R.layout.floating_menu_default, mCardDetailMenuContainer);
                break;
        }
        bindMenuViews();
    }

    private void bindMenuViews() {
        // Each of the three menu layouts needs floating_menu with trigger, sys_info and message
        // children, or these lookups return null.
        floatingMenu = (FloatingMenu) mCardDetailMenuContainer.findViewById(R.id.floating_menu);
        triggerButton = (ImageView) floatingMenu.findViewById(R.id.trigger);
        sysInfoButton = (ImageView) floatingMenu.findViewById(R.id.sys_info);
        messageButton = (ImageView) floatingMenu.findViewById(R.id.message);

        // A pending message marks both the trigger and the system-info button as selected.
        if (hasMsg) {
            triggerButton.setSelected(true);
            sysInfoButton.setSelected(true);
        }

        // Only statuses 100 and 101 get click handling; the default menu has no listener.
        switch (pageStatus) {
            case 100:
                floatingMenu.setOnMenuItemClickListener(new FloatingMenuItemClickListener2(this));
                break;
            case 101:
                floatingMenu.setOnMenuItemClickListener(new CommonCardsDetailMenuListener(this));
                break;
            default:
                break;
        }


    }

    final void shareCard() {
        // Spreads the card on the current page with ascend set, so updateCard receives action 1.
        spreadCard(cards.get(mCardsPager.getCurrentItem()), true);
        StatsReporter.logInitiativeSpread(this);
    }

    private void spreadCard(Cards.CardsEntity card, boolean ascend) {
        // ascend maps to 1, otherwise 2.
        int action = ascend ? 1 : 2;
        cardRepository.updateCard(getUserId(), card.getAlbumMainTag(), card.getCid(), 1, action, card.getLevel());
        // The toast appears right after the call, without waiting for a result.
        ToastUtils.showShortToast("传播成功");
    }

    /**
     * 做点必要的收尾措施,包括退场动画.
     */
    @Override
    public void onFinished() {
        if (!transitionDone) {
            int translationX = 0;
            int translationY = 0;

            float scaleX = 0.0f;
            float scaleY = 0.0f;

            // Without a controller or page view, scale and translation stay 0 and the layout
            // shrinks to a point where it stands.
            if (controller != null) {

                View view = controller.getPageView(mCardsPager.getCurrentItem());
                if (view != null) {
                    int width = view.getWidth();
                    int height = view.getHeight();

                    // Snapshot of the source card drawn into the thumbnail so the shrinking layout
                    // shows it; createBitmap needs width and height above zero.
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    view.draw(canvas);
                    mThumbnail.setImageBitmap(bitmap);
                    mThumbnail.setAlpha(1f);

                    int screenWidth = mBaseLayout.getWidth();
                    int screenHeight = mBaseLayout.getHeight();

                    int[] basePoint = new int[2];
                    mBaseLayout.getLocationOnScreen(basePoint);

                    // Scale maps the full layout onto the card: a 270 px wide view in a 1080 px
                    // layout gives 0.25.
                    scaleX = (float) width / screenWidth;
                    scaleY = (float) height / screenHeight;

                    int[] posInfo = new int[]{0, 0};
                    view.getLocationOnScreen(posInfo);
                    // With 1080 and a 270 px card, offsetX = (1080 - 270) / 2 = 405; with base x 0
                    // and view x 100, translationX = 0 - 100 + 405 = 305, animated as -305.
                    int offsetX = (screenWidth - cardWidth) / 2;
                    int offsetY = (screenHeight - cardHeight) / 2;
                    translationX = basePoint[0] - posInfo[0] + offsetX;
                    translationY = basePoint[1] - posInfo[1] + offsetY;
                    // The source card is hidden so only the animating copy is visible.
                    controller.hideCard();
                }

            }

            if (floatingMenu != null) {
                floatingMenu.setVisibility(View.GONE);
            }
            // The second setListener replaces the cleared one, so
            // CommonCardsDetailExitAnimationListener receives this 400 ms elastic shrink.
            mBaseLayout.animate()
                    .scaleX(scaleX)
                    .scaleY(scaleY)
                    .translationX(-translationX)
                    .translationY(-translationY)
                    .setInterpolator(new ElasticInterpolator(1.2f))
                    .setDuration(400)
                    .setListener(null)
                    .setListener(new CommonCardsDetailExitAnimationListener(this))
                    .start();
            // The pager fades out in 100 ms, leaving the thumbnail snapshot visible as the layout
            // shrinks.
            mCardsPager.animate()
                    .alpha(0)
                    .setInterpolator(new AccelerateInterpolator())
                    .setDuration(100)
                    .start();
        }
    }


    final void collectCard() {
        // Calls unlikeCard for the current card; CommonCardsDetailCollectAction handles success on
        // the main thread.
        Cards.CardsEntity card = cards.get(mCardsPager.getCurrentItem());
        cardRepository.unlikeCard(getUserId(), card.getCid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonCardsDetailCollectAction(this), new CommonCardsDetailErrorAction(this));

    }

    final void openCreateCard() {
        startActivity(new Intent(this, CreateCardContentActivity.class));
    }


    final void openCreateLongContent() {
        startActivity(new Intent(this, CreateLongContentActivity.class));
    }

    final void openSysMessage() {
        startActivity(new Intent(this, SysMessageMainActivity.class));
    }

    public void bindShareButtons() {
        // instantiateItem returns the fragment the adapter already holds for the current page, so
        // currentFragment is the visible card.
        currentFragment = (Fragment) pagerAdapter.instantiateItem(mCardsPager, mCardsPager.getCurrentItem());
        if (currentFragment != null && currentFragment instanceof CardItemFragment) {

            ((CardItemFragment) currentFragment).onPageSelected();
            // A plain card shares a capture of mBaseLayout.
            super.showShareDialog(new ShareModel.Builder()
                    .title("人言")
                    .text("分享来自#人言app#")
                    .view(mBaseLayout)
                    .build());
        } else if (currentFragment instanceof RichCardItemFragment) {
            // A rich card without a cover shares its page URL with a fixed image.
            if (((RichCardItemFragment) currentFragment).getCoverUrl() == null) {
                super.showShareDialog(new ShareModel.Builder()
                        .title("人言")
                        .text("分享来自#人言app#")
                        .imageUrl("http://cdn.example/58.png")
                        .url(((RichCardItemFragment) currentFragment).getShareUrl())
                        .build());
            } else {
                // With a cover, the image is loaded first and handed to shareTarget, which takes
                // the next step.
                shareTarget = new CommonCardsDetailShareTarget(this);
                PicassoImageLoader.getPicasso(this)
                        .load(((RichCardItemFragment) currentFragment).getCoverUrl())
                        .into(shareTarget);
            }
        }
    }

    /**
     * Returns true only when a follow request is started; unfollowing returns false.
     */
    public boolean toggleSubscribe() {
        boolean animationPlayed = false;
        if (isSubscribe) {
            unsubscribeAlbum();
        } else {
            animationPlayed = true;
            subscribeAlbumRequest();
        }
        return animationPlayed;
    }

    public void subscribeAlbum() {
        // Nothing happens without an album extra.
        if (album != null) {
            if (isSubscribe) {
                ToastUtils.showShortToast("你已经关注过该言集");
            } else {
                subscribeAlbumRequest();
            }
        }
    }

    private void subscribeAlbumRequest() {
        if (album != null) {
            String bitmap = album.getCover();
            String bucketKey = bitmap;
            // An http cover URL is reduced to its bucket key; any other cover string is sent
            // unchanged.
            if (AppUtils.isHttpUri(Uri.parse(bitmap))) {
                bucketKey = AppUtils.bucketKeyFromUrl(bitmap);
            }

            subscribeRepository.createAlbum(album.getUid(),
                    getUserId(),
                    album.getAid(),
                    2,
                    getUserName(),
                    getUserAvatar(),
                    album.getName(),
                    bucketKey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new CommonCardsDetailFollowAction(this), new CommonCardsDetailFollowErrorAction(this));
            // Logged when the request is made, before any result.
            StatsReporter.logAlbumViewSubscribe(this);
        }
    }

    private void unsubscribeAlbum() {
        if (album != null) {
            // Unfollow sends the aid extra, not album.getAid(); the album check only gates the
            // call.
            subscribeRepository.removeAlbum(getUserId(), albumId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new CardUnsubscribeSuccessAction(this), new CardDetailErrorAction(this));
        }
    }

    /**
     * 滑动查看相应卡片
     */
    class CardsPagerAdapter extends FragmentStatePagerAdapter {

        public CardsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseCardItemFragment cardFragment;
            Cards.CardsEntity card = cards.get(position);
            // The rich fragment is used only for new-type cards with at least one content entry; a
            // null or empty content list falls back to the plain card.
            if (card.getIsNewType() == 1 && card.getCardContents() != null && card.getCardContents().size() > 0) {
                cardFragment = new RichCardItemFragment();
                cardFragment.setRepository(cardRepository);
            } else {
                cardFragment = new CardItemFragment();
                cardFragment.setRepository(cardRepository);
            }
            cardFragment.setOwnerUid(card.getUid());
            cardFragment.setCard(cards.get(position));
            return cardFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentStatePagerAdapter can restore fragments from saved state without calling
            // getItem, so the card and menu flag are set again here for every page.
            BaseCardItemFragment fragment = (BaseCardItemFragment) super.instantiateItem(container, position);
            fragment.setCard(cards.get(position));
            fragment.setMenuEnabled(needRollBack);
            return fragment;
        }

        @Override
        public int getCount() {
            // Follows the live list, so pages appended by paging appear once the adapter is
            // notified of the change.
            return cards.size();
        }
    }

    /**
     * Implemented by whoever calls setController; onFinished uses getPageView and hideCard for the
     * exit animation, and onDestroy calls release.
     */
    public interface CardPageController {
        public void hideCard();

        public void hideCardAt(int position);

        public void showCard();

        public void showCardAt(int position);

        public void onCardsReady();

        public View getPageView(int position);

        public void release();
    }


}
