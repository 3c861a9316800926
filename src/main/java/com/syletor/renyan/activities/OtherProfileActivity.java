/*
 * Shows another user's profile for the uid passed in the launching intent. After binding views, it
 * fetches the profile and the user's albums on an IO thread and delivers the results on the main
 * thread to handler objects built with this activity. The album list switches between a circular
 * layout, which shows the selected album's name and description, and an expanded vertical list.
 * Clicks open the avatar viewer, start a chat, run a FriendRepository request, open a report
 * screen or go back. While resumed, a local receiver listens for new-message broadcasts; onResume
 * registers it and onPause unregisters it.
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
import com.syletor.renyan.adapter.OtherAlbumAdapter;
import com.syletor.renyan.animation.ViewAnimations;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.dbs.conversationutil.FriendMapHelper;
import com.syletor.renyan.dbs.dao.FriendDao;
import com.syletor.renyan.dbs.domain.FriendBean;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.AlbumRepository;
import com.syletor.renyan.rylogic.repositories.FriendRepository;
import com.syletor.renyan.rylogic.repositories.ProfileRepository;
import com.syletor.renyan.rylogic.repositories.SysInfoNoteRepository;
import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.service.PollService;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.CircleLayoutManager;
import com.syletor.renyan.views.ExpandableLayout;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;
import com.syletor.renyan.views.widgets.DividerItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OtherProfileActivity extends BaseActivity {

  @Bind(R.id.avatar) CircleImageView mAvatar;
  @Bind(R.id.self_introduce) TextView mAboutMe;
  @Bind(R.id.viewed_count) TextView mViewedCount;
  @Bind(R.id.subscriber_count) TextView mSubscriberCount;
  @Bind(R.id.publish_count) TextView publishCount;
  @Bind(R.id.user_name) TextView mUserName;
  @Bind(R.id.expandable_layout) ExpandableLayout mExpandableLayout;
  @Bind(R.id.albums) RecyclerView mAlbums;
  @Bind(R.id.floating_menu) FloatingMenu mFloatingMenu;
  @Bind(R.id.trigger) ImageView mTrigger;
  @Bind(R.id.sys_info) ImageView mSysMsg;
  @Bind(R.id.message) ImageView mChatMsg;
  @Bind(R.id.his_albums_icon) ImageView albumsIcon;
  @Bind(R.id.bg) ImageView bgImage;
  @Bind(R.id.album_name) TextView albumName;
  @Bind(R.id.album_about) TextView albumAbout;

  /**
   * Vertical list manager that transform swaps in when the album list is expanded.
   */
  private LinearLayoutManager linearLayoutManager;
  CircleLayoutManager circleLayoutManager;

  /**
   * Passed to albumAdapter at construction and read by refreshAlbumTotals and showAlbumInfo; it
   * starts empty, so the list shows nothing until albums are loaded.
   */
  List<Albums.AlbumsEntity> albums = new ArrayList<>();
  OtherAlbumAdapter albumAdapter;

  /**
   * Initialised to false, so the boxed value never unboxes null in transform; it tracks which
   * layout manager mAlbums currently uses.
   */
  private Boolean listExpanded = false;
  /**
   * Index into albums that refreshAlbumTotals passes to showAlbumInfo; starts at the first album.
   */
  int selectedAlbumIndex = 0;

  private ProfileRepository profileRepository;
  private AlbumRepository albumRepository;
  private SysInfoNoteRepository userRepository;

  /**
   * The profiled user's id from the "uid" extra, or -1 when the extra is absent; message does
   * nothing for -1.
   */
  int uid;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    uid = getIntent().getIntExtra("uid", -1);

    setContentView(R.layout.activity_profile_layout_others);
    // Must follow setContentView, because every binding is required and throws if its id is not in
    // the inflated layout.
    ButterKnife.bind(this);

    // The translucent status flag only exists from KitKat (API 19) on, so older devices skip it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    // setupViews uses the bound fields, so it has to run after binding.
    setupViews();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The receiver is registered before ACTIVITY_RESUME is sent, and each onResume is matched by
    // one unregister in onPause.
    StatsReporter.startSession(this);
    registerPollReceiver();
    localBroadcastManager.sendBroadcast(new Intent("ACTIVITY_RESUME"));
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Removes the receiver created by the latest registerPollReceiver. Because a new receiver is
    // made on every resume, this keeps at most one registered at a time.
    localBroadcastManager.unregisterReceiver(pollReceiver);
    StatsReporter.endSession(this);
  }

  private BroadcastReceiver pollReceiver;

  private void registerPollReceiver() {

    // Syncs the system-message icon with PollService.hasNewMsg on each resume, so it reflects
    // messages that arrived while this screen was paused. The null check skips this if the views
    // are not bound.
    if (mTrigger != null && mSysMsg != null) {
      if (PollService.hasNewMsg) {
        mSysMsg.setSelected(true);
      } else {
        mSysMsg.setSelected(false);
      }
    }

    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("POLL_NEW_MSG_OTHER");
    intentFilter.addAction("HX_ACTION_NEW_MSG");
    pollReceiver = new PollMessageReceiver2(this);
    localBroadcastManager.registerReceiver(pollReceiver, intentFilter);
  }

  @OnClick(R.id.avatar)
  void onAvatarClick(View view) {

    // profileEntity is null before any profile has been stored, so a tap then shows an error toast
    // instead of opening the viewer.
    if (profileEntity != null) {
      // The avatar's size and screen position go to ImageDetailActivity together with the big
      // picture URL and the user's name as watermark text.
      final int height = view.getHeight();
      final int width = view.getWidth();
      final int[] locations = new int[2];
      view.getLocationOnScreen(locations);
      Intent intent = new Intent(this, ImageDetailActivity.class);
      intent.putExtra("image_url", profileEntity.getBigPicture());
      intent.putExtra("height", height);
      intent.putExtra("width", width);
      intent.putExtra("locations", locations);
      intent.putExtra("watermarktext", profileEntity.getName());
      // The current avatar drawable and the callback are handed over through static setters before
      // startActivity, so they are already set when the viewer starts.
      ImageDetailActivity.setDrawable(mAvatar.getDrawable());
      ImageDetailActivity.setCallback(new ImageDetailAvatarListener(this));

      startActivity(intent);
      // Zero enter and exit animations suppress the default window transition.
      overridePendingTransition(0, 0);
    } else {
      ToastUtils.showShortToast("数据出错");
    }
  }

  private FriendDao friendDao;

  private void setupViews() {

    // The repositories and DAO must exist before loadProfile and loadAlbums run at the end of this
    // method.
    profileRepository = new ProfileRepository();
    albumRepository = new AlbumRepository();
    userRepository = new SysInfoNoteRepository();
    friendDao = new FriendDao(this.getApplicationContext());

    albumAdapter = new OtherAlbumAdapter(OtherProfileActivity.this, albums, true);
    albumAdapter.setOnItemClickListener(new AlbumItemClick(this));
    // list layout used when the album list is expanded
    linearLayoutManager = new LinearLayoutManager(this);
    // 1 is LinearLayoutManager's VERTICAL constant.
    linearLayoutManager.setOrientation(1);

    circleLayoutManager = new CircleLayoutManager();
    mAlbums.addItemDecoration(new DividerItemDecoration());
    // The list starts in the circular layout, which matches listExpanded being false.
    mAlbums.setLayoutManager(circleLayoutManager);
    mAlbums.setAdapter(albumAdapter);
    mAlbums.addOnScrollListener(new OtherProfileScrollListener(this));
    mFloatingMenu.setOnMenuItemClickListener(new FloatingMenuItemClick(this));

    loadProfile();
    loadAlbums();
  }

  private void loadProfile() {

    // bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed, so a late
    // result never reaches a dead screen. Results arrive on the main thread because the handlers
    // work with views.
    profileRepository.fetchProfile(uid)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new OtherProfileLoadAction(this), new OtherProfileErrorAction(this));
  }

  Profile profile;
  Profile.ProfileEntity profileEntity;

  /**
   * Requires profile to be set. The friend icon and label change only for a confirmed friend;
   * otherwise they keep their layout defaults. A sex value of 1 shows the male icon, and any other
   * value shows the female icon.
   */
  final void updateFriendState() {

    if (RyApplication.getInstance().isConfirmedFriend(profile.getProfile().getUid())) {

      add_friend.setImageResource(R.mipmap.add_friend_press);
      tv_friend_state.setText("已添加");
    }
    if (profile.getProfile().getSex() == 1) {
      iv_sex.setImageResource(R.mipmap.male);
    } else {
      iv_sex.setImageResource(R.mipmap.female);
    }
  }

  private void loadAlbums() {
    albumRepository.fetchAlbum(uid)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new AlbumsLoadSuccess(this), new OtherProfileErrorHandler(this));
  }

  /**
   * The argument order differs from the display order: setCounts(3, 10, 2) shows 10 views, 3
   * subscribers and 2 published.
   */
  final void setCounts(int subCount, int viewCount, int publishedCount) {
    mViewedCount.setText(AppUtils.intToString(viewCount));
    mSubscriberCount.setText(AppUtils.intToString(subCount));
    publishCount.setText(AppUtils.intToString(publishedCount));
  }

  final void bindProfile() {

    if (profileEntity != null) {
      // No placeholder and no fade, so the avatar changes only once the small picture loads, or
      // the error drawable shows if loading fails.
      PicassoImageLoader.getPicasso(this)
          .load(profileEntity.getSmallPicture())
          .noPlaceholder()
          .noFade()
          .error(R.drawable.load_place_holder)
          .into(mAvatar);
      // A name equal to the fixed default prefix followed by this user's own uid, for example the
      // prefix plus "42" for uid 42, is shown as the new-user label instead.
      if (profileEntity.getName().equals("未命名" + profileEntity.getUid())) {
        mUserName.setText("新用户");
      } else {
        mUserName.setText(profileEntity.getName());
      }

      // The cover is loaded only when its URL is non-null; otherwise bgImage keeps what the layout
      // gave it.
      if (profileEntity.getCoverPicture() != null) {
        PicassoImageLoader.getPicasso(this)
            .load(profileEntity.getCoverPicture())
            .noPlaceholder()
            .error(R.mipmap.user_default_bg)
            .noFade()
            .into(bgImage);
      }
      mAboutMe.setText(profileEntity.getAboutMe());
    }
  }

  final void refreshAlbumTotals() {

    int view = 0;
    int number = 0;
    for (Albums.AlbumsEntity album : albums) {
      view += album.getView();
      number += album.getSubscribe();
    }

    // Refreshes the name and description shown for the album at selectedAlbumIndex.
    showAlbumInfo(selectedAlbumIndex);
  }

  void showAlbumInfo(int index) {

    // Acts only in the circular layout and only with more than one album, so with zero or one
    // album the labels are left unchanged. index must be below albums.size().
    if (mAlbums.getLayoutManager() == circleLayoutManager && albums.size() > 1) {
      ViewAnimations.fadeOutThenSetText(albumAbout, albums.get(index).getAbout());
      ViewAnimations.fadeOutThenSetText(albumName, albums.get(index).getName());
    }
  }

  private String wrapInQuotes(String in) {
    return "「" + in + "」";
  }

  @OnClick(R.id.message_container)
  void message() {

    // All three values are needed below: uid and profile to build the FriendBean, and
    // profileEntity for the chat extras.
    if (uid != -1 && profileEntity != null && profile != null) {

      FriendMapHelper friendMapHelper = new FriendMapHelper();
      FriendBean userBean = friendMapHelper.mapBeanToEntity(getUserId(), profile);
      // The bean is marked -1 and added to the app's friend map only when that uid is not already
      // present, so an existing entry keeps its state.
      userBean.setIsfriend(-1);

      if (!RyApplication.getInstance().isFriend(userBean.getUid())) {
        RyApplication.getInstance().addFriend(userBean);
      }
      Intent intent = new Intent(this, ChatActivity.class);
      // Appending "" turns the uid into a String extra.
      intent.putExtra("userId", profileEntity.getUid() + "");
      intent.putExtra("usernike", profileEntity.getName() + "");
      if (profileEntity != null) {
        intent.putExtra("toUserName", profileEntity.getName());
      }
      startActivity(intent);
    }
  }

  @OnClick(R.id.add_friend_container) void addfriend() {

    // The result is handled on the main thread by AddFriendSuccess or AddFriendError, and the
    // request is dropped if the activity is destroyed first.
    new FriendRepository().blockFriend(getUserId(), uid)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new AddFriendSuccess(this), new AddFriendError(this));
  }

  @OnClick(R.id.add_friend_container) void addOrCancelFriend() {

  }

  @OnClick(R.id.back) void back(View view) {
    onBackPressed();
  }

  @OnClick(R.id.operation) void operation() {
    Intent intent = new Intent(OtherProfileActivity.this, ReportActivity.class);
    // The report screen receives the same uid this screen was opened with.
    intent.putExtra("uid", uid);
    startActivity(intent);
  }

  @OnClick(R.id.his_albums_text) void transform() {

    // Toggles between two states. Collapsing restores the circular layout, puts the adapter in
    // compact mode and shows the album name and description. Expanding uses the vertical list,
    // turns compact mode off and hides both labels with GONE so they take no space.
    if (listExpanded) {
      listExpanded = false;
      mExpandableLayout.collapse();
      ViewAnimations.fadeOutThenSetImage(albumsIcon, R.mipmap.normal_album);
      mAlbums.setLayoutManager(circleLayoutManager);
      albumAdapter.setCompact(true);
      albumAbout.setVisibility(View.VISIBLE);
      albumName.setVisibility(View.VISIBLE);
    } else {
      listExpanded = true;
      mExpandableLayout.expand();
      ViewAnimations.fadeOutThenSetImage(albumsIcon, R.mipmap.normal_class);
      mAlbums.setLayoutManager(linearLayoutManager);
      albumAdapter.setCompact(false);

      albumAbout.setVisibility(View.GONE);
      albumName.setVisibility(View.GONE);
    }
  }


  /**
   * Declared after the methods but bound in the same bind call as the other fields;
   * updateFriendState writes to all three.
   */
  @Bind(R.id.friend_state_text) TextView tv_friend_state;
  @Bind(R.id.add_friend) ImageView add_friend;
  @Bind(R.id.iv_sex) ImageView iv_sex;
}
