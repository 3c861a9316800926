/*
 * Shows the current user's profile: name, intro, sex icon, counts, cover and avatar images, plus
 * one RecyclerView that switches between own albums and subscribed albums and between a circular
 * layout and a vertical list. Each resume starts three repository loads on the IO scheduler whose
 * results reach action classes on the main thread. It also registers a receiver for new-message
 * broadcasts, which onPause removes again. The shown tab is tracked by which of albumsIcon or
 * favorIcon is visible, the layout by isListLayout, and the highlighted album by selectedIndex.
 * Listener and action classes receive this activity and can reach its package-visible fields and
 * methods.
 */
package com.syletor.renyan.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.adapter.MyAlbumAdapter;
import com.syletor.renyan.adapter.SubscribeAlbumAdapter;
import com.syletor.renyan.animation.ViewAnimations;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.AlbumRepository;
import com.syletor.renyan.rylogic.repositories.ProfileRepository;
import com.syletor.renyan.rylogic.repositories.SysInfoNoteRepository;
import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.rylogic.repositories.entities.Subscribes;
import com.syletor.renyan.service.PollService;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.CircleLayoutManager;
import com.syletor.renyan.views.ExpandableLayout;
import com.syletor.renyan.views.LinearIndicator;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;
import com.syletor.renyan.views.widgets.DividerItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyProfileActivity extends BaseActivity {

    @Bind(R.id.user_name)
    TextView mUserName;

    @Bind(R.id.self_introduce)
    TextView mAboutMe;

    @Bind(R.id.viewed_count)
    TextView mViewedCount;

    @Bind(R.id.subscriber_count)
    TextView mSubscriberCount;

    @Bind(R.id.publish_count)
    TextView publishCount;

    @Bind(R.id.avatar)
    CircleImageView mAvatar;

    @Bind(R.id.indicator)
    LinearIndicator mIndicator;

    @Bind(R.id.albums)
    RecyclerView mAlbumsView;

    @Bind(R.id.expandable_layout)
    ExpandableLayout mExpandableLayout;

    @Bind(R.id.floating_menu)
    FloatingMenu mFloatingMenu;

    @Bind(R.id.trigger)
    ImageView mTrigger;

    @Bind(R.id.sys_info)
    ImageView mSysMsg;

    @Bind(R.id.message)
    ImageView mChatMsg;

    @Bind(R.id.my_albums_icon)
    ImageView albumsIcon;

    @Bind(R.id.my_favors_icon)
    ImageView favorIcon;

    @Bind(R.id.album_name)
    TextView albumName;

    @Bind(R.id.album_about)
    TextView albumAbout;

    @Bind(R.id.bg)
    ImageView bgImage;
    @Bind(R.id.iv_sex)
    ImageView iv_sex;


    /**
     * The repositories and adapters are created in initViews, so they stay null until onCreate has
     * run.
     */
    ProfileRepository profileRepository;
    private AlbumRepository albumRepository;
    private SysInfoNoteRepository repository;
    private LinearLayoutManager linearLayoutManager;
    /**
     * A new receiver is created on every resume and unregistered on pause, so at most one is
     * registered at a time.
     */
    private BroadcastReceiver pollReceiver;
    private MyAlbumAdapter myAlbumAdapter;
    SubscribeAlbumAdapter subscribeAlbumAdapter;
    CircleLayoutManager circleLayoutManager;
    Profile.ProfileEntity profile;
    /**
     * Both lists start empty; they are passed to the two adapters in initViews and read by
     * showAlbumInfo, showSubscribeAlbumInfo and the totals.
     */
    List<Albums.AlbumsEntity> albums = new ArrayList<>();
    List<Subscribes.SubscribesEntity> subscribes = new ArrayList<>();

    /**
     * false means the circular layout with the album name and about text shown; true means the
     * vertical list with them hidden. Only toggleListLayout changes it.
     */
    private Boolean isListLayout = false;
    /**
     * Index of the album whose name and about text show under the circle; tab switches reset it to
     * 0, and refreshAlbums shows that item again.
     */
    int selectedIndex = 0;

    private View.OnClickListener albumClickListener = new MyProfileAlbumItemClickListener(this);
    private View.OnClickListener subscribeClickListener = new MyProfileSubscribeItemClickListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_layout_my);
        ButterKnife.bind(this);
        // The translucent status flag is applied from KitKat (API 19) on; older versions keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
        }
        // initViews uses the bound views, so it must follow ButterKnife.bind.
        initViews();

    }


    @Override
    protected void onResume() {
        super.onResume();
        StatsReporter.startSession(this);
        // All three loads rerun on each resume, so the profile, counts and albums reflect changes
        // made on screens opened from here.
        loadProfile();
        loadAlbumStats();
        loadSubscribeStats();
        // The receiver is registered before ACTIVITY_RESUME is sent, and both go through the local
        // broadcast manager.
        registerReceivers();
        localBroadcastManager.sendBroadcast(new Intent("ACTIVITY_RESUME"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the receiver registered in onResume; because onResume precedes each onPause,
        // pollReceiver is set at this point.
        localBroadcastManager.unregisterReceiver(pollReceiver);
        StatsReporter.endSession(this);
    }

    private void registerReceivers() {
        // The system-message icon takes its selected state from PollService.hasNewMsg, so a
        // message that arrived while paused still shows; the receiver registered below covers
        // later broadcasts.
        if (mTrigger != null && mSysMsg != null) {
            if (PollService.hasNewMsg) {
                mSysMsg.setSelected(true);
            } else {
                mSysMsg.setSelected(false);
            }
        }
        IntentFilter intentFilter= new IntentFilter();
        intentFilter.addAction("POLL_NEW_MSG_OTHER");
        intentFilter.addAction("HX_ACTION_NEW_MSG");
        pollReceiver = new MyProfilePollReceiver(this);
        localBroadcastManager.registerReceiver(pollReceiver, intentFilter);
    }

    @OnClick(R.id.avatar) void onAvatarClick(View view) {
        // Without a loaded profile there is no image URL, so only a toast appears. Otherwise the
        // avatar's size and screen position go to ImageDetailActivity as extras, the current
        // drawable and a callback are handed over through static setters, and
        // overridePendingTransition(0, 0) turns off the default window animation.
        if(profile != null) {
            int height = view.getHeight();
            int width = view.getWidth();
            int[] locations = new int[2];
            view.getLocationOnScreen(locations);
            Intent intent = new Intent(this, ImageDetailActivity.class);
            intent.putExtra("image_url", profile.getBigPicture());
            intent.putExtra("height", height);
            intent.putExtra("width", width);
            intent.putExtra("locations", locations);
            intent.putExtra("watermarktext",profile.getName());

            ImageDetailActivity.setDrawable(mAvatar.getDrawable());
            ImageDetailActivity.setCallback(new MyProfileImageDetailListener(this));
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else {
            ToastUtils.showShortToast("数据出错");
        }
    }

    @OnClick(R.id.wallet) void onWallet() {
        startActivity(new Intent(this, WalletActivity.class));
    }

    @OnClick(R.id.back) void back(View view) {
        onBackPressed();
    }

    private void initViews() {
        profileRepository = new ProfileRepository();
        albumRepository = new AlbumRepository();
        repository = new SysInfoNoteRepository();
        // The true flag matches the half mode that toggleListLayout restores for the circular
        // layout, which is the layout the view starts in.
        myAlbumAdapter = new MyAlbumAdapter(this, albums, true);
        myAlbumAdapter.setOnClickListener(albumClickListener);


        subscribeAlbumAdapter = new SubscribeAlbumAdapter(this, subscribes, true);
        subscribeAlbumAdapter.setClickListener(subscribeClickListener);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        circleLayoutManager =  new CircleLayoutManager();

        // Starts on the own-albums tab in the circular layout, which agrees with isListLayout
        // being false.
        mAlbumsView.setLayoutManager(circleLayoutManager);
        mAlbumsView.setAdapter(myAlbumAdapter);
        mAlbumsView.addItemDecoration(new DividerItemDecoration());
        mAlbumsView.addOnScrollListener(new MyProfileScrollListener(this));
        // set up click listener
        mFloatingMenu.setOnMenuItemClickListener(new MyProfileFloatingMenuListener(this));
    }


    final void openCreateAlbum() {
        startActivity(new Intent(this, CreateAlbumActivity.class));
    }

    final void openCreateCardContent() {
        startActivity(new Intent(this, CreateCardContentActivity.class));
    }


    final void openCreateLongContent() {
        startActivity(new Intent(this, CreateLongContentActivity.class));
    }



    /**
     * 加载个人信息
     */
    private void loadProfile() {
        profileRepository.fetchProfile(getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new MyProfileLoadAction(this), new MyProfileLoadErrorAction(this));
    }

    /**
     * 更新性别图标
     */
    final void updateSexIcon() {
        // A sex of 1 picks the male icon; any other value, 0 included, shows the female one.
        // profile must be set before this is called.
        if (profile.getSex()==1){
            iv_sex.setImageResource(R.mipmap.male);
        }else{
            iv_sex.setImageResource(R.mipmap.female);
        }
    }




    /**
     * 加载专辑信息
     */
    private void loadAlbumStats() {
        albumRepository.fetchAlbum(getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new MyProfileAlbumsLoadAction(this),
                        new MyProfileErrorAction(this));
    }

    /**
     * 加载藏册信息
     */
    private void loadSubscribeStats() {
        albumRepository.fetchSubscribe(getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new MyProfileSubscribesLoadAction(this),
                        new MyProfileSubscribesErrorAction(this));
    }


    /**
     * 显示浏览量信息
     */
    final void showCounts(int subscribers, int views, int publishes) {
        // The parameter order is subscribers, views, publishes; each count passes through
        // AppUtils.intToString before display.
        mViewedCount.setText(AppUtils.intToString(views));
        mSubscriberCount.setText(AppUtils.intToString(subscribers));
        publishCount.setText(AppUtils.intToString(publishes));
    }

    /**
     * 显示基本信息
     */
    void showProfile(boolean refreshAvatar) {
        if (profile != null) {
            // A name equal to 未命名 followed by the uid, such as 未命名42 for uid 42, is shown as 新用户
            // instead; getName must not return null here.
            if (profile.getName().equals("未命名" + profile.getUid())) {
                mUserName.setText("新用户");
            } else {
                mUserName.setText(profile.getName());
            }
            mAboutMe.setText(profile.getAboutMe());
            // The cover loads only for a non-null URL; noPlaceholder leaves the old image in place
            // while loading, and a failed load shows user_default_bg.
            if (profile.getCoverPicture() != null) {
                PicassoImageLoader.getPicasso(this)
                        .load(profile.getCoverPicture())
                        .noPlaceholder()
                        .error(R.mipmap.user_default_bg)
                        .noFade()
                        .into(bgImage);
            }
            // When refreshAvatar is false, the avatar on screen stays and the session is not
            // touched; when it is true, the small picture URL is loaded and also stored through
            // saveSession.
            if (refreshAvatar) {
                PicassoImageLoader.getPicasso(this)
                        .load(profile.getSmallPicture())
                        .noPlaceholder()
                        .error(R.drawable.load_place_holder)
                        .noFade()
                        .into(mAvatar);
                profileRepository.saveSession(this, profile.getSmallPicture());
            }


        }
    }


    final void refreshAlbums() {
        // Name and about text are visible only in the circular layout, so only there are they
        // refreshed at the kept selectedIndex: from subscribes when favorIcon shows, and from
        // albums otherwise.
        if (mAlbumsView.getLayoutManager() == circleLayoutManager) {
            if (favorIcon.isShown()) {
                showSubscribeAlbumInfo(selectedIndex);
            } else {
                showAlbumInfo(selectedIndex);
            }

        }




        // Only the own-albums adapter is notified here.
        myAlbumAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps a title in corner brackets, so Trip becomes 「Trip」.
     */
    private String wrapTitle(String title) {
        return "「" + title + "」";
    }

    /**
     * Sums getView over albums and gives 0 for an empty list; albums with 3 and 5 views give 8.
     */
    private int totalViews() {
        int totalViews = 0;
        for (Albums.AlbumsEntity albumsEntity : albums) {
            totalViews += albumsEntity.getView();
        }
        return totalViews;
    }

    /**
     * Same pattern as totalViews, summing getSubscribe instead.
     */
    private int totalSubscribes() {
        int subscribes = 0;
        for (Albums.AlbumsEntity albumsEntity : albums) {
            subscribes += albumsEntity.getSubscribe();
        }
        return subscribes;
    }

    @OnClick({R.id.my_albums, R.id.my_favors, R.id.my_collections}) void headerClick(View target) {
        // The visible tab icon doubles as state. A click on a tab that is not shown switches the
        // adapter and icons and shows that tab's first item. A click on the tab already shown
        // toggles the layout. For example, on the own-albums tab a second my_albums click moves to
        // the list, and a later my_favors click opens favors still in list mode with the
        // normal_class icon.
        switch (target.getId()) {
            case R.id.my_albums:
                if (!albumsIcon.isShown()) {
                    mIndicator.setCurrentChild(target);
                    mAlbumsView.setAdapter(myAlbumAdapter);
                    albumsIcon.setVisibility(View.VISIBLE);
                    if (isListLayout) {
                        albumsIcon.setImageResource(R.mipmap.normal_class);
                    } else {
                        albumsIcon.setImageResource(R.mipmap.normal_album);
                    }
                    favorIcon.setVisibility(View.GONE);
                    // Shows item 0 and resets selectedIndex and the circle scroll, so the text and
                    // the scroll position agree.
                    showAlbumInfo(0);
                    selectedIndex = 0;
                    if (circleLayoutManager != null) {
                        circleLayoutManager.resetScroll();
                    }
                } else {
                    toggleListLayout(albumsIcon);
                }

                break;

            case R.id.my_favors:
                if (!favorIcon.isShown()) {
                    mIndicator.setCurrentChild(target);
                    mAlbumsView.setAdapter(subscribeAlbumAdapter);
                    albumsIcon.setVisibility(View.GONE);
                    favorIcon.setVisibility(View.VISIBLE);
                    if (isListLayout) {
                        favorIcon.setImageResource(R.mipmap.normal_class);
                    } else {
                        favorIcon.setImageResource(R.mipmap.normal_album);
                    }
                    showSubscribeAlbumInfo(0);
                    selectedIndex = 0;
                    if (circleLayoutManager != null) {
                        circleLayoutManager.resetScroll();
                    }
                } else {

                    toggleListLayout(favorIcon);

                }


                break;

            case R.id.my_collections:
                startActivity(new Intent(this, MyStoreActivity.class));
                break;
        }
    }

    void showAlbumInfo(int index) {
        // An empty list and an index at or past the list size both clear the text; index must not
        // be negative.
        if (albums.size() > 0 && index < albums.size()) {

            ViewAnimations.fadeOutThenSetText(albumAbout, albums.get(index).getAbout());

            ViewAnimations.fadeOutThenSetText(albumName, albums.get(index).getName());
        } else {
            ViewAnimations.fadeOutThenSetText(albumAbout, "");

            ViewAnimations.fadeOutThenSetText(albumName, "");
        }
    }


    void showSubscribeAlbumInfo(int index) {
        // Only emptiness is checked here, so index must already lie within subscribes.
        if (subscribes.size() > 0) {
            ViewAnimations.fadeOutThenSetText(albumAbout, subscribes.get(index).getAbout());

            ViewAnimations.fadeOutThenSetText(albumName, subscribes.get(index).getAlbumName());
        } else {
            ViewAnimations.fadeOutThenSetText(albumAbout, "");

            ViewAnimations.fadeOutThenSetText(albumName, "");
        }
    }


    /**
     * Switches the shared RecyclerView between the two layouts and sets half mode on both
     * adapters, so the other tab matches when it is selected. Only the passed icon gets a new
     * image; headerClick sets the other icon from isListLayout when the tab changes.
     */
    private void toggleListLayout(ImageView iconView) {
        if (isListLayout) {
            mExpandableLayout.collapse();
            isListLayout = false;
            ViewAnimations.fadeOutThenSetImage(iconView, R.mipmap.normal_album);
            mAlbumsView.setLayoutManager(circleLayoutManager);
            myAlbumAdapter.setHalfMode(true);
            subscribeAlbumAdapter.setHalf(true);

            albumAbout.setVisibility(View.VISIBLE);
            albumName.setVisibility(View.VISIBLE);

        } else {
            mExpandableLayout.expand();
            isListLayout = true;
            ViewAnimations.fadeOutThenSetImage(iconView, R.mipmap.normal_class);
            mAlbumsView.setLayoutManager(linearLayoutManager);
            myAlbumAdapter.setHalfMode(false);
            subscribeAlbumAdapter.setHalf(false);
            albumAbout.setVisibility(View.GONE);
            albumName.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.operation)
    void operation() {
        // profile reaches SettingActivity through a static setter before the start; it is still
        // null if the profile load has not finished.
        Intent intent = new Intent(this, SettingActivity.class);
        SettingActivity.setCurrentProfile(profile);
        startActivity(intent);
    }
}
