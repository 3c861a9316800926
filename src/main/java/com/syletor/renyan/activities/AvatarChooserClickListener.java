/*
 * Handles taps in the settings screen's picture chooser by starting a camera shot or an album pick
 * for a result.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.syletor.renyan.R;

import java.io.File;

/**
 * Buttons of the settings screen's picture chooser: camera (request 1) and album (request 2) both
 * leave photoUri pointing at the file the crop (request 3) writes; cancel only closes the chooser.
 */
class AvatarChooserClickListener implements View.OnClickListener {
    final SettingActivity activity;

    AvatarChooserClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before the switch, so every button closes the chooser, including cancel, which
        // falls to default.
        activity.avatarDialog.dismiss();
        switch (view.getId()) {
            case R.id.from_camera: {
                // Each pick uses the same file name in the external cache, so a new picture
                // overwrites the last one.
                activity.photoUri = Uri.fromFile(new File(activity.getExternalCacheDir(), "profile_bg.jpg"));
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera writes the full picture to photoUri.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
                activity.startActivityForResult(intent, 1);
                break;
            }
            case R.id.from_album: {
                // The picker is not given photoUri; it is set here so the step that answers
                // request 2 finds it.
                activity.photoUri = Uri.fromFile(new File(activity.getExternalCacheDir(), "profile_bg.jpg"));
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                activity.startActivityForResult(intent, 2);
                break;
            }
            default:
                break;
        }
    }
}
