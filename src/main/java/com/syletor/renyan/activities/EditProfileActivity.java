/*
 * Edits the current user's name, about-me text, gender and avatar. The profile is handed over
 * through the static setProfile before launch and cleared on destroy; onCreate binds views,
 * creates the repositories and fills the fields from it. Confirm copies validated input into that
 * shared profile, then either uploads a new avatar through a put-URL request chain or sends the
 * profile with its picture fields cleared. Both paths run on the IO scheduler, deliver on the main
 * thread and stop at DESTROY. A new avatar comes from the camera or the album, is scaled to at
 * most 750 px on its longest side and compressed into avatarBytes.
 */
package com.syletor.renyan.activities;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.ActivityEvent;
import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.rylogic.repositories.ProfileRepository;
import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.rylogic.repositories.image.ImageKeys;
import com.syletor.renyan.rylogic.repositories.image.ImageRepository;
import com.syletor.renyan.stats.StatsReporter;
import com.syletor.renyan.util.BitmapUtil;
import com.syletor.renyan.util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Edit personal profile activity
 */
public class EditProfileActivity extends BaseActivity {

    @Bind(R.id.user_name)
    EditText mUserName;
    @Bind(R.id.introduce)
    EditText mAboutMe;
    @Bind(R.id.genders)
    RadioGroup mGenders;

    @Bind(R.id.avatar)
    CircleImageView mAvatar;

    ProfileRepository profileRepository;
    ImageRepository profileUpdater;

    /**
     * Filled by resizeAvatar each time a camera or album result arrives, before avatarChanged is
     * set.
     */
    byte[] avatarBytes;
    private Bitmap avatarBitmap;
    /**
     * Becomes true only after a picked image was resized and shown; onConfirm uses it to choose
     * the upload path over the plain profile update.
     */
    private boolean avatarChanged = false;
    /**
     * Created on the first showAvatarChooser call and reused afterwards.
     */
    private Dialog chooserDialog;

    /**
     * Static so a caller can set it before the activity exists; if it is null, fillProfile shows
     * nothing and validateInput returns false, so confirm does nothing.
     */
    static Profile.ProfileEntity profile;

    public static void setProfile(Profile.ProfileEntity profile) {
        EditProfileActivity.profile = profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_edit_layout);
        ButterKnife.bind(this);
        initialize();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared on destroy, so setProfile must be called again before each launch.
        profile = null;
    }

    @OnClick(R.id.back)
    void back(View view) {
        onBackPressed();
    }

    private void initialize() {
        profileRepository = new ProfileRepository();
        profileUpdater = new ImageRepository();
        mAboutMe.setOnEditorActionListener(new EnterKeyListener(this));
        fillProfile();
    }

    private void fillProfile() {
        if (profile != null) {
            if (profile.getName() != null) {
                // A name equal to the fixed default prefix followed by the uid is shown as a fixed
                // placeholder instead; for uid 42 that is the prefix plus "42".
                if (profile.getName().equals("未命名" + profile.getUid())) {
                    mUserName.setText("新用户");
                } else {
                    mUserName.setText(profile.getName());
                }
            }
            if (profile.getAboutMe() != null) {
                mAboutMe.setText(profile.getAboutMe());
            }
            // Only sex 1 checks male; any other value, including 0, checks female. validateInput
            // maps the buttons back to 1 and 2.
            if (profile.getSex() == 1) {
                mGenders.check(R.id.male);
            } else {
                mGenders.check(R.id.female);
            }
            PicassoImageLoader.getPicasso(this).load(profile.getSmallPicture())
                    .placeholder(R.drawable.load_place_holder)
                    .fit().into(mAvatar);
        }
    }

    @OnClick(R.id.confirm)
    void onConfirm() {
        if(validateInput()) {
            showLoading();
            if (avatarChanged) {
                //save avatar
                String bucket=ImageKeys.bucketName();
                String key=ImageKeys.profileImageKeyByUid(getUserId());
                subscribeUpdate(updateProfile(bucket,key));
            } else {
                // The picture URLs are cleared on the shared profile object itself, so after this
                // call it no longer holds them.
                profile.setSmallPicture(null);
                profile.setBigPicture(null);
                subscribeUpdate(profileRepository.updateProfile(profile));
            }
        }
    }

    /**
     * Requests a put URL for bucket and key, then passes each result through UploadUrlFunction and
     * then UploadImageFunction. An error at any step ends the chain in the error callback.
     */
    private Observable<ResponseHeaderEntity> updateProfile(String bucket, String key){
        return profileUpdater.requestPutUrlAsync(bucket,key)
                .flatMap(new UploadUrlFunction(this))
                .flatMap(new UploadImageFunction(this,bucket,key));
    }

    /**
     * bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so neither callback
     * runs after that.
     */
    private void subscribeUpdate(Observable<ResponseHeaderEntity> updateObservable) {
        updateObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ProfileUpdateCallback(this), new ProfileUpdateErrorCallback(this));
    }

    /**
     * Returns false without a toast if there is no profile. It writes to the profile only after
     * both checks pass, so a failed check leaves the profile unchanged. The name is not trimmed,
     * so a name of only spaces passes the length check; the about-me text is trimmed.
     */
    private boolean validateInput() {
        if (profile == null) {
            return false;
        }
        String name = mUserName.getText().toString();
        String aboutMe = mAboutMe.getText().toString();

        // 1 = male, 2 = female, -1 = nothing checked
        int gender = -1;
        // With nothing checked, getCheckedRadioButtonId returns -1. That matches no case, so
        // gender stays -1.
        switch (mGenders.getCheckedRadioButtonId()) {
            case R.id.male:
                gender = 1;
                break;
            case R.id.female:
                gender = 2;
                break;
        }

        if (name.length() <= 0) {
            ToastUtils.showShortToast("用户名不能为空");
            return false;
        }
        if (gender == -1) {
            ToastUtils.showShortToast("请选择您的性别");
            return false;
        }

        profile.setSex(gender);
        profile.setName(name);
        profile.setAboutMe(aboutMe.trim());
        return true;
    }

    /**
     * Tapping either holder row focuses its EditText and asks the input method to show the
     * keyboard for it.
     */
    @OnClick({R.id.user_name_holder, R.id.introduce_holder})
    void holderClicked(View view) {
        int id = view.getId();
        InputMethodManager imm = (InputMethodManager)
            getSystemService(Context.INPUT_METHOD_SERVICE);
        if (id == R.id.user_name_holder) {
            mUserName.requestFocus();
            imm.showSoftInput(mUserName, 0);
        } else if (id == R.id.introduce_holder) {
            mAboutMe.requestFocus();
            imm.showSoftInput(mAboutMe, 0);
        }
    }

    //change avatar
    @OnClick(R.id.avatar)
    void changeAvatar() {
        showAvatarChooser();
    }

    /**
     * Created when the activity is constructed, before onCreate, and shared by the cancel, album
     * and camera buttons.
     */
    private View.OnClickListener chooserListener = new ProfileClickListener(this);

    void onChooserClick(View view) {
        // The dialog is dismissed for every button. Cancel matches no case, so dismissing is all
        // it does.
        chooserDialog.dismiss();
        switch (view.getId()) {
            case R.id.from_camera: {
                Intent intent_camera = new Intent("android.media.action.IMAGE_CAPTURE");
                // Request codes 1 and 2 are the values onActivityResult checks to tell camera
                // results from album results.
                startActivityForResult(intent_camera, 1);
                break;
            }
            case R.id.from_album: {
                Intent intent_album = new Intent(Intent.ACTION_GET_CONTENT);
                intent_album.setType("image/*");
                startActivityForResult(intent_album, 2);
                break;
            }
        }
    }

    /**
     * The layout is inflated only on the first call. Later calls re-show the same dialog at the
     * bottom of the window.
     */
    private void showAvatarChooser() {
        if (chooserDialog == null) {
            View chooserLayout = LayoutInflater.from(EditProfileActivity.this)
                    .inflate(R.layout.avatar_change_choose_layout, null);
            chooserLayout.findViewById(R.id.cancel).setOnClickListener(chooserListener);
            chooserLayout.findViewById(R.id.from_album).setOnClickListener(chooserListener);
            chooserLayout.findViewById(R.id.from_camera).setOnClickListener(chooserListener);

            chooserDialog = new Dialog(EditProfileActivity.this, R.style.ChooserDialogStyle);
            chooserDialog.setContentView(chooserLayout);
            chooserDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        chooserDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, leaving the current avatar and avatarChanged as
        // they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {//from camera
                // Without an output URI, the camera intent returns a small bitmap in the "data"
                // extra.
                resizeAvatar((Bitmap) data.getParcelableExtra("data"));
                avatarChanged = true;
                mAvatar.setImageBitmap(avatarBitmap);

            } else if (requestCode == 2) {//from album

                Uri uri = data.getData();
                ContentResolver cr = this.getContentResolver();
                try {
                    resizeAvatar(MediaStore.Images.Media.getBitmap(cr, uri));
                    avatarChanged = true;
                    mAvatar.setImageBitmap(avatarBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Scales by the longest side only when it exceeds 750. For 1500x1000, scale = 750/1500 = 0.5,
     * giving 750x500, and the original is recycled. A 600x400 image is kept as is. Either way, the
     * kept bitmap is compressed into avatarBytes.
     */
    private void resizeAvatar(Bitmap fetched) {
        int maxBound = 750;
        int maxSide = Math.max(fetched.getHeight(), fetched.getWidth());
        if (maxSide > maxBound) {
            float scale = maxBound / (float) maxSide;
            avatarBitmap = scaleBitmap(fetched, scale);
            fetched.recycle();
        } else {
            avatarBitmap = fetched;
        }
        avatarBytes = BitmapUtil.compressBitmap(avatarBitmap, 0, false);
    }

    private Bitmap scaleBitmap(Bitmap origin, float ratio) {
        // Casting to int truncates toward zero, so a fractional result loses its remainder.
        int newWidth = (int) (origin.getWidth() * ratio);
        int newHeight = (int) (origin.getHeight() * ratio);
        return Bitmap.createScaledBitmap(origin, newWidth, newHeight, false);
    }
}
