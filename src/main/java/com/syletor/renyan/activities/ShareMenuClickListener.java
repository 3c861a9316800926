/*
 * Sends taps on the share dialog's platform buttons to ShareActivity.shareToPlatform with the
 * matching UMeng SHARE_MEDIA value, then closes the dialog. The button's view id alone picks the
 * platform. An id with no case shares nothing but still reaches the dismissal step.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syletor.renyan.R;

class ShareMenuClickListener implements View.OnClickListener {
    final ShareActivity activity;
    ShareMenuClickListener(ShareActivity activity){ this.activity = activity;}
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wx_btn: {
                activity.shareToPlatform(SHARE_MEDIA.WEIXIN);
            }
            break;
            case R.id.wx_m_btn: {
                activity.shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
            break;
            case R.id.wb_btn: {
                activity.shareToPlatform(SHARE_MEDIA.SINA);
            }
            break;
            case R.id.qq_btn: {
                activity.shareToPlatform(SHARE_MEDIA.QQ);
            }
            break;
            case R.id.wx_f_btn:{
                activity.shareToPlatform(SHARE_MEDIA.WEIXIN_FAVORITE);
            }
            break;
            default: {
            }
            break;
        }
        // Runs after every tap, including ids with no case. Dismiss comes before release, and both
        // are skipped when the dialog is null or not showing.
        if (activity.shareDialog != null && activity.shareDialog.isShowing()) {
            activity.shareDialog.dismiss();
            activity.release();
        }
    }
}
