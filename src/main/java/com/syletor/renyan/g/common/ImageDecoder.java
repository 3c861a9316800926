package com.syletor.renyan.g.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageDecoder {
    public static Bitmap decodeSampled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;

        // landscape images are limited to 480 wide, portrait ones to 800 high
        float targetMax = options.outWidth > options.outHeight ? 480 : 800;

        int sampleSize = 1;
        // Square images match neither branch and are decoded at full size.
        if (options.outWidth > options.outHeight
                && options.outWidth > targetMax) {
            // The ratio is truncated. For example, a 1300-wide landscape image gives 1300 / 480 =
            // 2.7, so the sample size is 2.
            sampleSize = (int) (options.outWidth / targetMax);
        } else if (options.outWidth < options.outHeight
                && options.outHeight > targetMax) {
            sampleSize = (int) (options.outHeight / targetMax);
        }

        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeFile(path, options);
    }
}
