/*
 * Runs the sign-in flow, showing the login, register and reset fragments one at a time in a single
 * container. showPage and onBackPressed keep currentPage matched to the visible fragment, so the
 * Enter key calls the submit method of the page on screen. Each server call is an Rx chain that
 * runs on the io scheduler, delivers results on the main thread and is cut at DESTROY; its results
 * go to callback objects built with this activity. onResume and onStop add register-log entries,
 * and onStop also submits device info with loginType 0 until the first-success preference is set.
 * onFirstLogin submits once with 1 and sets that preference. enterMainActivity ends the flow by
 * starting MainActivity and finishing this activity.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.trello.rxlifecycle.ActivityEvent;
import com.umeng.socialize.UMShareAPI;
import com.syletor.renyan.R;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.fragments.LoginFragment;
import com.syletor.renyan.fragments.RegisterFragment;
import com.syletor.renyan.fragments.ResetPsdFragment;
import com.syletor.renyan.rylogic.repositories.MessageRepository;
import com.syletor.renyan.rylogic.repositories.ProfileRepository;
import com.syletor.renyan.rylogic.repositories.ResponseHeaderRepository;
import com.syletor.renyan.rylogic.repositories.UserRepository2;
import com.syletor.renyan.rylogic.repositories.entities.HistoryMessageNotifications;
import com.syletor.renyan.rylogic.repositories.entities.RegisterLog;
import com.syletor.renyan.rylogic.repositories.image.ImageKeys;
import com.syletor.renyan.rylogic.repositories.image.ImageRepository;
import com.syletor.renyan.util.AppPrefs;
import com.syletor.renyan.util.AppUtils;
import com.syletor.renyan.util.KeyboardHelper;

import java.util.List;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录Activity
 */
public class LoginActivity extends BaseActivity {

    /**
     * The register and reset fragments receive this same instance through setRepository, and
     * onCreate sets accountListener on it.
     */
    UserRepository2 accountRepository;
    ProfileRepository verifyRepository;
    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;
    private ResetPsdFragment resetPsdFragment;
    private FragmentManager fragmentManager;

    /**
     * These tags are used both when fragments are added and when they are looked up after a
     * restore, so the two uses must stay the same.
     */
    private static final String TAG_LOGIN = "page_login";
    private static final String TAG_REGISTER = "page_register";
    private static final String TAG_RESET = "page_reset";

    /**
     * Limits the HXLOGINOUT extra check to the first onResume of this instance.
     */
    boolean firstResume = false;
    /**
     * Holds the list from RyApplication, which syncUser turns into JSON.
     */
    private List<RegisterLog> registerLogs;

    private MessageRepository historyRepository = new MessageRepository();
    private ResponseHeaderRepository sessionRepository;

    @Bind(R.id.main_holder)
    FrameLayout mMainHolder;

    /**
     * Values come from LoginPage, and -1 means nothing shown yet. previousPage keeps the page
     * shown before the last showPage.
     */
    private int currentPage = -1;
    private int previousPage = -1;
    private KeyboardHelper keyboardHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_main);

        registerLogs = RyApplication.getInstance().getRegisterLogs();

        ButterKnife.bind(this);

        keyboardHelper = new KeyboardHelper(this);
        mMainHolder.requestFocus();

        fragmentManager = getSupportFragmentManager();

        accountRepository = new UserRepository2();
        // The listener is set before any request can be made from this screen.
        accountRepository.setListener(accountListener);

        verifyRepository = new ProfileRepository();

        sessionRepository = new ResponseHeaderRepository();

        // On a fresh start the login page is shown. On a restore the fragment fields start out
        // null in this new instance, so each fragment is found by its tag and given this activity,
        // and the repository where it uses one, again.
        if (savedInstanceState == null) {
            showPage(LoginPage.LOGIN);
        } else {
            loginFragment = (LoginFragment) fragmentManager.findFragmentByTag(TAG_LOGIN);
            if (loginFragment != null) loginFragment.setLoginActivity(this);
            registerFragment = (RegisterFragment) fragmentManager.findFragmentByTag(TAG_REGISTER);
            if (registerFragment != null) {
                registerFragment.setLoginActivity(this);
                registerFragment.setRepository(accountRepository);
            }
            resetPsdFragment = (ResetPsdFragment) fragmentManager.findFragmentByTag(TAG_RESET);
            if (resetPsdFragment != null) {
                resetPsdFragment.setRepository(accountRepository);
                resetPsdFragment.setLoginActivity(this);
            }
            // previousPage stays -1 after a restore; only currentPage is worked out from the
            // fragment now in the container.
            currentPage = pageOf(fragmentManager.findFragmentById(R.id.fragment));
        }
    }

    /**
     * Compares by identity against the known fragments. A null fragment, or any other fragment,
     * maps to LOGIN; for example, a restored container showing registerFragment gives REGISTER
     * (2).
     */
    private int pageOf(Fragment fragment) {
        if (fragment != null && fragment == registerFragment) return LoginPage.REGISTER;
        if (fragment != null && fragment == resetPsdFragment) return LoginPage.RESET_PSW;
        return LoginPage.LOGIN;
    }

    /**
     * With currentPage at -1, or with the fragment for the page not yet created, Enter does
     * nothing.
     */
    private void onEnterPressed() {
        switch (currentPage) {
            case LoginPage.LOGIN:
                if (loginFragment != null) {
                    loginFragment.submitLogin();
                }
                break;
            case LoginPage.REGISTER:
                if (registerFragment != null) {
                    registerFragment.register();
                }
                break;
            case LoginPage.RESET_PSW:
                if (resetPsdFragment != null) {
                    resetPsdFragment.resetPassword();
                }
                break;
            default:
                break;
        }
    }

    /**
     * LOGIN adds the login fragment only the first time and without a back-stack entry. REGISTER
     * and RESET_PSW replace the container's fragment and push a back-stack entry, so Back returns
     * to the page before. For example, going from LOGIN to REGISTER sets previousPage to 1 and
     * currentPage to 2.
     */
    public void showPage(int page) {
        previousPage = currentPage;
        currentPage = page;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (page) {
            case LoginPage.LOGIN:
                if (loginFragment == null) {
                    loginFragment = new LoginFragment();
                    loginFragment.setLoginActivity(this);
                    transaction.add(R.id.fragment, loginFragment, TAG_LOGIN);
                }
                break;
            case LoginPage.REGISTER:
                if (registerFragment == null) {
                    registerFragment = new RegisterFragment();
                    registerFragment.setLoginActivity(this);
                    registerFragment.setRepository(accountRepository);
                }
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.replace(R.id.fragment, registerFragment, TAG_REGISTER);
                transaction.addToBackStack((String) null);
                break;
            case LoginPage.RESET_PSW:
                if (resetPsdFragment == null) {
                    resetPsdFragment = new ResetPsdFragment();
                    resetPsdFragment.setRepository(accountRepository);
                    resetPsdFragment.setLoginActivity(this);
                }
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.replace(R.id.fragment, resetPsdFragment, TAG_RESET);
                transaction.addToBackStack((String) null);
                break;
            default:
                break;
        }
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // popBackStackImmediate returns false when the stack is empty, and then the default Back
        // behaviour applies. Because the pop runs immediately, the container already shows the
        // restored fragment when currentPage is recomputed.
        if (!fragmentManager.popBackStackImmediate()) {
            super.onBackPressed();
        }
        // The page follows whichever fragment the back stack now shows.
        currentPage = pageOf(fragmentManager.findFragmentById(R.id.fragment));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-up of Enter acts, so one press submits once; the event still goes on to
        // super so focused views receive it.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_ENTER:
                    onEnterPressed();
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Adds log entry "8", holding the current time in milliseconds plus "(time)", then sends an
     * SMS-code login; both callbacks receive the button.
     */
    public void login(String phone, String pin, TextView button) {
        showLoading();
        RyApplication.getInstance().addRegisterLog("8", System.currentTimeMillis() + "(time)");
        accountRepository.loginBySms(phone, pin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        // success
                        new UserLoginCallback(this, button),
                        // error
                        new LoginFailureRestoreCallback(this, button)
                );
    }

    public void register(final int id, final String phone, final String pin, int age, String group) {
        showLoading();
        // The request carries two empty strings and this app's channel code. group is not sent and
        // only reaches FirstLoginUserCallback.
        accountRepository.register(id, phone, pin, "", "", age, AppUtils.getChannelCode(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        // success
                        new FirstLoginUserCallback(this, group),
                        // error
                        new LoginErrorHideProgressCallback(this)
                );
    }

    /**
     * loginType is 0 when called from reportLogout and 1 when called from onFirstLogin. The
     * register logs are sent as a JSON string built with Gson.
     */
    public void syncUser(int loginType) {
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
        accountRepository.submitInfo(getBaseContext(), getPhoneDeviceId(), loginType, AppUtils.getAppVersionName(this), gson.toJsonTree(registerLogs).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        // success
                        new LogSendResultCallback(this),
                        // error
                        new LogSendFailedLogCallback(this)
                );
    }

    void uploadAvatar(String path, final int uid, final String name) {
        ImageRepository repository = new ImageRepository();
        String bucket = ImageKeys.bucketName();
        // The path is emitted on the main thread, and LoginUploadAvatarFunc then runs on io with
        // the uid, repository, bucket name and name. The result returns to the main thread.
        Observable.just(path)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .switchMap(new LoginUploadAvatarFunc(this, uid, repository, bucket, name))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        // success
                        new UserAvatarFetchCallback(this, uid, name),
                        // error
                        new AvatarFetchErrorCallback(this, uid, name)
                );
    }

    /**
     * This sends loginByPassword with phone, pin and group, after adding log entry "29" and
     * showing the loading view.
     */
    public void resetPassword(String phone, final String pin, final String group, TextView button) {
        RyApplication.getInstance().addRegisterLog("29", System.currentTimeMillis() + "(time)");
        showLoading();
        accountRepository.loginByPassword(phone, pin, group)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        // success
                        new LoginSuccessAction(this, button),
                        // error
                        new LoginFailureCallback(this, button)
                );
    }

    public void registerUser(final String userName, final String phone, final String pin, TextView button) {
        RyApplication.getInstance().addRegisterLog("20", System.currentTimeMillis() + "(time)");
        showLoading();
        // Sends updateInfo, and on success LoginResponseCallback receives the same userName and
        // pin.
        accountRepository.updateInfo(userName, phone, pin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        // success
                        new LoginResponseCallback(this, userName, pin, button),
                        // error
                        new LoginFailureEnableCallback(this, button)
                );
    }

    public void requestVerifyCode(final int uid, final String unique) {
        // Fetches the profile for uid and unique. resendVerifyCode calls this with the same
        // arguments.
        verifyRepository.fetchProfileByName(uid, unique)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        // success
                        new ProfileResponseCallback(this, uid),
                        // error
                        new LoginErrorCallback(this)
                );
    }

    private void loadHistory() {
        historyRepository.fetchHistoryNotifications(getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        // success
                        new HistoryMessagesCallback(this),
                        // error
                        new LoginErrorOnlyCallback(this)
                );
    }

    /**
     * Each history entry becomes a text message saved to the chat store, then every conversation
     * is marked read; an empty list only marks them read.
     */
    void importHistoryMessages(List<HistoryMessageNotifications.MessagesEntity> all) {
        for (int i = 0, size = all.size(); i < size; i++) {
            HistoryMessageNotifications.MessagesEntity messagesEntity = all.get(i);
            for (int j = 0, len = messagesEntity.getMessages().size(); j < len; j++) {
                HistoryMessageNotifications.MessagesEntity.MessageEntity message = messagesEntity.getMessages().get(j);
                EMMessage emMessage = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                // A message whose sender uid equals the current user's id, for example 42 == 42,
                // is stored as sent; any other sender makes it received.
                if (message.getFromUid() == getUserId()) {
                    emMessage.setDirection(EMMessage.Direct.SEND);
                } else {
                    emMessage.setDirection(EMMessage.Direct.RECEIVE);
                }
                emMessage.setTo(message.getToUid() + "");
                emMessage.setFrom(message.getFromUid() + "");
                emMessage.addBody(new EMTextMessageBody(message.getMessage()));
                emMessage.setMsgTime(message.getCreateTime());
                EMClient.getInstance().chatManager().saveMessage(emMessage);
            }
        }
        EMClient.getInstance().chatManager().markAllConversationsAsRead();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumed starts as true, so the first onResume logs nothing. onStop sets it to false, so
        // entry "32" is logged only when the activity comes back after a stop.
        if (!resumed) {
            RyApplication.getInstance().addRegisterLog("32", System.currentTimeMillis() + "(time)");
            resumed = true;
        }
        if (!firstResume) {
            firstResume = true;
            if (getIntent().getBooleanExtra("HXLOGINOUT", false)) {
                // The LoginOtherDeviceDialogRunnable is posted with a 1000 ms delay on handler,
                // which was created during construction on the main thread.
                handler.postDelayed(new LoginOtherDeviceDialogRunnable(this), 1000L);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI as well.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    Handler handler = new Handler();

    /**
     * This is built with this during construction, before onCreate passes it to accountRepository.
     */
    private UserRepository2.Callback2 accountListener = new LoginResultCallback(this);
    private Boolean resumed = true;

    @Override
    protected void onStop() {
        // Logs entry "31" and may submit info before the activity stops.
        resumed = false;
        RyApplication.getInstance().addRegisterLog("31", System.currentTimeMillis() + "(time)");
        reportLogout();
        super.onStop();
    }

    private void reportLogout() {
        // Submits only while the first-success preference is still false.
        if (!AppPrefs.getFirstSuccessEnter(this)) {
            syncUser(0);
        }
    }

    final void onFirstLogin() {
        // After the preference is set, neither this method nor reportLogout submits again.
        if (!AppPrefs.getFirstSuccessEnter(this)) {
            syncUser(1);
            AppPrefs.setFirstSuccessEnter(this, true);
        }
    }

    public void loadAccount(int uid) {
        String clientId = AppPrefs.getClientId(this);
        int experiment = AppPrefs.getUidSetting(this, uid);
        // Without a stored client id, no request is made; experiment is read either way and passed
        // to AvatarSaveCallback with uid.
        if (clientId != null) {
            sessionRepository.getResponseHeader(uid, clientId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(
                            // success
                            new AvatarSaveCallback(this, uid, experiment),
                            // error
                            new LogSendFailedCallback(this)
                    );
        }
    }

    /**
     * Page ids used by currentPage and previousPage; -1 is kept for the state where no page has
     * been shown yet.
     */
    public interface LoginPage {
        int LOGIN = 1;
        int REGISTER = 2;
        int RESET_PSW = 3;
    }

    public void resendVerifyCode(int uid, String unique) {
        requestVerifyCode(uid, unique);
    }

    final void enterMainActivity() {
        hideLoading();
        // The account request and the stats page start before MainActivity opens; the transition
        // override must come after startActivity and finish to apply to this switch.
        loadAccount(getUserId());
        StatsReporter.startPage(RyApplication.getInstance().getAccount().getUser().getUid() + "");
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        finish();
        overridePendingTransition(R.anim.splash_alpha_in, R.anim.splash_alpha_out);
    }

    public void hideKeyboard() {
        keyboardHelper.hideKeyboard(mMainHolder);
    }
}
