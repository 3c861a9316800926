// Stand-in for Umeng social's UMImage: the picture attached to a share (a bitmap, a file or an
// address).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
    private final Object source;

    public UMImage(Context context, Bitmap bitmap) {
        source = bitmap;
    }

    public UMImage(Context context, File file) {
        source = file;
    }

    public UMImage(Context context, String url) {
        source = url;
    }

    @Override
    public String toString() {
        if (source instanceof Bitmap) {
            Bitmap b = (Bitmap) source;
            return "bitmap " + b.getWidth() + "x" + b.getHeight();
        }
        return String.valueOf(source);
    }
}
