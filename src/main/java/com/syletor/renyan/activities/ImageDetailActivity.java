/*
 * Full-screen viewer. onCreate reads the thumbnail's size and position and shows the static
 * thumbnail at once, then replaces it with the full picture or a watermarked copy. A pre-draw
 * listener starts the grow animation. close animates back onto the thumbnail through exit
 * listeners. A long press on the picture opens the context menu for saving.
 */
package com.syletor.renyan.activities;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syletor.renyan.R;
import com.syletor.renyan.image.PicassoImageLoader;
import com.syletor.renyan.util.ImageSaver;
import com.syletor.renyan.util.ToastUtils;

import java.io.File;

/**
 * Shows a picture full screen: it grows out of the tapped thumbnail (extras image_url, height,
 * width, locations = the thumbnail's size and screen position), carries the album or user name as
 * a watermark (watermarktext), shrinks back on a tap, and saves the picture on a long press.
 * Callers hand over the thumbnail's drawable with setDrawable and their callback with setCallback.
 */
public class ImageDetailActivity extends BaseActivity {

    public interface ImageDetailCallback {
        void onOpen();

        void onClose();
    }

    public interface AnimationCallback {
        void onEnterAnimationEnd();

        void onExitAnimationEnd();
    }

    /**
     * The opener's callback is held statically and wrapped by setCallback, because the opener
     * cannot hand an object to the activity through the intent.
     */
    static AnimationCallback animationCallback;
    /**
     * Must be set with setDrawable before the activity starts, since onCreate reads it only once.
     */
    private static Drawable thumbnail;

    @Bind(R.id.image_detail_bg)
    View mBgLayout;
    @Bind(R.id.image_detail)
    ImageView mImageDetail;

    int screenHeight;
    int screenWidth;
    int height;
    int width;
    int[] locations;
    Drawable drawable;
    String watermarkText;
    private boolean closing;

    public static void setDrawable(Drawable drawable) {
        thumbnail = drawable;
    }

    public static void setCallback(ImageDetailCallback callback) {
        // Passing null clears the callback, so no open or close is reported.
        animationCallback = callback == null ? null : new ImageDetailCallbackBridge(callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String imageUrl = intent.getStringExtra("image_url");
        // Missing extras give a size of 0 and a position of 0, 0.
        height = intent.getIntExtra("height", 0);
        width = intent.getIntExtra("width", 0);
        locations = intent.getIntArrayExtra("locations");
        if (locations == null) {
            locations = new int[2];
        }
        watermarkText = intent.getStringExtra("watermarktext");
        drawable = thumbnail;
        if (thumbnail != null) {
            mImageDetail.setImageDrawable(thumbnail);
        }
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // noPlaceholder and noFade keep the thumbnail on screen until the full picture
            // replaces it directly.
            PicassoImageLoader.getPicasso(this).load(Uri.parse(imageUrl)).noPlaceholder().noFade()
                    .into(mImageDetail, new ImageDetailLoadCallback(this));
        } else if (drawable != null && watermarkText != null) {
            mImageDetail.setImageBitmap(buildWatermarkBitmap(drawable, "「" + watermarkText + "」"));
        }
        mImageDetail.setOnCreateContextMenuListener(new ImageDetailContextMenuListener(this));
        mBgLayout.getViewTreeObserver().addOnPreDrawListener(new ImageDetailPreDrawListener(this));
    }

    @OnClick(R.id.image_detail_bg)
    void onBgClick() {
        close();
    }

    @OnClick(R.id.image_detail)
    void onImClick() {
        close();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * Grows the picture from the thumbnail's size and place (value 1) to the full screen (value 0).
     */
    void animateOut(int startHeight, int endHeight, int startWidth, int endWidth, int translateX, int translateY) {
        // The value runs from 1 to 0 over 300 ms, the same duration as close uses.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.addUpdateListener(new ImageDetailEnterAnimatorUpdateListener(this, startHeight, endHeight, startWidth, endWidth, translateX, translateY));
        animator.addListener(new ImageDetailEnterAnimatorListener(this));
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Shrinks the picture back onto the thumbnail, then finishes.
     */
    private void close() {
        // The flag ignores further taps or back presses once the exit animation has started.
        if (closing) {
            return;
        }
        closing = true;
        int[] current = new int[2];
        mImageDetail.getLocationOnScreen(current);
        // For example, with screenWidth 1080, width 540, current x 0 and thumbnail x 100, x is 0 -
        // 100 + 270 = 170, and the exit listener receives -170.
        int x = current[0] - locations[0] + (screenWidth - width) / 2;
        int y = current[1] - locations[1] + (screenHeight - height) / 2;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ImageDetailExitAnimatorUpdateListener(this, screenHeight, height, screenWidth, width, -x, -y));
        animator.addListener(new ImageDetailExitAnimatorListener(this));
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Draws the picture with the text written small in white in its lower right corner.
     */
    Bitmap buildWatermarkBitmap(Drawable source, String text) {
        // A drawable without an intrinsic size reports -1. The floor of 1 keeps createBitmap from
        // failing on a size that is not positive.
        int w = Math.max(1, source.getIntrinsicWidth());
        int h = Math.max(1, source.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        source.setBounds(0, 0, w, h);
        source.draw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAlpha(200);
        // For a 720 px wide picture the text is 30 px tall, with a margin of 24 px from the right
        // edge. A 200 px wide picture gets the 12 px minimum.
        paint.setTextSize(Math.max(12, w / 24f));
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        float textWidth = paint.measureText(text);
        canvas.drawText(text, w - textWidth - w / 30f, h - h / 30f, paint);
        return bitmap;
    }

    /**
     * Saves the picture as shown (with its watermark) into the device's Pictures/renyan folder.
     */
    void saveImage() {
        Drawable shown = mImageDetail.getDrawable();
        Bitmap bitmap = null;
        if (shown instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) shown).getBitmap();
        } else if (shown != null) {
            // A drawable that is not a bitmap is first rendered into one.
            bitmap = buildWatermarkBitmap(shown, "");
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "renyan");
        File file = bitmap == null ? null : ImageSaver.save(bitmap, dir.getPath(), "renyan_" + System.currentTimeMillis() + ".png");
        // A null file means nothing was saved, whether there was no drawable or ImageSaver failed.
        if (file == null) {
            ToastUtils.show("保存失败");
            return;
        }
        // The media scanner broadcast makes the new file show up in gallery apps.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtils.show("图片已保存至" + file.getPath());
    }
}
