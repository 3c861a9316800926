package com.syletor.renyan.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.rylogic.repositories.entities.User;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.widgets.LoadingDialog;

import java.io.IOException;

/**
 * An abstract fragment which provide basic method for all the sub fragment.
 */
public abstract class BaseFragment extends RxFragment{

    /**
     * Holds "fragment" until b() runs and replaces it with the concrete class name.
     */
    private String tag = "fragment";
    protected LoadingDialog loadingDialog;
    protected InputMethodManager inputMethodManager;


    // Uses the concrete class name as log tag.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = getClass().getSimpleName();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // inputMethodManager stays null until d() has run.
        inputMethodManager = (InputMethodManager)getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }
    /**
     * Start loading.
     */
    protected void showLoading() {

        // The dialog is created once, then reused for later calls.
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
    }

    /**
     * Hide loading.
     */
    protected void hideLoading() {
        // Safe to call before any showLoading(), since it does nothing while no dialog exists.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Log the error and show a toast for IO or parse failures.
     */
    protected void handleError(Throwable error) {

        Log.e(tag, "handle throwable " + error.getMessage());
        // Only IOException and com.google.gson.JsonSyntaxException show a toast; every other error is just logged.
        if(error instanceof IOException || error instanceof com.google.gson.JsonSyntaxException) {
            ToastUtils.showShortToast("人言君开小差了");
        }

        error.printStackTrace();
    }

    protected int getUid2() {

        User user = RyApplication.getInstance().getLoginInfo();
        // -1 stands for no signed-in user.
        return user != null ? user.getUser().getUid() : -1;
    }

    protected String getUserName() {

        Profile.ProfileEntity profile = RyApplication.getInstance().getProfile();
        // No profile gives an empty name.
        return profile != null ? profile.getName() : "";
    }

    protected String getSmallAvatar() {

        Profile.ProfileEntity profile = RyApplication.getInstance().getProfile();
        // No profile gives the literal text "null" here, not an empty string as in getUserName.
        return profile != null ? profile.getSmallPicture() : "null";
    }

}
