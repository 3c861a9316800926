/*
 * Makes single-color tinted copies of a bitmap or a drawable resource. colorToMatrix builds a
 * color matrix that scales each source channel by the tint's matching channel, tintBitmap draws
 * the source through that filter onto a new ARGB_8888 bitmap, and tintDrawableResource first
 * decodes the resource through the application instance. The source bitmap is recycled, so callers
 * must not use it afterwards.
 */
package com.syletor.renyan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;

import com.syletor.renyan.application.RyApplication;

public class BitmapUtils {

    private static final String TAG = BitmapUtils.class.getSimpleName();

    /**
     * Only the diagonal is set and the offset column stays zero, so each output channel is the
     * input channel times the tint fraction; tint 0x80FF0000 keeps red, zeroes green and blue, and
     * scales alpha by 128/255.
     */
    private static float[] colorToMatrix(int colorValue) {

        float[] matrix = new float[20];

        float alpha = (colorValue >>> 24) * 1.0f / 0xff;
        float red = (colorValue >>> 16 & 0xff) * 1.0f / 0xff;
        float green = (colorValue >>> 8 & 0xff) * 1.0f / 0xff;
        float blue = (colorValue & 0xff) * 1.0f / 0xff;

        matrix[0] = red;
        matrix[6] = green;
        matrix[12] = blue;
        matrix[18] = alpha;

        return matrix;
    }

    public static Bitmap tintDrawableResource(@DrawableRes int resId, @ColorInt int tintColor) {
        Bitmap srcBitmap = BitmapFactory.decodeResource(RyApplication.getInstance().getResources(), resId);
        Bitmap dstBitmap = tintBitmap(srcBitmap, tintColor);
        if (!srcBitmap.isRecycled()) {
            srcBitmap.recycle();
        }

        return dstBitmap;
    }

    public static Bitmap tintBitmap(Bitmap srcBitmap, @ColorInt int tintColor) {
        Bitmap bmp32 = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());

        Paint paint = new Paint();
        ColorFilter filter = new ColorMatrixColorFilter(colorToMatrix(tintColor));
        paint.setColorFilter(filter);
        Bitmap resultBitmap = Bitmap.createBitmap(bmp32.getWidth(), bmp32.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(bmp32, 0, 0, paint);

        // Because of this recycle, the check in tintDrawableResource finds the source already
        // recycled.
        if (!srcBitmap.isRecycled()) {
            srcBitmap.recycle();
        }

        return resultBitmap;
    }
}
