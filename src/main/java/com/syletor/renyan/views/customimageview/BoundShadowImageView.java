/*
 * Draws the view's bitmap by filling a rectangle with a BitmapShader, then stretches a fixed
 * inner-shadow bitmap over the whole view on top of it. Each image setter turns its input into a
 * Bitmap and calls updateShader. updateShader rebuilds the shader, then the matrix that maps the
 * bitmap into the padded content area for the cached scale type. onSizeChanged repeats that step
 * once the view has a size. computeMatrix also fills imageRect, the area onDraw paints with the
 * shader, so the matrix and the rect are always rebuilt together.
 */
package com.syletor.renyan.views.customimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.syletor.renyan.R;

public class BoundShadowImageView extends ImageView {

    /**
     * Bitmap-to-view mapping, reset to identity and rebuilt on every updateMatrix call, then
     * installed as the shader's local matrix.
     */
    private Matrix matrix;
    /**
     * Copied in setScaleType; while it is null computeMatrix matches no branch, leaving an
     * identity matrix and imageRect covering the whole content area.
     */
    private ScaleType scaleType;

    /**
     * Carries the image shader and the color filter; used only for the imageRect fill.
     */
    private Paint imagePaint;
    private Paint shadowPaint;
    /**
     * Rebuilt whenever image changes; updateMatrix dereferences it, so it must exist before the
     * matrix is computed.
     */
    private Shader shader;
    /**
     * Decoded once in init from the rect_inner_shadow mipmap and stretched to viewBounds on every
     * draw.
     */
    private Bitmap shadowBitmap;
    private Bitmap image;

    /**
     * False until init runs, so updateShader calls made earlier are deferred instead of touching
     * paints that are still null.
     */
    private boolean initialized;

    private ColorFilter colorFilter;

    /**
     * Whole view area, padding included, that the shadow covers; empty until the first
     * onSizeChanged.
     */
    private Rect viewBounds;
    /**
     * Area in view coordinates that onDraw fills with the shader; computed in content coordinates
     * and then shifted by the padding.
     */
    private Rect imageRect;

    private int bitmapWidth;
    private int bitmapHeight;

    /**
     * Has no initializer, so a true value set while the superclass constructor runs a setter
     * survives until init reads it.
     */
    private boolean pendingUpdate;

    /**
     * Paints and rects are created only after super returns, so a setter reached from the
     * superclass constructor would find them null; the initialized flag covers that window.
     */
    public BoundShadowImageView(Context context) {
        super(context);
        imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        matrix = new Matrix();
        viewBounds = new Rect();
        imageRect = new Rect();
        init();
    }

    public BoundShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        matrix = new Matrix();
        viewBounds = new Rect();
        imageRect = new Rect();
        init();
    }

    /**
     * Marks the view ready and replays an updateShader call that was deferred before this point.
     */
    private void init() {
        shadowBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.rect_inner_shadow);
        initialized = true;
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    /**
     * With no image it only invalidates, so onDraw paints just the shadow; otherwise it rebuilds
     * the shader and refreshes the matrix.
     */
    private void updateShader() {
        if (!initialized) {
            pendingUpdate = true;
            return;
        }
        if (image == null) {
            invalidate();
            return;
        }
        // CLAMP repeats the edge pixels, which only shows where imageRect reaches past the mapped
        // bitmap.
        shader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);
        shadowPaint.setAntiAlias(true);
        bitmapWidth = image.getWidth();
        bitmapHeight = image.getHeight();
        updateMatrix();
    }

    /**
     * Resets to identity, lets computeMatrix fill the content-space transform and imageRect, then
     * shifts both by the left and top padding; with padding 10,20 a CENTER offset of 5,5 becomes
     * 15,25.
     */
    private void updateMatrix() {
        matrix.set(null);
        computeMatrix();
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        imageRect.offset(getPaddingLeft(), getPaddingTop());
        shader.setLocalMatrix(matrix);
    }

    /**
     * computeMatrix reads the copied field, but nothing is recomputed here, so the new type
     * applies on the next image or size change.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
        this.scaleType = scaleType;
    }

    private void computeMatrix() {
        if (image != null) {
            int dwidth = bitmapWidth;
            int dheight = bitmapHeight;
            int vwidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int vheight = getHeight() - getPaddingTop() - getPaddingBottom();

            // Default area is the whole content box; the branches below narrow it when the image
            // does not fill it.
            imageRect.set(0, 0, vwidth, vheight);
            if (dwidth <= 0 || dheight <= 0 || ScaleType.FIT_XY == scaleType) {
                // Each axis scales on its own; a 100x50 bitmap in a 200x200 content box scales by
                // 2 and 4.
                float scaleX = (float) vwidth / (float) dwidth;
                float scaleY = (float) vheight / (float) dheight;
                matrix.setScale(scaleX, scaleY);
            } else if (ScaleType.CENTER == scaleType) {
                // Scale stays 1 and the image is centred; a 100x100 bitmap in 300x200 gives dx 100
                // and dy 50, and imageRect from 100,50 to 200,150.
                float dx = Math.round((vwidth - dwidth) * 0.5f);
                float dy = Math.round((vheight - dheight) * 0.5f);

                matrix.setTranslate(dx, dy);

                // Negative offsets mean the bitmap is larger than the content box, so each side is
                // clamped to the box.
                imageRect.set(dx > 0 ? (int) dx : 0, dy > 0 ? (int) dy : 0, (int) Math.min(dx + dwidth, vwidth), (int) Math.min(dy
                        + dheight, vheight));
            } else if (ScaleType.CENTER_CROP == scaleType) {
                float scale;
                float dx = 0, dy = 0;

                // Cross-multiplied aspect test: true when the bitmap is relatively wider, so
                // height sets the scale and the extra width is split; 200x100 in 100x100 gives
                // scale 1 and dx -50.
                if (dwidth * vheight > vwidth * dheight) {
                    scale = (float) vheight / (float) dheight;
                    dx = (vwidth - dwidth * scale) * 0.5f;
                } else {
                    scale = (float) vwidth / (float) dwidth;
                    dy = (vheight - dheight * scale) * 0.5f;
                }

                matrix.setScale(scale, scale);
                matrix.postTranslate(Math.round(dx), Math.round(dy));
                // An axis the scaled image overflows is covered edge to edge by imageRect;
                // otherwise the rect is centred at the scaled size.
                boolean fitHorizontal = dwidth * scale > vwidth;
                boolean fitVertical = dheight * scale > vheight;

                int left = fitHorizontal ? 0 : Math.round((vwidth - dwidth * scale) * 0.5f);
                int top = fitVertical ? 0 : Math.round((vheight - dheight * scale) * 0.5f);
                int right = fitHorizontal ? vwidth : (int) (left + dwidth * scale);
                int bottom = fitVertical ? vheight : (int) (top + dheight * scale);

                imageRect.set(left, top, right, bottom);
            } else if (ScaleType.CENTER_INSIDE == scaleType) {
                float scale;
                float dx;
                float dy;
                int left, top, right, bottom;

                // Never enlarges: scale stays 1 when the bitmap fits, else the smaller ratio
                // shrinks it; 400x200 in 200x200 gives scale 0.5, dx 0, dy 50.
                if (dwidth <= vwidth && dheight <= vheight) {
                    scale = 1.0f;
                } else {
                    scale = Math.min((float) vwidth / (float) dwidth, (float) vheight / (float) dheight);
                }

                dx = Math.round((vwidth - dwidth * scale) * 0.5f);
                dy = Math.round((vheight - dheight * scale) * 0.5f);

                matrix.setScale(scale, scale);
                matrix.postTranslate(dx, dy);

                boolean fitHorizontal = dheight * scale > dheight;
                boolean fitVertical = dwidth * scale > vwidth;

                left = fitVertical ? 0 : Math.round((vwidth - dwidth * scale) * 0.5f);
                top = fitHorizontal ? 0 : Math.round((vheight - dheight * scale) * 0.5f);
                right = left == 0 ? vwidth : (int) (left + dwidth * scale);
                bottom = top != 0 ? (int) (top + dheight * scale) : vheight;

                imageRect.set(left, top, right, bottom);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewBounds.set(0, 0, w, h);
        updateShader();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image != null) {
            canvas.drawRect(imageRect, imagePaint);
        }
        // A null source rect takes the whole shadow bitmap and scales it to viewBounds.
        canvas.drawBitmap(shadowBitmap, null, viewBounds, shadowPaint);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        image = bitmap;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        image = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Reads back the drawable the superclass just loaded, so super must run first.
        image = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        image = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (colorFilter != cf) {
            colorFilter = cf;
            imagePaint.setColorFilter(colorFilter);
            invalidate();
        }
    }

    /**
     * A BitmapDrawable hands back its own bitmap; any other drawable is rendered into a new
     * ARGB_8888 bitmap. Returns null for null input or when creating the bitmap throws.
     */
    private Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                try {
                    Bitmap created;
                    if (drawable instanceof ColorDrawable) {
                        // A ColorDrawable reports no intrinsic size, so its color is drawn into a
                        // 2x2 bitmap, which the shader matrix then scales up.
                        created = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
                    } else {
                        // A drawable reporting -1 for its size makes createBitmap throw, which the
                        // catch below turns into a null result.
                        created = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    }
                    Canvas canvas = new Canvas(created);
                    drawable.setBounds(0, 0, canvas.getWidth(),
                            canvas.getHeight());
                    drawable.draw(canvas);
                    bitmap = created;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
}
