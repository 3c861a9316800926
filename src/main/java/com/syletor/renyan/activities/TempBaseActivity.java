/*
 * Shared base activity offering a lazily created loading dialog, a CompositeSubscription that
 * collects Rx subscriptions until onDestroy, error logging with a user toast, and lookups of the
 * current user from RyApplication. logTag starts as "activity" and becomes the subclass's simple
 * name in onCreate, so errors handled before that are logged under the default.
 */
package com.syletor.renyan.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.widgets.LoadingDialog;

import java.io.IOException;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class TempBaseActivity extends AppCompatActivity {

    protected LoadingDialog loadingDialog;

    private CompositeSubscription subscriptions;

    private String logTag = "activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.logTag = this.getClass().getSimpleName();
    }

    protected void addSubscription(Subscription subscription) {
        // Created on first use. Once onDestroy has unsubscribed it, RxJava's CompositeSubscription
        // unsubscribes anything added later at once.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }


    public void showLoading() {
        // The dialog is built once and reused; hideLoading does nothing if it was never built.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void handleError(Throwable throwable) {
        Log.e(logTag, "handle throwable " + throwable.getMessage());

        // Only I/O and Gson parse failures show the toast; every throwable is logged and has its
        // stack trace printed.
        if (throwable instanceof IOException || throwable instanceof com.google.gson.JsonSyntaxException) {
            ToastUtils.showShortToast("网络连接异常,请稍后再试");
        }
        throwable.printStackTrace();
    }

    /**
     * 获得用户id
     */
    public int getUserId() {
        return RyApplication.getInstance().getLoginInfo().getUser().getUid();
    }


    protected String getUserName() {
        return RyApplication.getInstance().getProfile().getName();
    }

    protected String getUserAvatar() {
        return RyApplication.getInstance().getProfile().getSmallPicture();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
