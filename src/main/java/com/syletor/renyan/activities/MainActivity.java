/*
 * Hosts the main screen: a pager of four menu titles along the top, a fragment container whose
 * fragment follows the selected title, a floating menu, and profile and search buttons. onCreate
 * binds views, builds the title pager, and sets up the floating menu, location updates, a
 * 30-minute unread-count refresh loop and the starting tab. It then starts a version check, friend
 * loading, a device registration when needed, chat login and the poll service. Background requests
 * subscribe on the io scheduler, deliver on the main thread and are dropped at DESTROY, with
 * results handed to callback classes that receive this activity. The poll broadcast receiver is
 * registered in onResume and unregistered in onPause, so each resume creates a new one.
 */
package com.syletor.renyan.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.syletor.renyan.R;
import com.syletor.renyan.dbs.dao.FriendDao;
import com.syletor.renyan.dbs.domain.FriendBean;
import com.syletor.renyan.fragments.ActivitiesFragment;
import com.syletor.renyan.fragments.HomeFragment;
import com.syletor.renyan.fragments.PunchFragment;
import com.syletor.renyan.fragments.UserViewsFragment;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.FriendRepository;
import com.syletor.renyan.rylogic.repositories.LocationRepository;
import com.syletor.renyan.rylogic.repositories.MessageRepository;
import com.syletor.renyan.rylogic.repositories.ProfileRepository;
import com.syletor.renyan.rylogic.repositories.VersionRepository;
import com.syletor.renyan.rylogic.repositories.entities.HistoryMessageNotifications;
import com.syletor.renyan.rylogic.repositories.entities.Version;
import com.syletor.renyan.rylogic.repositories.local.SystemPrefs;
import com.syletor.renyan.service.PollService;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.util.AppPrefs;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.util.BitUtil;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.floatingmenu.FloatingMenu;
import com.syletor.renyan.views.widgets.MultiViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

import pl.droidsonroids.gif.GifImageView;
import com.trello.rxlifecycle.ActivityEvent;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, Runnable {


    /**
     * Tab positions used by showTab; they follow the order of the addMenuTab calls in
     * setupViewPager.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_USER = 1;
    private static final int TAB_PUNCH = 2;
    private static final int TAB_ACTIVITIES = 3;
    private VersionRepository versionRepository = new VersionRepository();
    LocationClient locationClient;
    @Bind(R.id.floating_menu)
    FloatingMenu mFloatingMenu;
    @Bind(R.id.trigger)
    ImageView mTrigger;
    @Bind(R.id.sys_info)
    ImageView mSysMsg;
    @Bind(R.id.message)
    ImageView mChatMsg;
    /**
     * Works with lastBackPressTime to enforce the press-twice-to-exit rule in onBackPressed.
     */
    private int backPressCount = 0;
    HomeFragment homeFragment;
    UserViewsFragment userViewsFragment;
    private ActivitiesFragment activitiesFragment;
    private PunchFragment punchFragment;
    /**
     * Starts at -1 so that any settled pager page differs from it and triggers showTab.
     */
    int currentTab = -1;
    GifImageView guideView;
    /**
     * Overwritten in initTabs from the user's stored setting; when it is false, a guide image is
     * added once.
     */
    boolean guideShown = true;
    @Bind(R.id.me)
    CircleImageView me;
    private CardRepository2 statusRepository = new CardRepository2();

    private Handler handler;
    /**
     * 1000 * 60 * 30 = 1,800,000 ms between the refreshStatus calls that run() posts.
     */
    private long refreshInterval = 1000 * 60 * 30;//every 30 minutes
    /**
     * Filled by addMenuTab in step with menuTitles, so index i in each list belongs to tab i.
     */
    ArrayList<View> menuViews = new ArrayList<>();
    private ArrayList<TextView> menuTitles = new ArrayList<>();
    private View.OnClickListener tabClickListener = new MenuTabClickListener(this);
    /**
     * Assigned only from the second menu item (index 1) in addMenuTab.
     */
    TextView unreadHint;
    @Bind(R.id.top_holder)
    MultiViewPager menuViewPager;
    @Bind(R.id.top_bar)
    RelativeLayout topbar;
    private ProfileRepository deviceRepository;
    private long lastBackPressTime;

    private LocationRepository locationRepository;
    private BDLocationListener locationListener;
    /**
     * Replaced on each onResume and unregistered on each onPause.
     */
    private BroadcastReceiver pollReceiver;


    private MessageRepository historyRepository = new MessageRepository();
    @Bind(R.id.base_layout)
    RelativeLayout baseLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupViewPager must run before initManagers, because initTabs inside it calls showTab
        // and updateTabColors, which read the titles that addMenuTab creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_content);
        ButterKnife.bind(this);
        setupViewPager();
        initManagers();
        checkVersion();
        loadFriends();
        // The registration request is sent only when the prefs do not already mark this user's
        // device as registered.
        if (!AppPrefs.isDeviceRegistered(this.getBaseContext(), getUserId())) {
            registerDevice(getUserId());
        }

        // 进行IM登陆
        loginChat(getUserId() + "", "IM_PASSWORD_PLACEHOLDER");
        // Any exception from starting the poll service is swallowed, so the screen still opens.
        try {
            startService(new Intent(MainActivity.this, PollService.class));
        } catch (Exception e) {
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // An empty avatar string skips loading and leaves the image view unchanged; a failed load
        // shows the placeholder drawable.
        if (!getUserAvatar().equals("")) {
            PicassoImageLoader.getPicasso(this).load(getUserAvatar())
                    .noPlaceholder().noFade()
                    .error(R.drawable.load_place_holder)
                    .into(me);
        }
        // Creates and registers a new receiver on each resume; onPause unregisters it.
        registerPollReceiver();
        localBroadcastManager.sendBroadcast(new Intent("ACTIVITY_RESUME"));
        StatsReporter.startSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsReporter.endSession(this);
        // Pairs with registerPollReceiver in onResume; the field holds the receiver created at the
        // latest resume.
        localBroadcastManager.unregisterReceiver(pollReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        homeFragment = null;
        userViewsFragment = null;
        activitiesFragment = null;
        // Ends the periodic refresh loop started by startRefreshHandler and continued by run().
        handler.removeCallbacks(this);
        // Location updates are stopped only if startLocation created a client.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
    }


    @Override
    public void onBackPressed() {
        // Exit happens only on a second press within 2000 ms of the press that showed the toast.
        // Example: a press at t=0 sets count 1 and shows the toast; a press at t=1500 makes count
        // 2, and 1500 < 2000, so super.onBackPressed runs. A press at t=2500 instead resets count
        // to 1, records the time and shows the toast again.
        backPressCount++;
        if (backPressCount < 2 || System.currentTimeMillis() >= (lastBackPressTime + 2000)) {
            backPressCount = 1;
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showShortToast("再按一次退出程序");
        } else {
            super.onBackPressed();
        }
    }

    private void registerPollReceiver(){
        // Syncs the system-message icon with PollService.hasNewMsg, which may have changed while
        // the activity was paused.
        if(mTrigger!=null&&mSysMsg!=null){
            if(PollService.hasNewMsg){
                mSysMsg.setSelected(true);
            }else{
                mSysMsg.setSelected(false);
            }
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("POLL_NEW_MSG_OTHER");
        filter.addAction("HX_ACTION_NEW_MSG");
        // One receiver handles both poll results and new chat-message broadcasts on the local
        // broadcast manager.
        pollReceiver = new MessageStatusReceiver2(this);
        localBroadcastManager.registerReceiver(pollReceiver, filter);
    }

    private void setupViewPager() {
        addMenuTab("精选");
        addMenuTab("人言");
        addMenuTab("习惯");
        addMenuTab("活动");
        // A limit of 3 keeps all four title pages alive at once.
        menuViewPager.setOffscreenPageLimit(3);
        menuViewPager.setAdapter(new MenuPagerAdapter(this));
        // Only onPageScrollStateChanged acts on paging; the other two listener methods are empty.
        menuViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Switches fragments only after a swipe settles, and only when the settled page differs
        // from the shown tab, so repeated idle states build no extra transactions.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (menuViewPager.getCurrentItem() != currentTab) {
                showTab(menuViewPager.getCurrentItem(), false);
            }
        }
    }

    private void addMenuTab(String name) {
        // Each call appends one title view to both lists and to the pager, so the tab index is the
        // list size minus one: the first call gets 0 and the second gets 1.
        View menuView = LayoutInflater.from(this).inflate(R.layout.menu_item, null);
        TextView title = (TextView) menuView.findViewById(R.id.menu_title);
        title.setText(name);
        title.setOnClickListener(tabClickListener);
        menuTitles.add(title);
        menuViews.add(menuView);
        menuViewPager.addView(menuView);
        int index = menuTitles.size() - 1;
        if (index == 1) {
            unreadHint = (TextView) menuView.findViewById(R.id.unread_hint);
        }
        // The tag stores the tab index on the title view; every title shares the one
        // tabClickListener.
        title.setTag(index);
    }

    /**
     * The repositories are created here, before onCreate calls registerDevice, which uses
     * deviceRepository.
     */
    private void initManagers() {
        deviceRepository = new ProfileRepository();
        locationRepository = new LocationRepository();
        setupFloatingMenu();
        startLocation();
        startRefreshHandler();
        initTabs();
    }

    private void loadFriends() {
        FriendRepository repository = new FriendRepository();
        // fetchFriends can throw IOException or JSONException while the request is built; those
        // are only printed, and later request failures go to MainSilentErrorCallback.
        try {
            repository.fetchFriends(getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new FriendsLoadCallback(this), new MainSilentErrorCallback(this));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    public void addFriends(List<FriendBean> friends) {
        // Stores the given friends for this user through FriendDao off the main thread;
        // NewMessageBroadcastCallback then runs on the main thread.
        new FriendDao(getApplicationContext()).add(getUserId(), friends)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NewMessageBroadcastCallback(this), new MainActivityErrorAction(this));
    }


    public void loginChat(String uid, String imPass) {
        final MainActivity mainActivity = this;
        // The login result is handled by MainActivityLoginCallback, which receives this activity.
        EMClient.getInstance().login(uid, imPass, new MainActivityLoginCallback(mainActivity));
    }

    private void startRefreshHandler() {
        // The handler is created on the thread that runs onCreate, so run() executes there.
        // initTabs makes the first refresh, and this post schedules the next one 30 minutes later.
        handler = new Handler();
        handler.postDelayed(this, refreshInterval);
    }

    private void showGuidePopup() {
        View popupMenu = LayoutInflater.from(this).inflate(R.layout.popup_guide, null);
        final PopupWindow popupWindow = new PopupWindow(popupMenu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView confirm = (TextView) popupMenu.findViewById(R.id.confirm);
        confirm.setOnClickListener(new PopupDismissListener(this, popupWindow));
        // Outside touches do not dismiss the popup; only the confirm button carries a listener,
        // PopupDismissListener.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.windowPopAnimation);
        // Anchored to topbar and centred in the window.
        popupWindow.showAtLocation(topbar, Gravity.CENTER, 0, 0);
        popupWindow.update();
    }

    private void initTabs() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        long lastLogin = SystemPrefs.getDailyTime(this);
        long current = System.currentTimeMillis();
        int uidSetting = AppPrefs.getUidSetting(this, getUserId());
        guideShown = BitUtil.isGuideShown(uidSetting);
        // The guide image is added at most once per activity instance, pinned to the bottom of
        // baseLayout, when the stored setting says the guide has not been shown.
        if (!guideShown&&guideView==null) {
            guideView = new GifImageView(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            guideView.setImageResource(R.drawable.guide_home_navigation);
            guideView.setLayoutParams(layoutParams);
            baseLayout.addView(guideView);
        }
        // The user tab opens automatically only from 08:00 to 10:59, when more than 6 whole hours
        // have passed since the stored daily time and the user tab is unlocked. Example: 7 hours
        // gives 25,200,000 / 1000 / 3600 = 7 > 6, so showTab(1, true) runs; 6 h 59 min gives 6,
        // which fails the check.
        if (hour >= 8 && hour < 11 && (current - lastLogin) / 1000 / 3600 > 6 && BitUtil.isUserTabUnlocked(uidSetting)) {
            showTab(1, true);
            menuViewPager.setCurrentItem(1);
        } else if (!BitUtil.isUserTabUnlocked(uidSetting)) {
            showTab(TAB_HOME, false);
            menuViewPager.setCurrentItem(0);
        } else {
            showTab(1, false);
            menuViewPager.setCurrentItem(1);
        }
        // Fetches the unread count right away; later fetches come from run().
        refreshStatus();
    }

    @OnClick(R.id.me)
    void goToProfile(View view) {
        startActivity(new Intent(this, MyProfileActivity.class));
    }

    @OnClick(R.id.search)
    void goToSearch(View view) {
        startActivity(new Intent(this, SearchActivity.class));
    }

    private void setupFloatingMenu() {
        mFloatingMenu.setOnMenuItemClickListener(new FloatingMenuItemSelectedListener(this));
        mFloatingMenu.setOnMenuClickListener(new FloatingMenuDismissListener(this));
    }

    private void checkVersion() {
        versionRepository.getVersion().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new VersionCheckCallback(this), new MainErrorCallback(this));
    }

    /**
     * True only when AppUtils reports an update and no ignored version is stored, or the stored one
     * differs from the offered one.
     */
    boolean isUpdateAvailable(Version.VersionEntity data) {
        if (AppUtils.isUpdateAvailable(getApplicationContext(), data)) {
            String version = AppPrefs.getVersionNumber(getApplicationContext());
            return version == null || !version.equals(data.getNewVersion());
        }
        return false;
    }

    void showUpdateDialog(final Version.VersionEntity data) {
        // The negative button's listener is given the offered version entity; the positive
        // button's listener is given only the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setPositiveButton("我知道了", new DialogDismissClickListener(this))
                .setNegativeButton("忽略此版本", new VersionUpdateDialogClickListener(this, data))
                .setTitle("发现新版本").setMessage("应用已更新,请前往应用市场下载更新");
        builder.create().show();
    }

    void saveVersion(Version.VersionEntity data) {
        // Once this number is stored, isUpdateAvailable returns false for as long as the server
        // offers that same version.
        AppPrefs.setVersionNumber(getApplicationContext(), data.getNewVersion());
    }

    private void startLocation() {
        // The client, its options and the listener are built only once; later calls only register
        // the listener again and restart the client.
        if (locationClient == null) {
            locationClient = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd0911");
            // Asks for repeated location fixes about every 1000 ms.
            option.setScanSpan(1000);
            locationClient.setLocOption(option);
            if (locationListener == null) {
                locationListener = new LocationReceivedListener(this);
            }
        }
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
    }

    final void sendLocation() {
        // The flag is set right after subscribing, not when the request succeeds, so only the
        // first call sends; later calls are skipped while the flag stays true.
        if (!locationRepository.dirty) {
            locationRepository.fetchLocationResponse(getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResponseLogCallback(this), new ErrorLogCallback(this));
            locationRepository.dirty = true;
        }
    }

    private void refreshStatus() {
        // Called by initTabs and then every refreshInterval by run(); UnreadCountCallback receives
        // the result on the main thread.
        statusRepository.getUnReadCount(getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new UnreadCountCallback(this), new MainErrorHandlerCallback(this));
    }

    private void showTab(int position, boolean isAutoSwitch) {
        // One transaction hides every fragment already created, adds the chosen one on first use
        // and shows it. Fragments are kept rather than replaced, so each tab keeps its state.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        hideFragments(ft);
        updateTabColors(position);
        // An index outside 0 to 3 matches no case, so it is recorded while all fragments stay
        // hidden.
        currentTab = position;
        switch (position) {
            case TAB_HOME:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    ft.add(R.id.fragment_container, homeFragment);
                }
                ft.show(homeFragment);
                break;
            case TAB_USER:
                int uidSetting = AppPrefs.getUidSetting(this, getUserId());
                // Opening a locked user tab by hand advances the stored setting through
                // BitUtil.nextUidSetting and shows the guide popup; an automatic switch does
                // neither.
                if (!BitUtil.isUserTabUnlocked(uidSetting) && !isAutoSwitch) {
                    int newSetting = BitUtil.nextUidSetting(uidSetting);
                    AppPrefs.setUidSetting(this, getUserId(), newSetting);
                    showGuidePopup();
                }
                if (userViewsFragment == null) {
                    userViewsFragment = new UserViewsFragment();
                    // setLoaded receives the auto-switch flag only when the fragment is first
                    // created.
                    userViewsFragment.setLoaded(isAutoSwitch);
                    ft.add(R.id.fragment_container, userViewsFragment);
                }
                ft.show(userViewsFragment);
                break;
            case TAB_PUNCH:
                if (punchFragment == null) {
                    punchFragment = new PunchFragment();
                    ft.add(R.id.fragment_container, punchFragment);
                }
                ft.show(punchFragment);
                break;
            case TAB_ACTIVITIES:
                if (activitiesFragment == null) {
                    activitiesFragment = new ActivitiesFragment();
                    ft.add(R.id.fragment_container, activitiesFragment);
                }
                ft.show(activitiesFragment);
                break;
        }
        ft.commit();
    }


    private void hideFragments(FragmentTransaction ft) {
        if (punchFragment != null) {
            ft.hide(punchFragment);
        }
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (userViewsFragment != null) {
            ft.hide(userViewsFragment);
        }
        if (activitiesFragment != null) {
            ft.hide(activitiesFragment);
        }
    }

    private void updateTabColors(int position) {
        // The selected title turns black and the others grey; position is matched against
        // menuTitles indexes.
        for (int i = 0; i < menuTitles.size(); i++) {
            if (position != i) {
                menuTitles.get(i).setTextColor(Color.parseColor("#999999"));
            } else {
                menuTitles.get(i).setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    public void showFloatingMenu() {
        mFloatingMenu.setVisibility(View.VISIBLE);
    }

    public void hideFloatingMenu() {
        mFloatingMenu.setVisibility(View.GONE);
    }

    public void disableFloatingMenu() {
        // Disables both the menu and its trigger icon; enableFloatingMenu turns both back on.
        mFloatingMenu.setEnabled(false);
        mTrigger.setEnabled(false);
    }

    public void enableFloatingMenu() {
        mFloatingMenu.setEnabled(true);
        mTrigger.setEnabled(true);
    }

    public void hideUnreadHint() {
        // unreadHint is set when setupViewPager adds the second tab, and setupViewPager runs first
        // in onCreate.
        unreadHint.setVisibility(View.GONE);
    }



    @Override
    public void run() {
        refreshStatus();
        handler.postDelayed(this, refreshInterval);
    }

    private void registerDevice(int uid) {
        // Sends the version to the server as "Android-" followed by the version name; for example,
        // a version name of 2.1 gives "Android-2.1".
        String version = AppUtils.getAppVersionName((Context) this);
        deviceRepository.fetchUserVersion(uid, "Android-" + version).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new UserVersionCallback(this), new MainNoOpErrorCallback(this));
    }

    final void loadHomeData() {
        // Fetches this user's history notifications; HistoryMessagesMainCallback receives them on
        // the main thread.
        historyRepository.fetchHistoryNotifications(getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HistoryMessagesMainCallback(this), new MainErrorFallbackCallback(this));
    }

    void saveHistoryMessages(List<HistoryMessageNotifications.MessagesEntity> messages) {
        // Each inner message becomes a local text chat message with the sent direction when its
        // sender is the current user and received otherwise; entries with null text are skipped.
        for (int i = 0; i < messages.size(); i++) {
            HistoryMessageNotifications.MessagesEntity singleMsg = messages.get(i);
            for (int j = 0; j < singleMsg.getMessages().size(); j++) {
                HistoryMessageNotifications.MessagesEntity.MessageEntity singleMsgContent = (HistoryMessageNotifications.MessagesEntity.MessageEntity) singleMsg.getMessages().get(j);
                // Created as a receive message, then given the direction from the sender check
                // below.
                EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                if (singleMsgContent.getFromUid() == getUserId()) {
                    message.setDirection(EMMessage.Direct.SEND);
                } else {
                    message.setDirection(EMMessage.Direct.RECEIVE);
                }
                if (singleMsgContent.getMessage() != null) {
                    message.setTo(singleMsgContent.getToUid() + "");
                    message.setFrom(singleMsgContent.getFromUid() + "");
                    EMMessageBody body = new EMTextMessageBody(singleMsgContent.getMessage());
                    message.addBody(body);
                    // Uses the server's creation time as the message time, so saved messages keep
                    // their original order.
                    message.setMsgTime(singleMsgContent.getCreateTime());
                    EMClient.getInstance().chatManager().saveMessage(message);
                }
            }
        }
        // Every conversation is marked read after the import, so imported history is not left
        // unread.
        EMClient.getInstance().chatManager().markAllConversationsAsRead();
    }

}
