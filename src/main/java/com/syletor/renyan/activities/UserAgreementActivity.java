/*
 * Shows a fixed agreement page in a WebView with a back button that acts like the system back key.
 * The page is loaded in onCreate after ButterKnife.bind, because mWebView is null until binding.
 */
package com.syletor.renyan.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syletor.renyan.R;

public class UserAgreementActivity extends BaseActivity {

    @Bind(R.id.web_view)
    WebView mWebView;

    @OnClick(R.id.back)
    void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        ButterKnife.bind(this);
        mWebView.loadUrl("http://www.appvendor.example/agreement.html");
    }
}
