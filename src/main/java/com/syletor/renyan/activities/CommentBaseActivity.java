/*
 * Base activity with a reusable loading dialog, error handling that logs under the concrete
 * subclass's simple name, and access to the current user's id, name and small picture from the
 * application singleton. Subclasses call showLoading and hideLoading around their work and pass
 * failures to handleError.
 */
package com.syletor.renyan.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.widgets.LoadingDialog;

import java.io.IOException;

public class CommentBaseActivity extends AppCompatActivity {

    protected LoadingDialog progressDialog;
    /**
     * Keeps its default "activity" until onCreate replaces it, so handleError called before
     * onCreate logs under that default.
     */
    private String tagName = "activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tagName = getClass().getSimpleName();
    }

    public void showLoading() {
        // Creates the dialog once and reuses it, so repeated showLoading calls show the same
        // non-cancelable dialog instead of stacking new ones.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected void handleError(Throwable throwable) {
        Log.e(tagName, "handle throwable " + throwable.getMessage());
        // Only IOException and com.google.gson.JsonSyntaxException show a toast; every other throwable is only logged.
        if (throwable instanceof IOException || throwable instanceof com.google.gson.JsonSyntaxException) {
            ToastUtils.showShortToast("网络连接异常,请稍后再试");
        }
        throwable.printStackTrace();
    }

    public int getUserId() {
        // Has no null checks along the chain, so it relies on the login info and its user already
        // being set.
        return RyApplication.getInstance().getLoginInfo().getUser().getUid();
    }

    protected String getUserName() {
        return RyApplication.getInstance().getProfile().getName();
    }

    protected String getUserSmallPicture() {
        return RyApplication.getInstance().getProfile().getSmallPicture();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
