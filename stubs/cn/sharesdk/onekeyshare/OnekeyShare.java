// Stand-in for ShareSDK's OnekeyShare: the share sheet. show() lists the platforms in a plain
// dialog; picking one builds the share (with a snapshot of the view to share), lets the customizer
// adjust it, logs it, and reports onComplete to the callback. No other app is opened.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private View viewToShare;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizer;
    private boolean ssoDisabled;

    /**
     * Here the flag only adds " (web)" to the log line, while ShareSDK's version makes
     * authorization go through a web page instead of the platform's client app.
     */
    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setViewToShare(View view) {
        viewToShare = view;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizer) {
        this.customizer = customizer;
    }

    public void show(Context context) {
        if (ShareSDK.getContext() == null) {
            ShareSDK.initSDK(context);
        }
        final Platform[] platforms = ShareSDK.getPlatformList();
        String[] labels = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            labels[i] = labelOf(platforms[i]);
        }
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(platforms[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static String labelOf(Platform platform) {
        switch (platform.getName()) {
            case "Wechat":
                return "微信";
            case "WechatMoments":
                return "朋友圈";
            case "SinaWeibo":
                return "新浪微博";
            default:
                return platform.getName();
        }
    }

    void share(Platform platform) {
        Platform.ShareParams share = new Platform.ShareParams();
        share.setTitle(params.getTitle());
        share.setTitleUrl(params.getTitleUrl());
        share.setText(params.getText());
        share.setImagePath(params.getImagePath());
        if (viewToShare != null && viewToShare.getWidth() > 0 && viewToShare.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(viewToShare.getWidth(), viewToShare.getHeight(), Bitmap.Config.ARGB_8888);
            viewToShare.draw(new Canvas(bitmap));
            share.setImageData(bitmap);
        }
        if (customizer != null) {
            customizer.onShare(platform, share);
        }
        Log.i("ShareSDK", "share to " + platform.getName() + (ssoDisabled ? " (web)" : "") + ": title=" + share.getTitle()
                + ", text=" + share.getText() + ", image=" + (share.getImagePath() != null ? share.getImagePath() : share.getImageData()));
        if (callback != null) {
            callback.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
        }
    }
}
