package com.syletor.renyan.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.ImageSignature;
import com.syletor.renyan.rylogic.repositories.image.ImageRepository;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;

/**
 * Decoding pictures from files at a bounded size, drawing views into bitmaps and compressing
 * bitmaps for upload.
 */
public class BitmapUtil {

    private static final int JPEG_QUALITY = 90;

    /**
     * Decodes the file, sampled down by powers of two until it is no larger than about
     * maxWidth x maxHeight. Null when the file is missing or not a picture.
     */
    public static Bitmap decodeScaledBitmap(String path, int maxWidth, int maxHeight) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap loadBitmap(String path) {
        if (path != null && path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Lays the view out at width x height and draws it into a new bitmap.
     */
    public static Bitmap captureView(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Draws the view at its current size (measured unbounded when it has not been laid out).
     */
    public static Bitmap viewToBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            return captureView(view, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return captureView(view, view.getWidth(), view.getHeight());
    }

    /**
     * JPEG bytes of the bitmap; with maxBytes above 0 the quality is lowered until the bytes fit.
     * The bitmap is recycled afterwards when recycle is set.
     */
    public static byte[] compressBitmap(Bitmap bitmap, int maxBytes, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = JPEG_QUALITY;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (maxBytes > 0 && out.size() > maxBytes && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /**
     * The file path behind a picked picture's uri: a file uri's own path, else the media store's
     * data column.
     */
    public static String getPathFromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Keeps a copy of the picture just uploaded under the bucket key in the repository's image
     * directory, named by the encoded key, so showing it again needs no download. Runs on the
     * calling (background) thread; a failed signature or download leaves nothing cached.
     */
    public static void cacheImage(String bucketKey, ImageRepository repository) {
        try {
            ImageSignature signature = repository.signResourcesRetrying(Collections.singletonList(bucketKey));
            if (signature.getRetcode() != 1) {
                return;
            }
            File dir = new File(repository.getImageDirectory());
            dir.mkdirs();
            InputStream in = new URL(signature.getSignatures().get(0).getUrl()).openStream();
            try {
                File file = new File(dir, AppUtils.urlEncode(bucketKey));
                OutputStream out = new FileOutputStream(file);
                boolean complete = false;
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    complete = true;
                } finally {
                    out.close();
                    if (!complete) {
                        file.delete();
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
