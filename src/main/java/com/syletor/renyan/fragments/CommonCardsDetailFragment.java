/*
 * Shows a list of cards in a horizontal pager with a floating menu picked by menu type, and
 * animates back toward a thumbnail when closed. A host sets it up through the setters (cards,
 * start index, offsets, repository, menu type and flags) before the view is created. onCreateView
 * reads most of them only once, through initPager and inflateMenu. CardsPagerAdapter reuses a
 * small pool of CardItemFragment instances keyed by position modulo a cache size. refreshCard
 * reloads the current card on an io thread and handles the result on the main thread until the
 * fragment is destroyed.
 */
package com.syletor.renyan.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.FragmentEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.AlbumCardsActivity;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.views.GestureFrameLayout;
import com.syletor.renyan.views.interpolator.ElasticInterpolator;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonCardsDetailFragment extends BaseFragment {

    @Bind(R.id.cards_view_pager)
    ViewPager mCardsPager;
    @Bind(R.id.base_layout)
    FrameLayout mBaseLayout;
    @Bind(R.id.thumbnail)
    ImageView mThumbnail;
    @Bind(R.id.card_detail_menu_container)
    FrameLayout mCardDetailMenuContainer;
    FloatingMenu floatingMenu;
    ImageView triggerButton;
    ImageView sysInfoButton;
    ImageView publisherView;
    TextView followText;

    PageListener pageListener;
    CardRepository2 repository;
    AlbumCardsActivity albumActivity;
    /**
     * offsetX and offsetY are subtracted from the base layout's width and height before halving in
     * animateToThumbnail's translation.
     */
    int offsetX = 0;
    int offsetY = 0;
    /**
     * setLocation stores the caller's array itself, so when animateToThumbnail writes the page
     * view's screen position into it, that array changes too.
     */
    int[] location = {0, 0};
    DetailHost detailHost;
    /**
     * 通用或者别人
     * menu type: 100.local user, 101, others.
     */
    private int menuType = 100;
    /**
     * setCards copies into this list instead of keeping the caller's list, so the adapter always
     * reads this one instance.
     */
    List<Cards.CardsEntity> cards = new ArrayList<>();
    private int startIndex = 0;
    private boolean selected = false;
    private boolean showMenu = true;
    private CardsPagerAdapter pagerAdapter;
    private boolean fullscreen = false;
    /**
     * Only read in onCreateView, so it must be set before the view is created to take effect.
     */
    private boolean hideMenu = false;

    /**
     * Unboxed in updateFollowButton, so it must not be null when that runs.
     */
    Boolean following = false;
    GestureFrameLayout.OnFlingDownListener gestureListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.common_card_page_layout, container, false);
        // Must come before initPager, which uses the bound pager, base layout and menu container.
        ButterKnife.bind(this, view);

        initPager();

        // Runs after initPager, so the menu is still inflated and bound, and only its container is
        // hidden.
        if (hideMenu) {
            hideMenuContainer();
        }

        return view;
    }

    private void hideMenuContainer() {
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

    private void initPager() {
        // The adapter constructor reads mCardsPager's offscreen page limit, so the pager must
        // already be bound.
        pagerAdapter = new CardsPagerAdapter(getChildFragmentManager());
        mCardsPager.setAdapter(pagerAdapter);
        // ViewPager ignores setCurrentItem while it has no adapter with items, so this has to
        // follow setAdapter; startIndex is expected to be within cards.
        mCardsPager.setCurrentItem(startIndex);
        mCardsPager.setPageMargin((int) getResources().getDimension(R.dimen.extra_tiny_padding));
        mCardsPager.addOnPageChangeListener(new PagerPageChangeListener(this));

        //fix home margin
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            ((ViewGroup.MarginLayoutParams) mCardsPager.getLayoutParams()).topMargin = 0 - getContext().getResources().getDimensionPixelOffset(R.dimen.x_large_padding);
        }

        // With showMenu false, nothing is inflated and floatingMenu stays null, which the next
        // check allows for.
        if (showMenu) {
            inflateMenu();
        }
        if (floatingMenu != null) {
            floatingMenu.setVisibility(View.GONE);
        }
        if (albumActivity != null) {
            // The activity's own floating menu is hidden while the detail is open;
            // animateToThumbnail makes it visible again.
            albumActivity.findViewById(R.id.floating_menu).setVisibility(View.GONE);
        }

        mBaseLayout.getViewTreeObserver().addOnPreDrawListener(new PagerPreDrawListener(this));

    }

    /**
     * View.inflate with a root attaches the layout to mCardDetailMenuContainer and returns that
     * container, so the lookups in case 101 search the whole container. Cases 100 and 101 add to
     * existing children; only the default case clears them first.
     */
    private void inflateMenu() {
        switch (menuType) {
            case 100:
                View.inflate(getContext(), R.layout.floating_menu_album_card_detail_my, mCardDetailMenuContainer);
                break;
            case 101:
                View view = View.inflate(getContext(), R.layout.floating_menu_album_card_detail_other, mCardDetailMenuContainer);
                publisherView = (ImageView) view.findViewById(R.id.publisher);
                followText = (TextView) view.findViewById(R.id.follow_txt);
                // 是否关注
                if (albumActivity != null) {
                    following = albumActivity.isSubscribed;
                    updateFollowButton();
                }
                break;
            default:
                mCardDetailMenuContainer.removeAllViews();
                View.inflate(getContext(), R.layout.floating_menu_default, mCardDetailMenuContainer);
                break;
        }
        // Requires the inflated layout to contain floating_menu with trigger and sys_info
        // children, because bindMenu dereferences them without null checks.
        bindMenu();
    }

    private void bindMenu() {
        floatingMenu = (FloatingMenu) mCardDetailMenuContainer.findViewById(R.id.floating_menu);
        triggerButton = (ImageView) floatingMenu.findViewById(R.id.trigger);
        sysInfoButton = (ImageView) floatingMenu.findViewById(R.id.sys_info);
        // Applies a selected state that was set before the menu existed, since updateTriggerState
        // skips its work until these buttons are bound.
        if (selected) {
            triggerButton.setSelected(true);
            sysInfoButton.setSelected(true);
        }
        switch (menuType) {
            case 100:
                floatingMenu.setOnMenuItemClickListener(new MainMenuClickListener(this));
                break;

            case 101:
                floatingMenu.setOnMenuItemClickListener(new OtherMenuClickListener(this));
                break;
            default:
        }
    }

    /**
     * 更新关注状态
     */
    public void updateFollowButton() {
        // publisherView and followText are only assigned by the type 101 menu, so this must run
        // only after that menu was inflated.
        if (following) {
            publisherView.setSelected(true);
            followText.setText(getString(R.string.delete_follow));
        } else {
            publisherView.setSelected(false);
            followText.setText(getString(R.string.follow));
        }
    }


    /**
     * Without a detailHost, scale and translation stay 0, so the base layout shrinks to nothing in
     * place. Example with a host: a 300x400 page in a 1080x1920 base gives scaleX ≈ 0.278 and
     * scaleY ≈ 0.208. With the base at screen (0,0), the page at (100,500) and zero offsets,
     * translationX = -100 + 540 = 440 and translationY = -500 + 960 = 460, and the layout moves by
     * -440 and -460.
     */
    public void animateToThumbnail() {

        int translationX = 0;
        int translationY = 0;
        float scaleX = 0f, scaleY = 0f;

        if (detailHost != null) {
            View pageView = detailHost.getPageView(mCardsPager.getCurrentItem());
            int pageWidth = pageView.getWidth();
            int pageHeight = pageView.getHeight();
            // Bitmap.createBitmap throws for a zero width or height, so the host's page view must
            // already be laid out.
            Bitmap bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            pageView.draw(canvas);
            mThumbnail.setImageBitmap(bitmap);
            mThumbnail.setAlpha(1.0f);

            int baseWidth = mBaseLayout.getWidth();
            int baseHeight = mBaseLayout.getHeight();

            int[] thumbLocation = new int[2];
            mBaseLayout.getLocationOnScreen(thumbLocation);

            scaleX = ((float) pageWidth) / baseWidth;
            scaleY = ((float) pageHeight) / baseHeight;
            pageView.getLocationOnScreen(location);

            // compute the translation of the base layout.
            translationX = (thumbLocation[0] - location[0]) + (baseWidth - offsetX) / 2;
            translationY = thumbLocation[1] - location[1] + (baseHeight - offsetY) / 2;
            detailHost.onDetailClosing();
        }

        if (albumActivity != null) {
            // Either way, the activity's floating menu ends up visible as the detail closes.
            albumActivity.findViewById(R.id.floating_menu).setVisibility(View.GONE);
            albumActivity.findViewById(R.id.floating_menu).setVisibility(View.VISIBLE);
        }

        // now animate the base view.
        if (floatingMenu != null) {
            floatingMenu.setVisibility(View.GONE);
        }

        mBaseLayout.animate()
                .scaleX(scaleX)
                .scaleY(scaleY)
                .translationX(-translationX)
                .translationY(-translationY)
                .setInterpolator(new ElasticInterpolator(1.2f))
                .setDuration(400)
                .setListener(null)
                .setListener(new TransitionEndListener(this))
                .start();
        // The pager fades out over 100 ms while the base layout's scale and move run for 400 ms on
        // the elastic curve.
        mCardsPager.animate()
                .alpha(0.0f)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(100)
                .start();
    }

    /**
     * Does nothing until bindMenu has run; bindMenu applies the stored selected flag itself.
     */
    private void updateTriggerState() {

        if (triggerButton == null || sysInfoButton == null) {
            return;
        }

        if (selected) {
            triggerButton.setSelected(true);
            sysInfoButton.setSelected(true);
        } else {
            triggerButton.setSelected(false);
            sysInfoButton.setSelected(false);
        }
    }

    /**
     * Uses the pager's current item as the index into cards. bindUntilEvent(DESTROY) unsubscribes
     * when the fragment is destroyed, so no callback arrives after that.
     */
    final void refreshCard() {
        Cards.CardsEntity card = cards.get(mCardsPager.getCurrentItem());
        repository.getCardsById(card.getCid())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(new RefreshSuccessAction(this), this::handleError);
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public void setAlbumActivity(AlbumCardsActivity albumActivity) {
        this.albumActivity = albumActivity;
    }

    /**
     * Changing cards after the view exists also needs refreshPages for the pager to show them.
     */
    public void setCards(List<Cards.CardsEntity> cards) {
        this.cards.clear();
        this.cards.addAll(cards);
    }


    public void setStartIndex(int index) {
        this.startIndex = index;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setLocation(int[] location) {
        this.location = location;
    }

    public void setRepository(CardRepository2 repository) {
        this.repository = repository;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setHideMenu(boolean hideMenu) {
        this.hideMenu = hideMenu;
    }


    public void setDetailHost(DetailHost detailHost) {
        this.detailHost = detailHost;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        updateTriggerState();
    }

    /**
     * Does nothing before onCreateView has created the adapter.
     */
    public void refreshPages() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void setGestureListener(GestureFrameLayout.OnFlingDownListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    /**
     * Throws IndexOutOfBoundsException when cards is empty, because the pager still reports item
     * 0.
     */
    public int getCurrentCid() {
        int currentItem = mCardsPager.getCurrentItem();
        return cards.get(currentItem).getCid();
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
    }

    /**
     * Adapter controls the visible cards.
     */
    class CardsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Maps position modulo cacheSize to a fragment, so positions that share a slot share one
         * CardItemFragment instance.
         */
        private Map<Integer, CardItemFragment> fragmentCache;
        private int cacheSize;

        public CardsPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentCache = new HashMap<>();
            // Fixed at construction. With the default offscreen limit of 1, 1*2+2 = 4, so
            // positions 0 and 4 share slot 0.
            cacheSize = mCardsPager.getOffscreenPageLimit() * 2 + 2;
        }

        @Override
        public Fragment getItem(int i) {
            Integer idx = i % cacheSize;
            CardItemFragment item;
            if (fragmentCache.containsKey(idx)) {
                item = fragmentCache.get(idx);
            } else {
                item = new CardItemFragment();
                item.setRepository(repository);
                fragmentCache.put(idx, item);
            }
            // The slot's fragment may last have shown another position, so the card is rebound on
            // every call.
            item.setCard(cards.get(i));
            return item;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter finds an already-added fragment by getItemId, which repeats
            // every cacheSize positions, so the fragment returned may hold another card; setCard
            // points it at this position.
            CardItemFragment item = (CardItemFragment) super.instantiateItem(container, position);
            item.setCard(cards.get(position));
            return item;
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public long getItemId(int position) {
            // With cacheSize 4, positions 0 to 5 get ids 0, 1, 2, 3, 0, 1.
            return position % cacheSize;
        }
    }

    /**
     * animateToThumbnail asks getPageView for the pager's current item and calls onDetailClosing
     * before the closing animation starts.
     */
    public interface DetailHost {
        void onDetailOpened();

        void onDetailClosing();

        void onDetailClosed();

        View getPageView(int position);
    }

    public interface PageListener {
        void onPageSelected(int position);

        void onPageRemoved(int position);
    }

    Runnable onExitListener;
    Runnable onLoadMoreListener;
    Runnable onCardChangedListener;
    /**
     * Load-more stays off until a host enables it.
     */
    boolean loadMoreEnabled = false;

    /**
     * Run once the closing animation has ended; the host then brings back its list and calls
     * finishExit.
     */
    public void setOnExitListener(Runnable onExitListener) {
        this.onExitListener = onExitListener;
    }

    /**
     * Run, while load-more is enabled, when the last page is selected.
     */
    public void setOnLoadMoreListener(Runnable onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Run after a card was reloaded from the server.
     */
    public void setOnCardChangedListener(Runnable onCardChangedListener) {
        this.onCardChangedListener = onCardChangedListener;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /**
     * Removes this detail from its host.
     */
    public void finishExit() {
        // The isAdded check makes repeated calls harmless. commitAllowingStateLoss also works
        // after the state has been saved, but then the removal can be lost if that state is
        // restored.
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
