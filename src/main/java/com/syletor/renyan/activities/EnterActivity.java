/*
 * Runs the sign-in screens as three steps in one fragment container: 1 is login, 2 is register and
 * 3 is reset password. showStep swaps the fragments and sets currentStep. onBackPressed and state
 * restore work the step out again from the fragment on screen. The Enter key submits whichever
 * step is current. The step fragments call the public request methods here, which send
 * UserRepository2 calls on an io thread and deliver results to listener objects on the main thread
 * until destroy. Other methods load the profile, start background sync threads, upload images and
 * finally open MainActivity.
 */
package com.syletor.renyan.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;

import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.fragments.LoginFragment;
import com.syletor.renyan.fragments.RegisterFragment;
import com.syletor.renyan.fragments.ResetPsdFragment;
import com.syletor.renyan.rylogic.repositories.UserRepository2;
import com.syletor.renyan.rylogic.repositories.ProfileRepository;
import com.syletor.renyan.rylogic.repositories.ResponseHeaderRepository;
import com.syletor.renyan.rylogic.repositories.image.ImageRepository;
import com.syletor.renyan.rylogic.repositories.image.ImageKeys;
import com.syletor.renyan.util.AppPrefs;
import com.syletor.renyan.util.BitUtil;
import com.syletor.renyan.util.AppUtils;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EnterActivity extends BaseActivity {

    @Bind(R.id.main_holder)
    FrameLayout mMainHolder;

    private FragmentManager fragmentManager;
    /**
     * -1 until the first showStep call or a restore sets a step.
     */
    private int currentStep = -1;
    private int previousStep = -1;

    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;
    private ResetPsdFragment resetPsdFragment;

    private static final String TAG_LOGIN = "step_login";
    private static final String TAG_REGISTER = "step_register";
    private static final String TAG_RESET = "step_reset";

    UserRepository2 accountRepository;
    ProfileRepository contentRepository;
    ResponseHeaderRepository dataRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        ShareSDK.initSDK(getApplicationContext());

        mMainHolder.requestFocus();

        fragmentManager = getSupportFragmentManager();
        accountRepository = new UserRepository2();
        accountRepository.setListener(accountListener);
        contentRepository = new ProfileRepository();
        dataRepository = new ResponseHeaderRepository();

        // On a fresh start the login step is shown. After a restore the fragment manager has
        // already re-added the fragments, so they are only looked up by tag and given this
        // activity and the repository again. The step is then derived from the fragment in the
        // container.
        if (savedInstanceState == null) {
            showStep(1);
        } else {
            loginFragment = (LoginFragment) fragmentManager.findFragmentByTag(TAG_LOGIN);
            if (loginFragment != null) loginFragment.setActivity(this);
            registerFragment = (RegisterFragment) fragmentManager.findFragmentByTag(TAG_REGISTER);
            if (registerFragment != null) {
                registerFragment.setActivity(this);
                registerFragment.setRepository(accountRepository);
            }
            resetPsdFragment = (ResetPsdFragment) fragmentManager.findFragmentByTag(TAG_RESET);
            if (resetPsdFragment != null) {
                resetPsdFragment.setRepository(accountRepository);
                resetPsdFragment.setActivity(this);
            }
            currentStep = stepOf(fragmentManager.findFragmentById(R.id.fragment));
        }
    }

    /**
     * Created with the instance, before onCreate, so it is ready when onCreate hands it to the
     * repository.
     */
    private UserRepository2.Callback2 accountListener = new EnterAccountListener(this);

    /**
     * Called when Enter is released. Nothing happens if the current step's fragment is null or the
     * step is not 1 to 3.
     */
    private void submitCurrent() {
        switch (currentStep) {
            case 1:
                if(loginFragment != null) loginFragment.submit();
                break;
            case 2:
                if(registerFragment != null) registerFragment.submit();
                break;
            case 3:
                if(resetPsdFragment != null) resetPsdFragment.submit();
                break;
        }
    }

    /**
     * Compares by identity with the held fragments. Null, the login fragment or any other fragment
     * all count as step 1. For example, after going back from register to login the container
     * holds loginFragment, so this gives 1.
     */
    private int stepOf(Fragment fragment) {
        if (fragment != null && fragment == registerFragment) return 2;
        if (fragment != null && fragment == resetPsdFragment) return 3;
        return 1;
    }

    /**
     * Show the given step
     * @param step
     * 1 - login
     * 2 - register
     * 3 - reset password
     */
    public void showStep(int step) {
        // Only one step of history is kept in previousStep.
        previousStep = currentStep;
        currentStep = step;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Login is only added, once, and never put on the back stack, so it stays at the base.
        // Register and reset replace it and are pushed, so back returns to login. Asking for step
        // 1 when loginFragment already exists commits an empty transaction.
        switch (step) {
            case 1:
                if (loginFragment == null) {
                    loginFragment = new LoginFragment();
                    loginFragment.setActivity(this);
                    transaction.add(R.id.fragment, loginFragment, TAG_LOGIN);
                }
                break;
            case 2:
                if(registerFragment == null) {
                    registerFragment = new RegisterFragment();
                    registerFragment.setActivity(this);
                    registerFragment.setRepository(accountRepository);
                }
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.replace(R.id.fragment, registerFragment, TAG_REGISTER);
                transaction.addToBackStack((String) null);
                break;
            case 3:
                if(resetPsdFragment == null) {
                    resetPsdFragment = new ResetPsdFragment();
                    resetPsdFragment.setRepository(accountRepository);
                    resetPsdFragment.setActivity(this);
                }
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.replace(R.id.fragment, resetPsdFragment, TAG_RESET);
                transaction.addToBackStack((String) null);
                break;
        }
        // commitAllowingStateLoss runs even after the state was saved, but that change can then be
        // lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The step follows whichever fragment the back stack now shows.
        currentStep = stepOf(fragmentManager.findFragmentById(R.id.fragment));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of Enter submits, so one press submits once. The event is still passed
        // on to the default handling.
        if(event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            submitCurrent();
        }
        return super.dispatchKeyEvent(event);
    }

    // login requests
    public void login(String email, String password, TextView hint) {
        // Sends loginBySms with the two fields. verifyAccount uses the same pair of login
        // listeners, and both pass the hint view on to them.
        showLoading();
        accountRepository.loginBySms(email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EnterLoginSuccessListener(this, hint), new EnterLoginErrorListener(this, hint));
    }
    // platform sign-in (/login/open); a first sign-in uploads the platform picture
    public void publish(int albumId, String title, String content, int publish, List<String> pathList) {
        showLoading();
        // The two empty strings are sent as fixed values for every platform sign-in.
        accountRepository.register(albumId, title, content, "", "", publish, AppUtils.getChannelCode((Context) this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EnterPublishSuccessListener(this, pathList), new EnterPublishErrorListener(this));
    }
    /**
     * Starts a cache thread only when a client id is stored; with none it does nothing.
     */
    private void cacheInBackground(int id, int type) {
        String session = AppPrefs.getClientId(this);
        if(session != null) {
            EnterCacheThread t = new EnterCacheThread(this, id, session);
            t.start();
        }
    }
    /**
     * Each path in the list becomes an upload through EnterUploadMapper on an io thread, all using
     * the bucket name from ImageKeys. Results come back on the main thread. An empty list
     * completes without any uploads.
     */
    void uploadImages(List<String> list, int cardId) {
        ImageRepository uploader = new ImageRepository();
        String session = ImageKeys.bucketName();
        rx.Observable.from(list)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap(new EnterUploadMapper(this, cardId, uploader, session))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EnterUploadSuccessListener(this, cardId), new EnterUploadErrorListener(this));
    }
    // register submit: phone, SMS code and password (/phone_register/submit)
    public void verifyAccount(String email, String code, String password, TextView hint) {
        showLoading();
        accountRepository.loginByPassword(email, code, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EnterLoginSuccessListener(this, hint), new EnterLoginErrorListener(this, hint));
    }
    public void resetPassword(String email, String code, String newPw, TextView hint) {
        // On success the listener gets the email and the new password along with the hint.
        // Failures share the login error listener.
        showLoading();
        accountRepository.updateInfo(email, code, newPw)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EnterResetSuccessListener(this, email, newPw, hint), new EnterLoginErrorListener(this, hint));
    }

    public void loadItem(final int tag) {
        // tag goes both to fetchProfile and to the success listener. Errors go to the same
        // listener that publish uses.
        contentRepository
                .fetchProfile(tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EnterItemSuccessListener(this, tag), new EnterPublishErrorListener(this));
    }

    @Override
    protected void onPause() {
        // Hides the loading view before pausing, so it is not left showing while another screen is
        // on top.
        hideLoading();
        super.onPause();
    }

    /**
     * Skips the sync thread when no client id is stored, or when BitUtil.isFlagSet is true for the
     * setting stored for id. Otherwise the thread receives the current setting value.
     */
    public void syncIfNeeded(int id) {
        String session = AppPrefs.getClientId(this);
        int state = AppPrefs.getUidSetting(this, id);
        if(session == null || BitUtil.isFlagSet(state)) return;
        EnterSyncThread t = new EnterSyncThread(this, id, session, state);
        t.start();
    }

    /**
     * The sync check runs first and may start a thread; the profile load starts either way.
     */
    public void refreshAll(int tag) {
        syncIfNeeded(tag);
        loadItem(tag);
    }

    /**
     * Logs the count event with the account's uid, so the account and its user must already be
     * set. overridePendingTransition follows startActivity and finish, and sets the fade used for
     * this switch.
     */
    final void goToMain() {
        StatsReporter.logCountEvent(RyApplication.getInstance().getAccount().getUser().getUid());
        startActivity(new Intent(this, MainActivity.class));
        finish();
        overridePendingTransition(R.anim.splash_alpha_in, R.anim.splash_alpha_out);
    }
}
