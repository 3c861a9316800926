/*
 * Builds the single app-wide Picasso instance and uses it to show chat images in circular views.
 * getPicasso registers a CachingDownloader and a SignedRequestHandler that share the same cache
 * directory and that one downloader, sets RGB_565 bitmaps, and installs the result as Picasso's
 * global singleton.
 */
package com.syletor.renyan.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.hyphenate.easeui.loader.ChatImageLoader;
import com.squareup.picasso.Picasso;
import com.syletor.renyan.R;
import com.syletor.renyan.rylogic.repositories.image.ImageRepository;

import de.hdodenhof.circleimageview.CircleImageView;

public class PicassoImageLoader implements ChatImageLoader {
    private static Picasso picasso;
    public static Picasso getPicasso(Context context) {
        if (picasso == null) {
            synchronized (PicassoImageLoader.class) {
                // The second check inside the class lock stops two threads that both saw null from
                // building two instances.
                if (picasso == null) {
                    Picasso.Builder builder = new Picasso.Builder(context);
                    CachingDownloader downloader = new CachingDownloader(DiskCache.getCacheDirectory(context));
                    builder.downloader(downloader);
                    builder.addRequestHandler(new SignedRequestHandler(DiskCache.getCacheDirectory(context),
                            new ImageRepository(), downloader));
                    // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha.
                    builder.defaultBitmapConfig(Bitmap.Config.RGB_565);
                    // setSingletonInstance throws if Picasso's singleton already exists, so no
                    // Picasso.with call may run before this one.
                    Picasso.setSingletonInstance(builder.build());
                    picasso = Picasso.with(context);
                }
            }
        }
        return picasso;
    }

    @Override
    public void disPlayImage(Context cxt, String img, CircleImageView imageView) {
        // Shows nothing while loading, skips the fade, and falls back to load_place_holder on
        // failure.
        PicassoImageLoader.getPicasso(cxt)
                .load(img)
                .noPlaceholder()
                .noFade()
                .error(R.drawable.load_place_holder)
                .into(imageView);
    }

}
