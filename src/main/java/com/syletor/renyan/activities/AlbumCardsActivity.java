/*
 * Shows one album as a horizontal, paged list of cards under a header with the album's name,
 * counts, owner photo, cover and, for punch albums, period, money and frequency. The intent extras
 * choose the album id and a page status (own album, another user's, or default), plus browse mode;
 * these decide which action containers, floating menu and empty-card hint are shown. onCreate
 * reads the extras, binds views, then starts the album and first-page card requests; repositories
 * return Rx streams that run on the io scheduler and deliver results on the main thread to
 * callback objects, and each stream ends when the activity is destroyed. A selection mode lets the
 * user pick cards to delete, or offers to delete the album when it holds no cards. A broadcast
 * receiver registered between onResume and onPause updates the unread markers on the floating
 * menu.
 */
package com.syletor.renyan.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syletor.renyan.R;
import com.syletor.renyan.adapter.CardAbsAdapter;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.config.ServerConfig;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.model.AlbumModel;
import com.syletor.renyan.model.RxBus;
import com.syletor.renyan.rylogic.repositories.AlbumRepository;
import com.syletor.renyan.rylogic.repositories.CardRepository;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.ProfileRepository;
import com.syletor.renyan.rylogic.repositories.SysInfoNoteRepository;
import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.ShareModel;
import com.syletor.renyan.service.PollService;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.util.IdCodec;
import com.syletor.renyan.views.decoration.CardDecoration;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlbumCardsActivity extends ShareActivity {

  /**
   * The three page-status values are read from the "page_status" extra. DEFAULT_PAGE_STATUS is
   * used when the extra is absent.
   */
  public static final short MY_ALBUM_STATUS = 100;
  public static final short OTHER_ALBUM_STATUS = 101;
  public static final short DEFAULT_PAGE_STATUS = 102;
  public static final String FOLLOW_EXTRA = "follow";
  /**
   * Prefix of the share link; shareAlbum appends the encoded album id to it.
   */
  private static final String SHARE_BASE_URL = ServerConfig.getShareUrl();

  @Bind(R.id.cards)
  RecyclerView mCardsView;
  @Bind(R.id.album_name)
  TextView mAlbumName;
  @Bind(R.id.viewed_count)
  TextView mViewedCount;
  @Bind(R.id.subscriber_count)
  TextView mSubscriberCount;
  @Bind(R.id.no_card_hint)
  CardView mNoCardHint;
  @Bind(R.id.album_follow_text)
  TextView album_follow_text;
  @Bind(R.id.album_follow_icon)
  ImageView album_follow_icon;
  @Bind(R.id.choose)
  TextView mChoose;
  @Bind(R.id.delete)
  ImageView mDelete;
  @Bind(R.id.floating_menu_container)
  FrameLayout mFloatingMenuContainer;
  @Bind(R.id.card_base_layout)
  View mBaseLayout;
  @Bind(R.id.publisher_photo)
  CircleImageView mPublisherPhoto;
  @Bind(R.id.album_cover_bg)
  ImageView mAlbumCoverBg;
  @Bind(R.id.album_punch_precess)
  ViewGroup punchProcessContainer;
  @Bind(R.id.album_follow_holder)
  ViewGroup followContainer;
  @Bind(R.id.album_share_holder)
  ViewGroup shareContainer;
  @Bind(R.id.album_publish_holder)
  ViewGroup publishContainer;
  @Bind(R.id.album_edit_holder)
  ViewGroup editContainer;
  @Bind(R.id.normal_album_info)
  RelativeLayout normalAlbumInfo;
  @Bind(R.id.punch_info_container)
  ViewGroup punchInfoContainer;
  @Bind(R.id.punch_button)
  TextView punchButton;
  @Bind(R.id.punch_time_text)
  TextView punchTimeText;
  @Bind(R.id.punch_money_text)
  TextView punchMoneyText;
  @Bind(R.id.punch_times_text)
  TextView punchTimesText;
  /**
   * These four menu views are looked up only after a floating menu is inflated. They stay null in
   * browse mode, which is why the receiver code checks them for null.
   */
  ImageView triggerView;
  ImageView messageView;
  ImageView sysInfoView;
  View publishView;
  View page1View;
  View page2View;
  FloatingMenu floatingMenu;
  CardAbsAdapter cardAdapter;
  private View currentCardView;
  /**
   * Set by CardDetailListener.getPageView to the adapter position of the card the detail screen is
   * showing.
   */
  public int currentCardPosition;
  private AlertDialog deleteCardsDialog;
  private AlertDialog deleteAlbumDialog;
  /**
   * The same list instance is handed to the adapter in initCardsView. loadCards reads its last
   * element as the paging cursor, and deleteSelectedCards removes entries from it.
   */
  List<Cards.CardsEntity> cards = new ArrayList<Cards.CardsEntity>();
  /**
   * Filled from the adapter's selection when delete is pressed, and emptied by exitSelectionMode.
   */
  List<Cards.CardsEntity> selectedCards = new ArrayList<Cards.CardsEntity>();
  private LinearLayoutManager layoutManager;
  short pageStatus;
  private Map<Integer, String> actionNames = new HashMap<>();
  private AlbumRepository albumRepository = new AlbumRepository();
  private CardRepository2 cardRepository = new CardRepository2();
  private SysInfoNoteRepository punchRepository = new SysInfoNoteRepository();
  private CardRepository albumCardRepository = new CardRepository();
  Albums.AlbumsEntity album = new Albums.AlbumsEntity();

  public boolean isSubscribed = false;
  /**
   * Number of cards requested per loadCards call.
   */
  int pageSize = 10;
  /**
   * Stays false through the first onResume, so the loads already started in onCreate are not
   * repeated. It turns true at the end of that first onResume.
   */
  private boolean resumed = false;
  boolean detailOpened = false;
  private boolean hasMsg = false;
  private boolean needRollBack = false;
  /**
   * Boxed, but readIntentExtras autoboxes a primitive boolean into it, so it is non-null
   * afterwards. loadCards unboxes it and would fail with a NullPointerException if called before
   * readIntentExtras.
   */
  Boolean fromHome;
  boolean browseMode = false;

  /**
   * Lets the first card's "new" flag be cleared only once, by CardDetailListener.hideCard in
   * browse mode.
   */
  private boolean firstCardNew = true;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before the layout is set because setupViews and the loads read album.getAid(),
    // pageStatus and browseMode.
    readIntentExtras();
    setContentView(R.layout.album_cards_layout);
    // Must precede setupViews, which reads the @Bind fields; before this call they are null.
    ButterKnife.bind(this);
    setupViews();
    loadAlbum();
    loadCards(true);
  }

  /**
   * After a share completes, the card identified by postId in this album is fetched again. Its
   * result goes to AlbumCardsHeaderCallback, and bindUntilEvent(DESTROY) unsubscribes it if the
   * activity is destroyed first.
   */
  @Override public void onResult(int postId, HashMap<String, Object> shareResult) {
    super.onResult(postId, shareResult);
    int aid = album.getAid();
    albumCardRepository.getCardDetail(getUserId(), aid, 1, postId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
        .subscribe(new AlbumCardsHeaderCallback(this), new AlbumCardsErrorCallback(this));
  }

  @Override public void onResume() {
    super.onResume();
    StatsReporter.startSession(this);

    // Reloads only on later resumes and only for the user's own album. For example, returning from
    // the card editor to your own album reloads the header and the first page, while another
    // user's album is left as it was.
    if (resumed && album != null && this.pageStatus == MY_ALBUM_STATUS) {
      loadAlbum();
      loadCards(true);
    }
    // Registered on every resume and unregistered in onPause, so the receiver is active only while
    // the activity is in the foreground.
    registerPollReceiver();
    localBroadcastManager.sendBroadcast(new Intent("ACTIVITY_RESUME"));
    resumed = true;
  }

  @Override protected void onPause() {
    super.onPause();
    StatsReporter.endSession(this);

    localBroadcastManager.unregisterReceiver(pollReceiver);
  }

  /**
   * Opens the list of the album's subscribers
   */
  @OnClick(R.id.subscriber_block)
  void viewList(View view) {
    // An aid of -1 is the default readIntentExtras stores when no "aid" extra was passed.
    if (album.getAid() != -1) {
      Intent intent = new Intent(this, SubscribeAlbumActivity.class);
      intent.putExtra("aid", album.getAid());
      startActivity(intent);
    }
  }

  @OnClick(R.id.album_edit_holder)
  void onEditHolderClicked(View view) {
    openEditAlbum();
  }

  @OnClick(R.id.album_share_holder)
  void onClickShareButton() {
    shareAlbum();
  }

  @OnClick(R.id.album_follow_holder)
  void onClickFolowButton() {
    toggleFollow();
  }

  @OnClick(R.id.choose) void startChoose() {
    // Leaving selection restores the action containers. Follow comes back only on another
    // user's album, and edit only on a non-punch album that is not another user's.
    if (mChoose.isSelected()) {
      mChoose.setSelected(false);
      mChoose.setText(getString(R.string.choose));
      followContainer.setVisibility(pageStatus == OTHER_ALBUM_STATUS ? View.VISIBLE : View.GONE);
      shareContainer.setVisibility(View.VISIBLE);
      editContainer.setVisibility(pageStatus != OTHER_ALBUM_STATUS
          && album.getType() == 0 ? View.VISIBLE : View.GONE);
      punchProcessContainer.setVisibility(View.VISIBLE);
      publishContainer.setVisibility(View.VISIBLE);
      exitSelectionMode();
    } else {
      // Entering selection shows the delete button, hides all five action containers and redraws
      // every card in choosing mode.
      mChoose.setSelected(true);
      mChoose.setText(getString(R.string.cancel));
      mDelete.setVisibility(View.VISIBLE);
      followContainer.setVisibility(View.GONE);
      shareContainer.setVisibility(View.GONE);
      editContainer.setVisibility(View.GONE);
      punchProcessContainer.setVisibility(View.GONE);
      publishContainer.setVisibility(View.GONE);
      cardAdapter.setChoosing(true);
      cardAdapter.notifyDataSetChanged();
    }
  }

  @OnClick(R.id.back) void back(View view) {
    onBackPressed();
  }

  @OnClick(R.id.delete) void delete() {
    // The local list shadows the field. Its contents are copied into the field so the dialog's
    // confirm path can later remove them from cards.
    List<Cards.CardsEntity> selectedCards = cardAdapter.takeSelected();
    // Three outcomes: with two cards selected, the delete confirmation opens. With none selected
    // but cards present, selection mode simply ends. With an empty album, the album-deletion
    // dialog opens instead.
    if (selectedCards != null && selectedCards.size() > 0) {
      this.selectedCards.addAll(selectedCards);
      showDeleteCardsDialog();
    } else if (cards.size() > 0) {
      exitSelectionMode();
    } else {
      confirmDeleteAlbum();
    }
  }

  @OnClick(R.id.publisher_photo) void skip2PublisherActivity() {
    openOtherProfile();
  }

  @OnClick(R.id.no_card_hint) void onNoCardHintClick() {
    if (pageStatus == MY_ALBUM_STATUS) {
      openCreateCard();
    }
  }

  @OnClick(R.id.punch_button) void onPuncnButtonClick() {
    if (pageStatus == MY_ALBUM_STATUS) {
      openCreateCard();
    }
  }

  @OnClick(R.id.album_punch_precess) void onPunchProcessClick() {
    // Only punch albums (type 1) open the progress screen, which receives the album id and the
    // punch period's begin and end times.
    if (album.getType() == 1) {
      Intent intent = new Intent(this, PunchProcessActivity.class);
      intent.putExtra("aid", album.getAid());
      intent.putExtra("beginTime", album.getPunchCardBehavior().getBeginTime());
      intent.putExtra("endTime", album.getPunchCardBehavior().getEndTime());
      startActivity(intent);
    }
  }

  private void readIntentExtras() {
    Intent intent = getIntent();
    // Missing extras fall back to aid and uid of -1, the default page status, and false for all
    // three flags. The key "frome_home" must match what the caller puts.
    this.album.setAid(intent.getIntExtra("aid", -1));
    this.album.setUid(intent.getIntExtra("uid", -1));
    this.pageStatus = intent.getShortExtra("page_status", DEFAULT_PAGE_STATUS);
    this.needRollBack = intent.getBooleanExtra("need_rollback", false);
    this.fromHome = intent.getBooleanExtra("frome_home", false);
    this.browseMode = intent.getBooleanExtra("browse_mode", false);
  }

  private void initActionNames() {
    actionNames.put(R.id.create_card, "toCreateCard");
    actionNames.put(R.id.create_rich_card, "toCreateRichCard");
    actionNames.put(R.id.share, "share");
    actionNames.put(R.id.edit_album, "editAlbum");
    actionNames.put(R.id.sys_info, "toSysInfo");
    actionNames.put(R.id.message, "toChat");
    actionNames.put(R.id.publisher, "toPublisher");
  }

  private void setupViews() {
    initCardsView();
    subscribeAlbumEvents();
    bindAlbumInfo(this.album);
  }

  private void initCardsView() {
    cardAdapter = new CardAbsAdapter(this, cards, false);
    cardAdapter.setLoadMoreListener(cardAdapterListener);
    cardAdapter.setItemClickListener(itemClickListener);
    // AlbumCardsLinearLayoutManager gets the activity twice, as its context and as the activity
    // itself; the orientation is then set to horizontal.
    layoutManager = new AlbumCardsLinearLayoutManager(this, this);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mCardsView.setLayoutManager(layoutManager);
    mCardsView.setAdapter(cardAdapter);
    // Half of the screen width left over beside one card. With a 1080 px screen and an 800 px card
    // width this is (1080 - 800) / 2 = 140, passed to CardDecoration along with the recycler
    // margin. getDimension returns a float, which is truncated to int here.
    int cardCenterOffset =
        (getScreenWidth() - (int) getResources().getDimension(R.dimen.new_album_card_width)) / 2;
    mCardsView.addItemDecoration(new CardDecoration((int) getResources()
        .getDimension(R.dimen.new_album_recyclerview_margin), cardCenterOffset));
  }

  void showPublishView() {
    // The publish overlay is inflated and wired only once; later calls reuse the same view and its
    // page1/page2 references.
    if (publishView == null) {
      publishView =
          LayoutInflater.from(this).inflate(R.layout.publish_view, null, false);
      publishView.findViewById(R.id.base).setOnClickListener(new AlbumCardsNoOpClickListener(this));
      publishView.findViewById(R.id.close)
          .setOnClickListener(new AlbumCardsRemoveViewClickListener(this));
      View confirmButton = publishView.findViewById(R.id.confirm);
      RadioGroup radioGroup = (RadioGroup) publishView.findViewById(R.id.type);
      page1View = publishView.findViewById(R.id.page1);
      page2View = publishView.findViewById(R.id.page2);
      // The confirm listener receives the radio group so it can read the chosen type when pressed.
      confirmButton.setOnClickListener(new AlbumCardsFilterClickListener(this, radioGroup));
    }
    // The overlay is placed on the window's decor view so it covers the whole activity, not just
    // the content layout.
    if (getWindow().getDecorView() instanceof ViewGroup) {
      ((ViewGroup) getWindow().getDecorView()).addView(publishView);
    }
  }

  void loadAlbumPage(int pageNo) {
    // Requests the given page of the album's data; success goes to AlbumCardsResultCallback and
    // failure to AlbumCardsErrorCallback2.
    albumRepository.updateAlbum(getUserId(), album.getAid(), pageNo)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
        .subscribe(new AlbumCardsResultCallback(this), new AlbumCardsErrorCallback2(this));
  }

  private void inflateFloatingMenu() {
    // Five menu layouts, chosen by page status and album type. For example, another user's punch
    // album (OTHER_ALBUM_STATUS, type 1) gets floating_menu_other_album_punch, and any
    // default-status page gets floating_menu_default whatever its type. Each branch clears the
    // container first so only one menu is present.
    if (this.pageStatus == MY_ALBUM_STATUS) {
      if (album.getType() == 0) {
        mFloatingMenuContainer.removeAllViews();
        View.inflate(this, R.layout.floating_menu_my_album, mFloatingMenuContainer);
      } else {
        mFloatingMenuContainer.removeAllViews();
        View.inflate(this, R.layout.floating_menu_my_album_punch, mFloatingMenuContainer);
      }
    } else if (this.pageStatus == OTHER_ALBUM_STATUS) {
      if (album.getType() == 0) {
        mFloatingMenuContainer.removeAllViews();
        View.inflate(this, R.layout.floating_menu_other_album, mFloatingMenuContainer);
      } else {
        mFloatingMenuContainer.removeAllViews();
        View.inflate(this, R.layout.floating_menu_other_album_punch, mFloatingMenuContainer);
      }
    } else {
      mFloatingMenuContainer.removeAllViews();
      View.inflate(this, R.layout.floating_menu_default, mFloatingMenuContainer);
    }
    bindFloatingMenuViews();
  }

  private void bindFloatingMenuViews() {
    // Every inflated menu layout must contain R.id.floating_menu, or setOnMenuItemClickListener
    // below throws a NullPointerException. The other three lookups may be null.
    floatingMenu =
        (FloatingMenu) mFloatingMenuContainer.findViewById(R.id.floating_menu);
    triggerView = (ImageView) mFloatingMenuContainer.findViewById(R.id.trigger);
    sysInfoView = (ImageView) mFloatingMenuContainer.findViewById(R.id.sys_info);
    messageView = (ImageView) mFloatingMenuContainer.findViewById(R.id.message);
    floatingMenu.setOnMenuItemClickListener(new AlbumCardsFloatingMenuListener(this));
    // Sends the same "ACTIVITY_RESUME" broadcast as onResume, now that the new menu views exist.
    localBroadcastManager.sendBroadcast(new Intent("ACTIVITY_RESUME"));
  }

  private void updateContainerVisibility() {
    // Edit appears for a normal album (type 0) on any page except another user's; follow appears
    // only on another user's page. For example, the default status with type 0 shows edit and
    // hides follow.
    editContainer.setVisibility(pageStatus != OTHER_ALBUM_STATUS
        && album.getType() == 0 ? View.VISIBLE : View.GONE);
    followContainer.setVisibility(pageStatus == OTHER_ALBUM_STATUS ? View.VISIBLE : View.GONE);
  }

  private void updateLayoutByStatus() {
    // The default status changes no layout here, but still gets a floating menu unless in browse
    // mode.
    if (this.pageStatus == MY_ALBUM_STATUS) {
      showMyAlbumLayout();
    } else if (this.pageStatus == OTHER_ALBUM_STATUS) {
      showOtherAlbumLayout();
    }
    if (!browseMode) {
      inflateFloatingMenu();
    }
  }

  private void showMyAlbumLayout() {
    if (!browseMode) {
      mChoose.setVisibility(View.VISIBLE);
    }
    // Hidden first so only the matching branch below decides its final visibility.
    normalAlbumInfo.setVisibility(View.GONE);
    if (album.getType() == 0) {
      punchProcessContainer.setVisibility(View.GONE);
      punchTimeText.setVisibility(View.GONE);
      punchInfoContainer.setVisibility(View.GONE);
      normalAlbumInfo.setVisibility(View.VISIBLE);
    } else {
      punchProcessContainer.setVisibility(View.VISIBLE);
      punchTimeText.setVisibility(View.VISIBLE);
      punchInfoContainer.setVisibility(View.VISIBLE);
      // For the user's own punch album, browse mode swaps the punch button for the normal info
      // block.
      normalAlbumInfo.setVisibility(browseMode ? View.VISIBLE : View.GONE);
      punchButton.setVisibility(browseMode ? View.GONE : View.VISIBLE);
    }
    publishContainer.setVisibility(View.VISIBLE);
    mNoCardHint.removeAllViews();
    View.inflate(this, R.layout.my_album_no_card_hint, mNoCardHint);
  }

  private void showOtherAlbumLayout() {
    publishContainer.setVisibility(View.GONE);
    if (album.getType() == 0) {
      punchTimeText.setVisibility(View.GONE);
      punchInfoContainer.setVisibility(View.GONE);
      punchProcessContainer.setVisibility(View.GONE);
    } else {
      punchTimeText.setVisibility(View.VISIBLE);
      punchProcessContainer.setVisibility(View.VISIBLE);
      punchInfoContainer.setVisibility(View.VISIBLE);
    }
    // The publisher photo is made visible only on another user's album. Its click opens that
    // profile unless needRollBack is set.
    mPublisherPhoto.setVisibility(View.VISIBLE);
    // The empty-card hint content is replaced, not added to, so a second bind does not stack two
    // hints.
    mNoCardHint.removeAllViews();
    View.inflate(this, R.layout.other_album_no_card_hint, mNoCardHint);
  }

  void updateFollowButton(boolean followed) {
    if (followed) {
      // "取消关注" means unfollow and "关注" means follow. The icon's selected state tracks the followed
      // state.
      album_follow_text.setText("取消关注");
      album_follow_icon.setSelected(true);
    } else {
      album_follow_text.setText("关注");
      album_follow_icon.setSelected(false);
    }
  }

  private void subscribeAlbumEvents() {
    // Listens on the app-wide RxBus for AlbumModel events and handles each on the main thread with
    // SubscribeEventAction until the activity is destroyed.
    RxBus.getInstance()
        .toObservable(AlbumModel.class)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
        .subscribe(new SubscribeEventAction(this));
  }

  /**
   * Binds album info to the related views: name, view and subscriber counts, punch info, owner
   * and cover.
   */
  void bindAlbumInfo(Albums.AlbumsEntity album) {
    // Name, counts, owner and cover come from the parameter, but the punch period, money and
    // frequency are read from the field this.album.
    mViewedCount.setText(AppUtils.intToString(album.getView()));
    mSubscriberCount.setText(AppUtils.intToString(album.getSubscribe()));
    mAlbumName.setText(wrapAlbumName(album.getName()));
    if(this.album.getType() != 0) {
      punchTimeText.setText("时间: " + dateFormat.format(this.album.getPunchCardBehavior().getBeginTime()) + "-" + dateFormat.format(this.album.getPunchCardBehavior().getEndTime()));
    }
    // A cash value of 0 shows "无" (none); otherwise the amount follows a yuan sign. For example,
    // 50 shows "督促金: ¥ 50".
    String money = this.album.getCash() == 0 ? "无" : "¥ " + this.album.getCash();
    punchMoneyText.setText("督促金: " + money);
    // Punch type 0 is daily, 1 is weekly, and any other value is shown as monthly.
    String timesText = this.album.getPunchType() == 0 ? "每日打卡" : this.album.getPunchType() == 1 ?
        "每周打卡" : "每月打卡";
    punchTimesText.setText("打卡频率: " + timesText);
    loadAlbumOwner(album.getUid());
    loadCoverImage(album);
    // Order matters: status-based layout and menu first, then browse mode hides every container,
    // and updateContainerVisibility runs last. For example, an own normal album in browse mode
    // ends with edit visible again while the other containers stay hidden.
    updateLayoutByStatus();
    if (this.browseMode) {
      hideAllContainers();
    }
    updateContainerVisibility();
  }

  private void loadCoverImage(Albums.AlbumsEntity album) {
    // No placeholder and no fade, so the previous cover stays until the new one loads; a failed
    // load shows load_place_holder.
    PicassoImageLoader.getPicasso(this)
        .load(album.getCover())
        .noPlaceholder()
        .noFade()
        .error(R.drawable.load_place_holder)
        .into(mAlbumCoverBg);
  }

  void loadPublisherPhoto(String photoUrl) {
    PicassoImageLoader.getPicasso(this)
        .load(photoUrl)
        .noPlaceholder()
        .noFade()
        .error(R.drawable.load_place_holder)
        .into(mPublisherPhoto);
  }

  private void loadAlbumOwner(int uid) {
    // Fetches the owner's profile; ProfileAction handles it on the main thread, and ErrorAction
    // handles failures.
    ProfileRepository profileRepository = new ProfileRepository();
    profileRepository.fetchProfile(uid)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
        .subscribe(new ProfileAction(this), new ErrorAction(this));
  }

  private String wrapAlbumName(String name) {
    // A null name gives empty corner brackets; "Trip" gives 「Trip」.
    return name == null ? "「」" : "「" + name + "」";
  }

  private void hideAllContainers() {
    mChoose.setVisibility(View.GONE);
    mFloatingMenuContainer.setVisibility(View.GONE);
    followContainer.setVisibility(View.GONE);
    shareContainer.setVisibility(View.GONE);
    punchProcessContainer.setVisibility(View.GONE);
    publishContainer.setVisibility(View.GONE);
    editContainer.setVisibility(View.GONE);
  }

  private View.OnClickListener itemClickListener = new CardClickListener(this);

  private CardAbsAdapter.LoadMoreListener cardAdapterListener = new AlbumCardsRefreshCallback(this);

  /**
   * Needs at least one loaded card: get(0) throws on an empty list, and the null check does not
   * cover that case.
   */
  final void markFirstCardNew() {
    if (cards != null) {
      cards.get(0).setIsNew(true);
      cardAdapter.loadComplete();
    }
  }

  private void clearFirstCardNew() {
    if (cards != null) {
      cards.get(0).setIsNew(false);
      cardAdapter.loadComplete();
      // Cleared here so hideCard clears the first card's flag only once.
      firstCardNew = false;
    }
  }

  private int getScreenWidth() {
    DisplayMetrics screenMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
    return screenMetrics.widthPixels;
  }

  private PollStatusReceiver pollReceiver = new PollStatusReceiver();
  /**
   * Formats the punch period in bindAlbumInfo as year/month/day.
   */
  private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

  private void registerPollReceiver() {
    // Syncs the system-info marker with PollService's flag before registering, because broadcasts
    // sent while paused were missed. The check skips this when no menu has been inflated.
    if (triggerView != null && sysInfoView != null) {
      if (PollService.hasNewMsg) {
        sysInfoView.setSelected(true);
      } else {
        sysInfoView.setSelected(false);
      }
    }
    IntentFilter filter = new IntentFilter();
    filter.addAction("POLL_NEW_MSG_OTHER");
    filter.addAction("HX_ACTION_NEW_MSG");
    localBroadcastManager.registerReceiver(pollReceiver, filter);
  }

  /**
   * Shared exit path for the cancel toggle, the empty-selection case of delete, and
   * deleteSelectedCards. It clears the pending selection, returns the adapter to normal mode and
   * restores the containers; punch progress is restored only for punch albums.
   */
  final void exitSelectionMode() {
    selectedCards.clear();
    mChoose.setSelected(false);
    mChoose.setText("删除");
    mDelete.setVisibility(View.GONE);
    cardAdapter.setChoosing(false);
    cardAdapter.loadComplete();
    shareContainer.setVisibility(View.VISIBLE);
    publishContainer.setVisibility(View.VISIBLE);
    punchProcessContainer.setVisibility(album.getType() == 0 ? View.GONE : View.VISIBLE);
    updateContainerVisibility();
  }

  final void deleteSelectedCards() {
    // List.remove uses equals, so each selected entry removes its first equal card from the shown
    // list.
    for (Cards.CardsEntity deletedCard : selectedCards) {
      cards.remove(deletedCard);
    }
    // When the last card is removed, the list is hidden and the empty-card hint is shown in its
    // place.
    if (cards.size() <= 0) {
      mCardsView.setVisibility(View.GONE);
      mNoCardHint.setVisibility(View.VISIBLE);
    }
    exitSelectionMode();
  }

  /**
   * Passes the tapped card's position, size and on-screen location along with the whole card list
   * to the detail screen. The detail screen drives this activity through the controller set below,
   * and detailOpened stays true until the controller's release.
   */
  final void openCardDetail(int position, int width, int height, int[] location) {
    detailOpened = true;
    Intent intent = new Intent();
    intent.setClass(AlbumCardsActivity.this, CommonCardsDetailActivity.class);
    intent.putExtra("pageStatus", pageStatus)
        .putExtra("isBrowseMode", browseMode)
        .putExtra("needRollBack", true)
        .putExtra("hasMsg", hasMsg)
        .putExtra("startPosition", position)
        .putExtra("width", width)
        .putExtra("height", height)
        .putExtra("x", location[0])
        .putExtra("y", location[1])
        .putExtra("isSubscribe", isSubscribed)
        .putExtra("aid", album.getAid())
        .putExtra("album", album)
        .putExtra("cards", (Serializable) cards);
    // The controller is registered statically on the detail activity before it starts, so it can
    // hide and restore the originating card view.
    CommonCardsDetailActivity.setController(new CardDetailListener());
    startActivity(intent);
    // A transition of 0, 0 turns off the window animation when the detail screen opens.
    overridePendingTransition(0, 0);
  }

  // Calls the public no-argument method of this activity with the given name
  void invokeByName(String actionName) {
    try {
      // getMethod finds only public methods with no parameters, including inherited ones. For
      // example, "openChat" resolves. Any failure, including an exception thrown inside the
      // invoked method, is only logged at debug level.
      Method method = AlbumCardsActivity.class.getMethod(actionName);
      method.invoke(this);
    } catch (Exception e) {
      Log.d("Album-Cards-Activity", "with out method named: " + actionName);
    }
  }

  public void openOtherProfile() {
    // The profile opens only when needRollBack is false.
    if (!needRollBack) {
      Intent intent = new Intent(this, OtherProfileActivity.class);
      intent.putExtra("uid", album.getUid());
      startActivity(intent);
    }
  }

  public void openCreateCard() {
    Intent intent = new Intent(this, CreateCardContentActivity.class);
    startActivity(intent);
  }

  public void openCreateLongContent() {
    Intent intent = new Intent(this, CreateLongContentActivity.class);
    startActivity(intent);
  }

  public void openEditAlbum() {
    if (album != null) {
      Intent intent = new Intent(this, CreateAlbumActivity.class);
      intent.putExtra("aid", album.getAid());
      intent.putExtra("mainTag", album.getTagMain());
      intent.putExtra("subTag", album.getTagSub());
      intent.putExtra("name", album.getName());
      intent.putExtra("about", album.getAbout());
      intent.putExtra("cover_small", album.getCoverSmall());
      intent.putExtra("cover", album.getCover());
      intent.putExtra("status", album.getStatus());
      startActivity(intent);
    }
  }

  public void shareAlbum() {
    if (album != null) {
      IdCodec idCodec = new IdCodec();
      // The link is the share base URL followed by the IdCodec encoding of the album id.
      String shareUrl = SHARE_BASE_URL + idCodec.encode(album.getAid());
      ShareModel shareModel = new ShareModel.Builder().text("分享来自#人言app#")
          .title(album.getName())
          .view(mAlbumCoverBg)
          .url(shareUrl)
          .build();
      super.showShareDialog(shareModel);
    }
  }

  public void openSysMessages() {
    Intent intent = new Intent(this, SysMessageMainActivity.class);
    startActivity(intent);
  }

  public void openChat() {
    Intent intent = new Intent(this, ChatMainActivity.class);
    startActivity(intent);
  }

  public void toggleFollow() {
    if (album != null) {
      // The button flips at once, before the server answers. isSubscribed itself is not changed in
      // this method.
      if (isSubscribed) {
        unfollowAlbum();
        album_follow_text.setText("关注");
        album_follow_icon.setSelected(false);
      } else {
        followAlbum();
        album_follow_text.setText("取消关注");
        album_follow_icon.setSelected(true);
      }
    }
  }

  private void loadAlbum() {
    albumRepository.fetchAlbumList(getUserId(), album.getAid())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
        .subscribe(new AlbumsAction(this), new AlbumsErrorAction(this));
  }

  void loadCards(boolean isReset) {
    // Cursor paging: a reset sends -1, and otherwise the cid of the last loaded card is sent. For
    // example, if the last card has cid 57, the next page is requested after 57. CardsAction
    // receives isReset so it knows whether to replace or append.
    int lastCid = -1;
    if (cards != null && cards.size() > 0 && !isReset) {
      lastCid = cards.get(cards.size() - 1).getCid();
    }
    cardRepository.getCardsPage(getUserId(), album.getAid(), pageSize, lastCid,
        fromHome.booleanValue())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
        .subscribe(new CardsAction(this, isReset), new CardsErrorAction(this));
  }

  void saveCards(List<Cards.CardsEntity> cards) {
    // The loading indicator is shown before the upload; StopLoadingErrorAction receives any
    // failure.
    showLoading();
    cardRepository.uploadCards(cards)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
        .subscribe(new ResponseAction(this), new StopLoadingErrorAction(this));
  }

  final void refreshAlbumHeader() {
    if (album != null) {
      showLoading();
      albumRepository.fetchAlbumHeader(getUserId(), album.getAid())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
          .subscribe(new FinishResponseAction(this), new ProgressErrorAction(this));
    }
  }

  private void followAlbum() {
    if (album != null) {
      String albumCover = album.getCover();
      // An http cover URL is reduced to its bucket key with AppUtils.bucketKeyFromUrl; any other
      // value is sent as it is.
      String albumCoverKey =
          AppUtils.isHttpUri(Uri.parse(albumCover)) ? AppUtils.bucketKeyFromUrl(albumCover) :
              albumCover;
      albumRepository.createAlbum(album.getUid(), getUserId(), album.getAid(), 2, getUserName(),
          getUserAvatar(), album.getName(), albumCoverKey)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
          .subscribe(new SubscribeResponseAction(this), new SubscribeErrorAction(this));
      // Logged as soon as the request is sent, whether or not it later succeeds.
      StatsReporter.logAlbumViewSubscribe(this);
    }
  }

  private void unfollowAlbum() {
    if (album != null) {
      albumRepository.removeAlbum(getUserId(), album.getAid())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
          .subscribe(new UnsubscribeResponseAction(this), new UnsubscribeErrorAction(this));
    }
  }

  private void showDeleteCardsDialog() {
    // Built once and reused, so the listeners keep the activity they were created with.
    if (deleteCardsDialog == null) {
      deleteCardsDialog = new AlertDialog.Builder(this)
              .setMessage("是否删除这些" + "内容")
              .setIcon(R.mipmap.notice)
              .setNegativeButton("取消", new AlbumCardsDialogOkListener(this))
              .setPositiveButton("确定", new DialogConfirmListener(this))
              .create();
    }
    deleteCardsDialog.show();
  }

  private void confirmDeleteAlbum() {
    if (deleteAlbumDialog == null) {
      // Shown only from delete when the album has no cards. Like the card dialog, it is created
      // once and reused.
      deleteAlbumDialog = new AlertDialog.Builder(this)
              .setMessage("是否删除该言集")
              .setNegativeButton("取消", new AlbumCardsDialogCancelListener(this))
              .setPositiveButton("确定", new AlbumCardsDialogConfirmListener(this))
              .create();
    }
    deleteAlbumDialog.show();
  }

  /**
   * Implements the detail screen's controller. It lets the detail screen look up the card view at
   * a position, scroll the list to it, and hide or show that view while the detail is open.
   */
  class CardDetailListener implements CommonCardsDetailActivity.CardPageController {

    @Override public View getPageView(int position) {
      // Remembers the view and position so hideCard and showCard act on the same card.
      // findViewByPosition returns null for a card that is not laid out.
      currentCardView = layoutManager.findViewByPosition(position);
      currentCardPosition = position;
      return currentCardView;
    }

    @Override public void hideCardAt(int position) {
      // An offset of 0 aligns the card's start with the list's start.
      layoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override public void showCardAt(int position) {
    }

    @Override public void onCardsReady() {
    }

    @Override public void hideCard() {
      if (currentCardView != null) {
        currentCardView.setVisibility(View.INVISIBLE);
      }
      // The first card's new flag is cleared only in browse mode and only once, guarded by
      // firstCardNew.
      if (firstCardNew && browseMode) {
        clearFirstCardNew();
      }
    }

    @Override public void showCard() {
      if (currentCardView != null) {
        currentCardView.setVisibility(View.VISIBLE);
      }
      // The view is forgotten after being restored, so a later hideCard does nothing until
      // getPageView is called again.
      currentCardView = null;
    }

    @Override public void release() {
      detailOpened = false;
    }
  }

  class PollStatusReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
      // Missing "hasmsg" counts as no new message.
      boolean ruptureHasMsg = intent.getBooleanExtra("hasmsg", false);
      if (triggerView != null) {
        // The trigger marker is lit if PollService reports either new or unread messages,
        // whichever action arrived.
        if (PollService.hasNewMsg || PollService.hasUnreadMsg) {
          triggerView.setSelected(true);
        } else {
          triggerView.setSelected(false);
        }
      }
      // Only two actions are registered: "POLL_NEW_MSG_OTHER" updates the system-info marker, so
      // the else branch handles "HX_ACTION_NEW_MSG" and updates the message marker.
      if (intent.getAction().equals("POLL_NEW_MSG_OTHER")) {
        if (sysInfoView != null) {
          if (ruptureHasMsg) {
            sysInfoView.setSelected(true);
          } else {
            sysInfoView.setSelected(false);
          }
        }
      } else {
        if (messageView != null) {
          if (ruptureHasMsg) {
            messageView.setSelected(true);
          } else {
            messageView.setSelected(false);
          }
        }
      }
    }
  }
}
