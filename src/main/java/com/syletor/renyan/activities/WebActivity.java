/*
 * Hosts a page in a WebView and bridges page scripts to native sharing and navigation. onCreate
 * reads the intent: without a "name" extra it switches to card-id mode, then configures the view,
 * registers JsBridge as "android" and loads the "url" extra if there is one. Bridge methods run
 * off the main thread and post UI work through a main-thread Handler. configureShare builds the
 * share model that the share button later shows, and onResult reports a finished share for the
 * card id.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.gson.GsonProvider;
import com.syletor.renyan.rylogic.repositories.CardRepository;
import com.syletor.renyan.rylogic.repositories.entities.ShareModel;
import com.syletor.renyan.rylogic.repositories.entities.SpreadShare;
import com.syletor.renyan.rylogic.repositories.entities.WebActivityDetail;

import java.io.IOException;
import java.util.HashMap;
import com.trello.rxlifecycle.ActivityEvent;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WebActivity extends ShareActivity {

    public static final String MAP_TEST_URL = "http://activity.test.example/map/";
    public static final String MAP_SHARE_URL = "http://map.share.example/map/";
    private static final String SEND_MESSAGE_URL = "http://activity.test.example/sendMessage";
    private String url;
    private Handler handler;
    private String cid;
    private String pageTitle;
    /**
     * True when the intent had no "name" extra; in that case onCreate leaves the title view's text
     * unset.
     */
    boolean cidMode = false;

    /**
     * Used as the share image whenever the script gives no image or the image download fails.
     */
    private String defaultImageUrl = "http://images.example/58.png";

    /**
     * Posted to handler by the script's share call so that it runs on the main thread.
     */
    private Runnable shareRunnable = new WebRefreshRunnable(this);

    /**
     * Posted to handler when configureShare receives a non-null link.
     */
    private Runnable activityDetailRunnable = new WebShowShareButtonRunnable(this);

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.web_view)
    WebView webView;

    @Bind(R.id.share_btn)
    TextView shareBtn;

    private CardRepository shareRepository = new CardRepository();
    /**
     * Share type sent with getCardDetail; it starts at 3 and is replaced by any value from the
     * script other than -1.
     */
    private int shareType = 3;

    /**
     * Null until a page calls configureShare; until then the share button does nothing.
     */
    private ShareModel pageShareModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Created in onCreate on the main thread, so runnables posted from bridge threads run
        // there.
        handler = new Handler();
        String name = intent.getStringExtra("name");
        // Example: an intent carrying "cid" and "title" but no "name" takes this branch and keeps
        // both values for sharing.
        if (name == null) {
            cidMode = true;
            cid = intent.getStringExtra("cid");
            pageTitle = intent.getStringExtra("title");
        } else {
            pageTitle = intent.getStringExtra("name");
            title.setText(pageTitle);
        }

        // Scripts and DOM storage must be enabled for the page and the bridge calls to work.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        // Mixed content mode can only be set from API 21; older versions keep the WebView default.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Exposes JsBridge's annotated methods to page scripts under the global name "android".
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.setWebViewClient(new WebUserInfoViewClient(this));
        url = intent.getStringExtra("url");
        webView.setWebChromeClient(new WebChromeClient());

        // Without a "url" extra the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @OnClick(R.id.back)
    void onBack(View v) {
        onBackPressed();
    }

    /**
     * Back steps through the web history first and leaves the activity only when no history
     * remains.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else
            super.onBackPressed();
    }

    @OnClick(R.id.share_btn)
    void onShare(View v) {
        bindShareButtons();
    }

    /**
     * Runs after a share finishes; it reports the share only when a card id is known, sending the
     * id, the current shareType and the platform. A non-numeric cid throws NumberFormatException.
     */
    @Override
    public void onResult(int platform, HashMap<String, Object> stringObjectHashMap) {
        super.onResult(platform, stringObjectHashMap);
        if (cid != null) {
            shareRepository.getCardDetail(getUserId(), Integer.valueOf(cid), shareType, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                    new WebHeaderCallback(this),
                    new WebErrorCallback(this)
                );
        }
    }

    /**
     * Does nothing until configureShare has built a model.
     */
    final void bindShareButtons() {
        if (this.pageShareModel != null) {
            showShareDialog(pageShareModel);
        }
    }

    private class JsBridge {
        @JavascriptInterface
        public void configureShare(String json) {
            // Runs on the WebView's bridge thread and parses the page's JSON into the share
            // settings.
            SpreadShare share = GsonProvider.getGson().fromJson(json, SpreadShare.class);
            String image = null;
            Bitmap bitmap = null;
            if (share.getShareType() != -1) {
                shareType = share.getShareType();
            }
            // A null or empty image uses the default URL. Otherwise the image is downloaded into
            // bitmap and image stays null, falling back to the default URL only on IOException.
            if (share.getImage() == null) {
                image = defaultImageUrl;
            } else if (share.getImage().equals("")) {
                image = defaultImageUrl;
            } else {
                try {
                    // Picasso's get blocks and is not allowed on the main thread, which is why it
                    // can run here on the bridge thread.
                    bitmap = PicassoImageLoader.getPicasso(WebActivity.this).load(share.getImage()).get();
                } catch (IOException e) {
                    image = defaultImageUrl;
                    e.printStackTrace();
                }
            }

            // The link is tested before the model is built, so the posted runnable may run before
            // pageShareModel is assigned.
            if (share.getLink() != null && handler != null) {
                handler.post(activityDetailRunnable);
            }

            // The title always comes from the intent, not from the script; imageUrl is null
            // whenever the download succeeded.
            pageShareModel = new ShareModel.Builder()
                .title(pageTitle)
                .disableZoom(true)
                .text(share.getText())
                .imageUrl(image)
                .bitmap(bitmap)
                .url(share.getLink())
                .build();
        }

        @JavascriptInterface
        public void share() {
            if (handler != null) {
                handler.post(shareRunnable);
            }
        }

        @JavascriptInterface
        public void startPublishActivity() {
            // Opens card creation on top of this screen.
            startActivity(new Intent(WebActivity.this, CreateCardContentActivity.class));
        }

        @JavascriptInterface
        public void showActivityDetail(String json) {
            // Expects JSON carrying tpid and topic, which are passed on as the "topicId" and
            // "name" extras.
            WebActivityDetail detail = GsonProvider.getGson().fromJson(json, WebActivityDetail.class);
            Intent intent = new Intent(WebActivity.this, ActivityDetailActivity.class);
            intent.putExtra("topicId", detail.getTpid());
            intent.putExtra("name", detail.getTopic());
            startActivity(intent);
        }

        @JavascriptInterface
        public void showItemDetail(String json) {
            // The parsed itemId is passed on as the "id" extra.
            WebActivityDetail detail = GsonProvider.getGson().fromJson(json, WebActivityDetail.class);
            Intent intent = new Intent(WebActivity.this, GoodDetailActivity.class);
            intent.putExtra("id", detail.getItemId());
            startActivity(intent);
        }
    }
}
