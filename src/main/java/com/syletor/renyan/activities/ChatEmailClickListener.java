/*
 * Routes clicks on the chat screen's input controls by view id: toggling the picture panel,
 * sending the typed text, or opening the gallery or the camera to get a picture. The gallery and
 * the camera are started with different request codes, 2 and 1, and those codes come back with the
 * activity's result. Ids not listed are ignored.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.syletor.renyan.R;

import java.io.File;

class ChatEmailClickListener implements View.OnClickListener {
    final ChatEmailActivity activity;

    ChatEmailClickListener(ChatEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent;
        File outImage;
        final Uri imageUri;
        switch (v.getId()) {
            case R.id.pri_message_pic:
                activity.togglePicPanel();
                break;

            case R.id.send_btn:
                activity.mPriMessageEdit.clearFocus();
                activity.sendInputText();
                break;

            case R.id.pick_photo:
                // The gallery picker is limited to image types, and the chosen image is returned
                // as the result data.
                intent = new Intent("android.intent.action.PICK", null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(intent, 2);
                break;

            case R.id.take_photo:
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes to one fixed file in external storage, so each capture
                // replaces the previous one.
                outImage = new File(Environment.getExternalStorageDirectory().getPath()
                        + "/temp_camera.jpg");
                imageUri = Uri.fromFile(outImage);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.putExtra("orientation", 0);
                activity.startActivityForResult(intent, 1);
                // The path is kept on the activity so the captured file can be found when the
                // result comes back.
                activity.imagePath = outImage.getPath();
                break;

            default:
                break;
        }
    }
}
