package com.syletor.renyan.writing;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.syletor.renyan.AppTestBase;
import com.syletor.renyan.R;
import com.syletor.renyan.activities.PhotoAlbumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 9: writing and publishing cards.
 */
public class PublishCardTest extends AppTestBase {

    /** The device's picture store: one JPEG in the Camera folder. */
    public static class DevicePictures extends ContentProvider {
        static String path;

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    static String devicePicture() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "DCIM/Camera");
        dir.mkdirs();
        File file = new File(dir, "IMG_0001.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        DevicePictures.path = file.getAbsolutePath();
        Robolectric.setupContentProvider(DevicePictures.class, "media");
        return file.getAbsolutePath();
    }

    /** The picker (started by the editors with moreSel=false) lists the device's pictures; a tap returns its path. */
    @Test
    public void pickerReturnsTheTappedDevicePicture() throws Exception {
        String picture = devicePicture();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoAlbumActivity.class).putExtra("moreSel", false);
        PhotoAlbumActivity picker = Robolectric.buildActivity(PhotoAlbumActivity.class, intent).setup().get();
        Thread.sleep(200);
        idle();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.photo_recyclerView);
        grid.measure(0, 0);
        grid.layout(0, 0, 900, 1600);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).findViewById(R.id.image_view).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(picture, shadowOf(picker).getResultIntent().getStringExtra("FILE_PATH"));
    }
}
