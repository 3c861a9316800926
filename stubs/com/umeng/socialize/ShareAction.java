// Stand-in for Umeng social's ShareAction: collects a share's content and "shares" it. No other
// app is opened: the share is logged and the result (onResult, or onError when no platform is set
// or there is nothing to share) reaches the listener on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String text;
    private String title;
    private String targetUrl;
    private UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public void share() {
        final SHARE_MEDIA to = platform;
        final boolean empty = text == null && title == null && targetUrl == null && media == null;
        Log.i("UMShare", "share to " + to + ": title=" + title + ", text=" + text + ", url=" + targetUrl + ", image=" + media);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (to == null) {
                    listener.onError(null, new IllegalStateException("no platform"));
                } else if (empty) {
                    listener.onError(to, new IllegalStateException("nothing to share"));
                } else {
                    listener.onResult(to);
                }
            }
        });
    }
}
