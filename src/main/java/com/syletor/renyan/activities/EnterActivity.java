package com.syletor.renyan.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.syletor.renyan.rylogic.repositories.AccountRepository;
import com.syletor.renyan.rylogic.repositories.ContentRepository;
import com.syletor.renyan.rylogic.repositories.DataRepository;
import com.syletor.renyan.rylogic.repositories.upload.ImageUploader;
import com.syletor.renyan.rylogic.repositories.upload.SessionHelper;
import com.syletor.renyan.util.AccountUtils;
import com.syletor.renyan.util.CardStateUtils;
import com.syletor.renyan.util.ImageUrlUtils;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EnterActivity extends BaseActivity {

    @Bind(R.id.main_holder)
    FrameLayout mMainHolder;

    private FragmentManager fragmentManager;
    /**
     * -1 means no step has been shown yet. Steps are 1 login, 2 register, 3 reset password.
     */
    private int currentStep = -1;
    private int previousStep = -1;

    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;
    private ResetPsdFragment resetPsdFragment;

    AccountRepository accountRepository;
    ContentRepository contentRepository;
    DataRepository dataRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Initialised here so that sharing works from any later screen.
        ShareSDK.initSDK(getApplicationContext());

        mMainHolder.requestFocus();

        fragmentManager = getSupportFragmentManager();
        accountRepository = new AccountRepository();
        accountRepository.setCallback(accountListener);
        contentRepository = new ContentRepository();
        dataRepository = new DataRepository();

        showStep(1);
    }

    /**
     * Field initialisers run at construction, before onCreate, so setCallback never receives null
     * despite this line sitting below onCreate.
     */
    private AccountRepository.AccountCallback accountListener = new EnterAccountListener(this);

    /**
     * Does nothing for an unknown step or when the step's fragment has not yet been created.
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
     * Show the given step
     * @param step
     * 1 - login
     * 2 - register
     * 3 - reset password
     */
    public void showStep(int step) {
        // Only one step of history is kept; a second back press restores the same previousStep.
        previousStep = currentStep;
        currentStep = step;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (step) {
            case 1:
                // The login fragment is created once. Later calls with step 1 put nothing into the
                // transaction.
                if (loginFragment == null) {
                    loginFragment = new LoginFragment();
                    loginFragment.setActivity(this);
                    transaction.add(R.id.fragment, loginFragment);
                }
                break;
            case 2:
                // Register and reset fragments are reused across calls and get the same account
                // repository.
                if(registerFragment == null) {
                    registerFragment = new RegisterFragment();
                    registerFragment.setActivity(this);
                    registerFragment.setAccountRepository(accountRepository);
                }
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.replace(R.id.fragment, registerFragment);
                transaction.addToBackStack((String) null);
                break;
            case 3:
                if(resetPsdFragment == null) {
                    resetPsdFragment = new ResetPsdFragment();
                    resetPsdFragment.setAccountRepository(accountRepository);
                    resetPsdFragment.setActivity(this);
                }
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.replace(R.id.fragment, resetPsdFragment);
                transaction.addToBackStack((String) null);
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Relies on previousStep from the last showStep call.
        currentStep = previousStep;
        fragmentManager.popBackStack();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Submits on Enter key release only. The event is still passed on to super, so default
        // handling continues.
        if(event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            submitCurrent();
        }
        return super.dispatchKeyEvent(event);
    }

    // login requests
    public void login(String email, String password, TextView hint) {
        showProgress();
        accountRepository.login(email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EnterLoginSuccessListener(this, hint), new EnterLoginErrorListener(this, hint));
    }
    // post a card
    public void publish(int albumId, String title, String content, int publish, List<String> pathList) {
        showProgress();
        // The two empty strings are sent as fixed values for every post.
        accountRepository.postCard(albumId, title, content, "", "", publish, ImageUrlUtils.getClientTag((Context) this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EnterPublishSuccessListener(this, pathList), new EnterPublishErrorListener(this));
    }
    /**
     * No thread is started without a session.
     */
    private void cacheInBackground(int id, int type) {
        String session = AccountUtils.getSession(this);
        if(session != null) {
            EnterCacheThread t = new EnterCacheThread(this, id, session);
            t.start();
        }
    }
    private void uploadImages(List<String> list, int cardId) {
        ImageUploader uploader = new ImageUploader();
        // The session is read once and shared by every upload in this batch.
        String session = SessionHelper.currentSession();
        rx.Observable.from(list)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .d(new EnterUploadMapper(this, cardId, uploader, session))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EnterUploadSuccessListener(this, cardId), new EnterUploadErrorListener(this));
    }
    // verify an account request
    public void verifyAccount(String email, String code, String password, TextView hint) {
        showProgress();
        accountRepository.verify(email, code, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EnterVerifySuccessListener(this, hint), new EnterVerifyErrorListener(this, hint));
    }
    public void resetPassword(String email, String code, String newPw, TextView hint) {
        showProgress();
        accountRepository.resetPassword(email, code, newPw)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EnterResetSuccessListener(this, email, newPw, hint), new EnterResetErrorListener(this, hint));
    }

    public void loadItem(final int tag) {
        contentRepository
                .load(tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EnterItemSuccessListener(this, tag), new EnterItemErrorListener(this));
    }

    @Override
    protected void onPause() {
        // Hides any progress indicator before the activity leaves the foreground.
        hideProgress();
        super.onPause();
    }

    /**
     * Skips the sync when logged out or when the card state already counts as done.
     */
    public void syncIfNeeded(int id) {
        String session = AccountUtils.getSession(this);
        int state = AccountUtils.getState(this, id);
        if(session == null || CardStateUtils.isDone(state)) return;
        EnterSyncThread t = new EnterSyncThread(this, id, session, state);
        t.start();
    }

    public void refreshAll(int tag) {
        // The sync runs on its own thread, so loadItem is issued without waiting for it.
        syncIfNeeded(tag);
        loadItem(tag);
    }

    final void goToMain() {
        // Requires a logged-in account with a user. The transition override follows finish so the
        // swap uses the splash fade animations.
        StatsReporter.logCountEvent(RyApplication.getInstance().getAccount().getUser().getUid());
        startActivity(new Intent(this, MainActivity.class));
        finish();
        overridePendingTransition(R.anim.splash_alpha_in, R.anim.splash_alpha_out);
    }
}
