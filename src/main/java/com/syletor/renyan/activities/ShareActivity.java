/*
 * Provides a bottom share sheet for activities that extend this class. showShareDialog records the
 * ShareModel and builds the sheet once, with all six buttons sharing one ShareMenuClickListener.
 * shareToPlatform turns the stored model into a ShareAction for the chosen platform, with
 * ShareResultListener as its callback. onActivityResult forwards every result to the share SDK,
 * and the ResultListener callbacks report success or failure as toasts.
 */
package com.syletor.renyan.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.syletor.renyan.R;
import com.syletor.renyan.listener.ResultListener;
import com.syletor.renyan.rylogic.repositories.entities.ShareModel;
import com.syletor.renyan.util.BitmapUtil;
import com.syletor.renyan.util.ToastUtils;

import java.util.HashMap;

public class ShareActivity extends BaseActivity implements ResultListener {
    Dialog shareDialog;
    private RelativeLayout qqButton;
    private RelativeLayout wxButton;
    private RelativeLayout wxMomentsButton;
    private RelativeLayout weiboButton;
    private RelativeLayout wxFavoriteButton;
    private TextView cancelButton;
    /**
     * Replaced on every showShareDialog call, so a reused dialog always shares the most recent
     * model.
     */
    private ShareModel shareModel;
    private View.OnClickListener clickListener = new ShareMenuClickListener(this);
    private UMShareListener shareListener = new ShareResultListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed on to the share SDK after the
        // superclass has seen it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResult(int i, HashMap<String, Object> hashMap) {
        ToastUtils.showShortToast("分享成功");
    }

    @Override
    public void onError(int i, Throwable throwable) {
        ToastUtils.showShortToast("分享失败");
    }

    @Override
    public void onStatus(int i) {

    }

    public void release() {

    }

    public void showShareDialog(final ShareModel shareModel) {
        this.shareModel = shareModel;
        if (shareDialog == null) {
            shareDialog = new Dialog(this, R.style.ChooserDialogStyle);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
            wxButton = (RelativeLayout) view.findViewById(R.id.wx_btn);
            weiboButton = (RelativeLayout) view.findViewById(R.id.wb_btn);
            wxMomentsButton = (RelativeLayout) view.findViewById(R.id.wx_m_btn);
            wxFavoriteButton = (RelativeLayout) view.findViewById(R.id.wx_f_btn);
            cancelButton = (TextView) view.findViewById(R.id.cancel);
            qqButton = (RelativeLayout) view.findViewById(R.id.qq_btn);
            shareDialog.setContentView(view);
            Window window = shareDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Tapping outside does not dismiss the sheet; only the cancel button's listener or the
            // back key can.
            shareDialog.setCanceledOnTouchOutside(false);
            bindShareButtons();
        }
        shareDialog.show();
    }

    /**
     * Does nothing when no model has been set.
     */
    void shareToPlatform(SHARE_MEDIA platform) {
        // The image source is chosen in priority order: a ready bitmap, then a snapshot of the
        // model's view, then the image URL. With none of these, the share carries no media.
        UMImage image = null;
        if (shareModel != null) {
            if (shareModel.getBitmap() != null) {
                image = new UMImage(this, shareModel.getBitmap());
            } else if (shareModel.getView() != null) {
                Bitmap bitmap = BitmapUtil.viewToBitmap(shareModel.getView());
                image = new UMImage(this, bitmap);
            } else if (shareModel.getImageUrl() != null) {
                image = new UMImage(this, shareModel.getImageUrl());
            }

            String text = null;

            // Text is sent only for SINA, or when the model has an image URL or a URL, or has
            // disableZoom set. For example, QQ with only a bitmap and no URLs gets null text.
            if (platform == SHARE_MEDIA.SINA || shareModel.getImageUrl() != null || shareModel.isDisableZoom() || shareModel.getUrl() != null) {
                text = shareModel.getText();
            }
            String title;

            // WEIXIN_CIRCLE shares use the model's text as their title; all other platforms use
            // its title field.
            if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                title = shareModel.getText();
            } else {
                title = shareModel.getTitle();
            }
            new ShareAction(this)
                    .setPlatform(platform)
                    .setCallback(shareListener)
                    .withText(text)
                    .withTitle(title)
                    .withTargetUrl(shareModel.getUrl())
                    .withMedia(image)
                    .share();
        }
    }

    private void bindShareButtons() {
        wxButton.setOnClickListener(clickListener);
        qqButton.setOnClickListener(clickListener);
        weiboButton.setOnClickListener(clickListener);
        wxFavoriteButton.setOnClickListener(clickListener);
        wxMomentsButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
    }

    /**
     * Maps platforms to numeric codes: SINA gives 1, WEIXIN, WEIXIN_CIRCLE and WEIXIN_FAVORITE
     * give 2, QQ gives 3, and any other platform gives 0. It is not called within this class.
     */
    int platformCode(SHARE_MEDIA platform) {
        int code = 0;
        if (platform == SHARE_MEDIA.SINA) {
            code = 1;
        } else if (platform == SHARE_MEDIA.QQ) {
            code = 3;
        } else if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE || platform == SHARE_MEDIA.WEIXIN_FAVORITE) {
            code = 2;
        }
        return code;
    }
}
