/*
 * Scans the device's JPEG and PNG images through MediaStore and groups their paths in
 * activity.albumMap, keyed by parent folder name, plus one entry under the all-photos string that
 * holds every path. When the scan is done it sends message 1 to the activity's handler; if the
 * query returns null, no map entries are added and no message is sent.
 */
package com.syletor.renyan.activities;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.syletor.renyan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class PhotoAlbumLoadRunnable implements Runnable {

    final PhotoAlbumActivity activity;

    PhotoAlbumLoadRunnable(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = activity.getContentResolver();
        // A null projection returns every column, and sorting by DATE_MODIFIED with no DESC lists
        // older images first.
        Cursor cursor = contentResolver.query(mImageUri,
                null,
                "mime_type=? or mime_type=?",
                // 限定范围
                new String[]{"image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED);
        if (cursor != null) {
            List<String> paths = new ArrayList<>();
            while (cursor.moveToNext()) {
                //配合图片类型限定获取路径
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                //已经配合路径获取父文件夹数据
                File parentFile = new File(path).getParentFile();
                // Folders with the same name under different parents share one key; for example
                // a/Camera and b/Camera both go into "Camera".
                String parentName = parentFile.getName();
                // 全部照片
                paths.add(path);
                //获取所有albumname
                if (!activity.albumMap.containsKey(parentName)) {
                    List<String> child = new ArrayList<>();
                    child.add(path);
                    activity.albumMap.put(parentName, child);
                } else {
                    //添加到相应的name下
                    activity.albumMap.get(parentName).add(path);
                }
            }
            //向所有的照片里面放照片
            activity.albumMap.put(activity.getString(R.string.all_photo), paths);
            activity.handler.sendEmptyMessage(1); //消息是1
            cursor.close(); //关闭
        }
    }
}
