/*
 * Base activity for subclasses. It provides a loading dialog created on first use, a collection of
 * Rx subscriptions that is cancelled in onDestroy and a shared error logger. It also looks up the
 * logged-in user's id, name and avatar, and a device identifier. Observables bound to the
 * lifecycle come from RxAppCompatActivity, as with bindUntilEvent in AlbumPayChooseActivity.
 */
package com.syletor.renyan.activities;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.rylogic.repositories.entities.User;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.widgets.LoadingDialog;

import java.io.IOException;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends RxAppCompatActivity{
    private CompositeSubscription subscriptions;
    private String tag = "activity";
    protected LoadingDialog loadingDialog;
    protected LocalBroadcastManager localBroadcastManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        localBroadcastManager = LocalBroadcastManager.getInstance(getBaseContext());
        super.onCreate(savedInstanceState);
        // The log tag becomes the concrete subclass name, for example AlbumPayChooseActivity.
        tag = getClass().getSimpleName();

    }


    /**
     * The CompositeSubscription is created on first use. Once onDestroy has unsubscribed it,
     * RxJava unsubscribes anything added later at once.
     */
    protected void addSubscription(Subscription subscription) {
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }

        this.subscriptions.add(subscription);
    }

    public void showLoading() {
        // Skipped while the activity is finishing; otherwise the one dialog instance is reused for
        // every call.
        if (!this.isFinishing()) {
            if(this.loadingDialog == null){
                this.loadingDialog = new LoadingDialog(this);
            }
            this.loadingDialog.show();
        }
    }



    public void hideLoading() {
        if (loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }


    protected void handleError(Throwable e) {
        Log.e(tag, "handle throwable " + e.getMessage());
        // Only I/O and JSON syntax failures show a toast to the user; any other error is only
        // logged and its stack trace printed.
        if (e instanceof IOException || e instanceof com.google.gson.JsonSyntaxException) {
            ToastUtils.showShortToast("人言君开小差了～");
        }
        e.printStackTrace();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the collected subscriptions are cancelled after
        // super.onDestroy.
        super.onDestroy();
        hideLoading();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    public int getUserId() {
        RyApplication application = RyApplication.getInstance();
        // Stays -1 when nobody is logged in.
        int userId = -1;
        User user = application.getLoginInfo();
        if (user != null)
            userId = user.getUser().getUid();
        return userId;
    }


    protected String getUserName() {
        RyApplication application = RyApplication.getInstance();
        Profile.ProfileEntity profile = application.getProfile();
        if(profile != null){
            return profile.getName();
        }else{
            // Returns the literal string "null" rather than a null reference when no profile is
            // loaded.
            return "null";
        }
    }

    protected String getUserAvatar() {
        RyApplication application = RyApplication.getInstance();
        Profile.ProfileEntity profile = application.getProfile();
        if(profile != null){
            return profile.getSmallPicture();
        }else{
            return "";
        }
    }

    protected String getPhoneDeviceId() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Falls back to the secure ANDROID_ID when the telephony device ID is null.
        return tm.getDeviceId() != null ? tm.getDeviceId() : Settings.Secure.getString(getApplicationContext().getContentResolver(),Settings.Secure.ANDROID_ID);
    }
}
