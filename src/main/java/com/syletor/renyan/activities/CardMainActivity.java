/*
 * Shows a pager of cards taken from a shared static list and handles actions on the shown card.
 * onCreate binds the views and reads size and position extras from the intent. It then wires a
 * FrameViewPager to a fragment adapter and to listener objects that each receive this activity.
 * Those listeners and the menu click listener call back into share, recordCardAction,
 * loadCardDetail and requestCollect. Those methods send repository requests whose results come
 * back on the main thread until the activity is destroyed. The pager only has pages if the static
 * list is filled before it shows, since getCount returns its size.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.fragments.CardItemFragment;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.AlbumRepository;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.util.ImageSaver;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;
import com.syletor.renyan.views.frameviewpager.FrameViewPager;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CardMainActivity extends BaseActivity {

    /**
     * Shared by every instance of this activity and read by index in the adapter. onDestroy clears
     * it, which also empties it for any other instance still alive.
     */
    static List<Cards.CardsEntity> cards = new ArrayList<>();

    @Bind(R.id.floating_menu)
    FloatingMenu mFloatingMenu;
    @Bind(R.id.trigger)
    ImageView mTrigger;
    @Bind(R.id.collect)
    ImageView mCollect;

    @Bind(R.id.frame_view_pager)
    FrameViewPager mFrameViewPager;
    @Bind(R.id.rest_hint)
    TextView mRestHint;

    @Bind(R.id.card_base_layout)
    FrameLayout baselayout;

    int position;

    boolean collected = false;
    boolean visible = true;

    /**
     * Uses the bound baselayout, so onCreate calls this after ButterKnife.bind. A missing width
     * extra gives -1 and skips the pre-draw listener. A missing locations array falls back to {0,
     * 0}. A missing height is passed on as -1.
     */
    private void initFromIntent() {
        Intent in = getIntent();
        int width = in.getIntExtra("width", -1);
        int height = in.getIntExtra("height", -1);
        locations = in.getIntArrayExtra("locations");
        if (locations == null) locations = new int[]{0,0};
        if(width != -1) baselayout.getViewTreeObserver().addOnPreDrawListener(new CardMainPreDrawListener(this, width, height));
    }
    CardPagerAdapter pagerAdapter;

    /**
     * Built as the instance is created, before onCreate runs; each listener gets this activity to
     * call back into.
     */
    private FrameViewPager.OnPageChangeListener pageChangeListener = new CardMainPageChangeListener(this);
    private FrameViewPager.OnCardMoveListener pageScrollListener = new CardMainPageScrollListener(this);
    private FrameViewPager.OnSwipeDirectionListener pageSelectedListener = new CardMainPageSelectedListener(this);
    private View decorView;
    int[] locations;

    CardRepository2 cardRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_user_main_layout);
        ButterKnife.bind(this);

        initFromIntent();

        decorView = getWindow().getDecorView();
        decorView.buildDrawingCache();

        // The repositories exist before the adapter is created, so every fragment that getItem
        // builds receives a non-null cardRepository.
        cardRepository = new CardRepository2();
        cardDetailRepository = new AlbumRepository();
        pagerAdapter = new CardPagerAdapter(getSupportFragmentManager());
        mFrameViewPager.setAdapter(pagerAdapter);
        mFrameViewPager.addOnPageChangeListener(pageChangeListener);
        mFrameViewPager.addCardMoveListener(pageScrollListener);
        mFrameViewPager.addSwipeListener(pageSelectedListener);
        mFloatingMenu.setOnMenuItemClickListener(new CardMainMenuItemClickListener(this));
    }

    /**
     * Captures the whole window through saveScreenshot and opens the share dialog with that file
     * as the image. The title and the text are the same fixed label.
     */
    final void share() {
        String filepath = saveScreenshot(decorView);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitleUrl("人言");
        oks.setText("人言");
        oks.setImagePath(filepath);
        oks.show(this);
    }

    class CardPagerAdapter extends FragmentPagerAdapter {
        public CardPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
        @Override
        public Fragment getItem(int i) {
            // A new fragment is built for each position requested and given the card at index i,
            // so i must stay below cards.size(), which getCount reports.
            CardItemFragment c = new CardItemFragment();
            c.setCard(cards.get(i));
            c.setRepository(cardRepository);
            return c;
        }
        @Override
        public int getCount() {
            return cards.size();
        }
    }

    /**
     * Turns the drawing cache on, builds it and makes a bitmap from it before turning the cache
     * off again, so the file reflects the view at this call. Every call writes to share.png in the
     * external storage root and returns that same path.
     */
    private String saveScreenshot(View view) {
        String path = Environment.getExternalStorageDirectory().getPath();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageSaver.save(bitmap, path, "share.png");
        return path + "/share.png";
    }

    void recordCardAction(Cards.CardsEntity entity, boolean like) {
        // A like is sent as action 1 and anything else as 2. The fixed 1 before it is sent on
        // every call.
        int action = like? 1:2;
        cardRepository.updateCard(getUserId(), entity.getAlbumMainTag(), entity.getCid(), 1, action, entity.getLevel());
    }
    private AlbumRepository cardDetailRepository;
    /**
     * position indexes the static list and must be in range. A cover that parses as an http URI is
     * reduced with AppUtils.bucketKeyFromUrl before it is sent. A null cover, or any other cover,
     * is sent unchanged. Results arrive on the main thread and stop at the activity's DESTROY
     * event.
     */
    void loadCardDetail(int position) {
        showLoading();
        Cards.CardsEntity entity = cards.get(position);
        String cover = entity.getAlbumCover();
        if(cover != null && AppUtils.isHttpUri(Uri.parse(cover))) {
            cover = AppUtils.bucketKeyFromUrl(cover);
        }
        cardDetailRepository.createAlbum(
                entity.getUid(),
                getUserId(),
                entity.getAid(),
                2,
                getUserName(),
                getUserAvatar(),
                entity.getAlbumName(),
                cover)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CardMainDetailSuccessListener(this), new CardMainDetailErrorListener(this));
    }
    /**
     * Shows the loading view, then calls unlikeCard for the card's cid. Success and error go to
     * the collect listeners on the main thread.
     */
    void requestCollect(int position) {
        showLoading();
        Cards.CardsEntity entity = cards.get(position);
        cardRepository.unlikeCard(getUserId(), entity.getCid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CardMainCollectSuccessListener(this), new CardMainCollectErrorListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared list, so a later instance starts without these cards.
        cards.clear();
        System.gc();
    }
}
