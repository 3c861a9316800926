/*
 * Runs the settings screen for the current user. On creation it restores the pending photo Uri,
 * reads the per-user push setting into the switch, shows the app version and creates the image,
 * user and card repositories. Row taps reach onItemClick or dedicated handlers, which open other
 * screens, switch push on or off, or raise confirmation dialogs for clearing the cache and logging
 * out. Changing the avatar goes through request code 1 (camera) or 2 (album), then 3 (crop), after
 * which the file at photoUri is decoded and sent through an Rx upload chain. The static
 * currentProfile must be set before creation for profile updates and profile editing to work.
 */
package com.syletor.renyan.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.rey.material.widget.Switch;
import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.model.ProfileModel;
import com.syletor.renyan.model.RxBus;
import com.syletor.renyan.image.DiskCache;
import com.syletor.renyan.rylogic.repositories.CardRepository2;
import com.syletor.renyan.rylogic.repositories.ResponseHeaderRepository;
import com.syletor.renyan.rylogic.repositories.AlbumRepository;
import com.syletor.renyan.rylogic.repositories.UserRepository;
import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.rylogic.repositories.entities.ShareModel;
import com.syletor.renyan.rylogic.repositories.image.ImageKeys;
import com.syletor.renyan.rylogic.repositories.image.ImageRepository;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.util.AppPrefs;
import com.syletor.renyan.util.BitUtil;
import com.syletor.renyan.util.ToastUtils;
import com.syletor.renyan.views.dialog.CommonDialog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends ShareActivity {
    @Bind(R.id.toggle_switch)
    Switch mPushSwitch;
    @Bind(R.id.tv_version)
    TextView tv_version;

    private CommonDialog clearCacheDialog;
    private CommonDialog logoutDialog;
    /**
     * Per-user settings value, read from and written back to AppPrefs under the user id. Whether
     * push is on is decided by BitUtil's reading of it.
     */
    private int pushState;

    Dialog avatarDialog;

    /**
     * Target file for the crop output and, after a camera shot, also the crop input. It is saved
     * in the instance state so it survives recreation while another app is in front.
     */
    Uri photoUri;

    ImageRepository avatarUploader;

    UserRepository userRepository;

    private CardRepository2 cacheRepository;

    /**
     * Static, so it outlives any one instance. It is written by setCurrentProfile and set to null
     * in onDestroy.
     */
    static Profile.ProfileEntity currentProfile;

    private View.OnClickListener avatarChooserListener = new AvatarChooserClickListener(this);

    public static void setCurrentProfile(Profile.ProfileEntity currentProfile) {
        SettingActivity.currentProfile = currentProfile;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring this first lets a result for request 1 or 3 that arrives after recreation
        // still find the file Uri.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
        }
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        pushState = AppPrefs.getUidSetting(this, getUserId());
        mPushSwitch.setChecked(BitUtil.isPushEnabled(pushState));
        // getPackageInfo throws if the package is not found. The error is only logged, and the
        // label keeps its layout text.
        try {
            tv_version.setText(getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        avatarUploader = new ImageRepository();
        userRepository = new UserRepository();
        cacheRepository = new CardRepository2();

        // The subscription is made only if a profile was supplied before creation; setting one
        // later does not start it.
        if (currentProfile != null) {
            observeProfileUpdates();
        }
    }

    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionName;
    }

    private void observeProfileUpdates() {
        // Delivers ProfileModel events on the main thread to SettingUserInfoHandler;
        // bindUntilEvent ends the subscription when the activity is destroyed.
        RxBus.getInstance().toObservable(ProfileModel.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SettingUserInfoHandler(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsReporter.startSession(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsReporter.endSession(this);
    }

    /**
     * Not called within this class. It starts ClearCacheTask, and AsyncTask requires execute to be
     * called from the main thread.
     */
    final void clearCache() {
        new ClearCacheTask().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentProfile = null;
    }

    @OnClick(R.id.logout)
    void logout() {
        showLogoutDialog();
    }

    @OnClick(R.id.share_friend)
    void shareToFriend() {
        super.showShareDialog(new ShareModel.Builder().text("人言—创作属于你的杂志")
                .url("http://a.app.qq.com/o/simple.jsp?pkgname=com.syletor.renyan")
                .imageUrl("http://cdn.example/58.png").build());
    }

    @OnClick({R.id.edit_profile, R.id.edit_bg, R.id.advice, R.id.change_psd, R.id.clear_cache, R.id.toggle_switch})
    void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.edit_profile: {
                Intent intent = new Intent(SettingActivity.this, EditProfileActivity.class);
                // Nothing happens without a profile. The editor receives a fresh entity from
                // copyProfile, so setters called on it leave currentProfile unchanged.
                if (currentProfile != null) {
                    EditProfileActivity.setProfile(copyProfile(currentProfile));
                    startActivity(intent);
                }
                break;
            }
            case R.id.advice: {
                Intent intent = new Intent(SettingActivity.this, AdviceActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.change_psd: {
                Intent intent = new Intent(SettingActivity.this, ChangePsdActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.toggle_switch: {
                // The branch follows the switch's checked state at click time. On turns the push
                // service on and updates pushState; off does the reverse. Either way, the new
                // value is saved for this user id.
                if(mPushSwitch.isChecked()){
                    PushManager.getInstance().turnOnPush(this);
                    pushState = BitUtil.enablePush(pushState);
                    AppPrefs.setUidSetting(SettingActivity.this,
                            getUserId(),
                            pushState);
                }else {
                    PushManager.getInstance().turnOffPush(this);
                    pushState = BitUtil.disablePush(pushState);
                    AppPrefs.setUidSetting(SettingActivity.this,
                            getUserId(),
                            pushState);
                }
                break;
            }
            case R.id.clear_cache: {
                showClearCacheDialog();
                break;
            }
            case R.id.edit_bg:
                showAvatarDialog();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.back)
    void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results for any request code are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {// 拍照
                cropImage(photoUri);
            } else if (requestCode == 2) {// 调用相册
                // This local hides the field. The album Uri is only the crop input, while
                // cropImage still writes the crop output to the field photoUri.
                Uri photoUri = data.getData();
                cropImage(photoUri);
            } else if (requestCode == 3) {// 裁剪完成
                Bitmap bitmap = null;
                try {
                    // photoUri is null here if no capture Uri was set or none was restored, and
                    // the user is asked to pick again.
                    if (photoUri == null) {
                        ToastUtils.showShortToast("获取图片失败,请重新选择");
                        return;
                    }
                    InputStream in = getContentResolver().openInputStream(photoUri);
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                    uploadAvatar(bitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast("获取图片失败,请重新选择");
                }
            }
        }
    }

    private void uploadAvatar(Bitmap bitmap) {
        // Calls requestPutUrlAsync for the bucket and this user's profile-image key on the io
        // scheduler, then compresses the bitmap, then uploads it under that key. The result or
        // error is delivered on the main thread, and bindUntilEvent drops the chain if the
        // activity is destroyed first.
        showLoading();
        final String bucketName = ImageKeys.bucketName();
        final String key = ImageKeys.profileImageKey(getUserId());
        avatarUploader.requestPutUrlAsync(bucketName, key)
                .subscribeOn(Schedulers.io())
                .flatMap(new SettingBitmapCompressFunction(this, bitmap))
                .flatMap(new SettingImageUploadFunction(this, bucketName, key))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SettingUpdateResultHandler(this), new SettingUpdateErrorHandler(SettingActivity.this));
    }

    private void cropImage(Uri uri) {
        // Asks a crop app for a 6:5 selection scaled to 720 by 720 and written to photoUri.
        // Request code 3 routes the result to the decode-and-upload branch of onActivityResult.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", 6);
        intent.putExtra("aspectY", 5);
        intent.putExtra("outputX", 720);
        intent.putExtra("outputY", 720);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 3);
    }

    private void showAvatarDialog() {
        // The dialog is built once and reused. All three buttons share avatarChooserListener.
        if (avatarDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.avatar_change_choose_layout, null);
            view.findViewById(R.id.cancel).setOnClickListener(avatarChooserListener);
            view.findViewById(R.id.from_album).setOnClickListener(avatarChooserListener);
            view.findViewById(R.id.from_camera).setOnClickListener(avatarChooserListener);
            avatarDialog = new Dialog(this, R.style.ChooserDialogStyle);
            avatarDialog.setContentView(view);
            Window window = avatarDialog.getWindow();
            // Bottom gravity places the chooser along the bottom edge of the screen.
            window.setGravity(Gravity.BOTTOM);
        }
        avatarDialog.show();
    }

    private Profile.ProfileEntity copyProfile(Profile.ProfileEntity profileEntity) {
        // Copies seven fields one by one; any field not listed here keeps the new entity's default
        // in the copy.
        Profile.ProfileEntity originPro = new Profile.ProfileEntity();

        originPro.setUid(profileEntity.getUid());
        originPro.setSmallPicture(profileEntity.getSmallPicture());
        originPro.setBigPicture(profileEntity.getBigPicture());
        originPro.setName(profileEntity.getName());
        originPro.setAboutMe(profileEntity.getAboutMe());
        originPro.setPid(profileEntity.getPid());
        originPro.setSex(profileEntity.getSex());

        return originPro;
    }

    private void showClearCacheDialog() {
        // Built on first use and kept, so later taps show the same dialog with the same listeners.
        if (clearCacheDialog == null) {
            clearCacheDialog = new CommonDialog(this)
                    .setTitle("人言")
                    .setMessage("是否清空数据缓存")
                    .setPositiveButton("确定", new SettingCacheClickListener(SettingActivity.this))
                    .setNegativeButton("取消", new SettingEmptyClickListener(SettingActivity.this));
        }
        clearCacheDialog.show();
    }

    private void showLogoutDialog() {
        // Created only on the first logout tap; later taps reuse it.
        if (logoutDialog == null) {
            logoutDialog = new CommonDialog(this)
                    .setTitle("人言")
                    .setMessage("是否确定退出登录")
                    .setPositiveButton("确定", new SettingLogoutClickListener(SettingActivity.this))
                    .setNegativeButton("取消", new SettingNoOpClickListener(SettingActivity.this));
        }
        logoutDialog.show();
    }

    /**
     * Not called within this class. Calls getResponseHeader for the current user with the string
     * emptyDeviceToken off the main thread. The outcome goes to the logout success or error
     * handler on the main thread, unless the activity is destroyed first.
     */
    final void clearDeviceToken() {
        new ResponseHeaderRepository().getResponseHeader(getUserId(), "emptyDeviceToken")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SettingLogoutSuccessHandler(SettingActivity.this), new SettingLogoutErrorHandler(SettingActivity.this));
    }

    /**
     * Inner, non-static task, so it holds the activity and reads its cacheRepository and user id.
     * onPreExecute shows the loading view on the main thread before the work starts, and
     * onPostExecute hides it and confirms with a toast.
     */
    private class ClearCacheTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Three steps run in order off the main thread: clear the disk cache, delete this
            // user's stored cards, then reinitialise the local album store.
            DiskCache.clearCache(SettingActivity.this);
            cacheRepository.deleteCards(SettingActivity.this, getUserId());
            new AlbumRepository().initLocalStore(SettingActivity.this);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected void onPostExecute(Void v) {
            hideLoading();
            ToastUtils.showShortToast("已清除缓存");
        }
    }
}
