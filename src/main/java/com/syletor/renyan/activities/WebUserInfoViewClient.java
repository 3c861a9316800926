/*
 * WebView client for the web screen. It shows a fixed toast on load errors. After each page
 * finishes, it sets the title in cidMode and pushes the logged-in user into the page.
 */
package com.syletor.renyan.activities;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.rylogic.repositories.entities.User;
import com.syletor.renyan.util.ToastUtils;

class WebUserInfoViewClient extends WebViewClient {
    final WebActivity activity;

    WebUserInfoViewClient(WebActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        ToastUtils.showShortToast("加载失败");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if(activity.cidMode){
            activity.title.setText(view.getTitle());
        }
        RyApplication application = (RyApplication) activity.getApplication();
        User user = application.getLoginInfo();
        Gson gson = new Gson();
        // The user is serialized to JSON and passed as a literal argument to the page's
        // setUserInfo function. getLoginInfo must return a non-null User here, as it is used
        // without a check.
        String userStr = gson.toJson(user.getUser());

        activity.webView.loadUrl("javascript:setUserInfo(" + userStr + ")");
    }
}
