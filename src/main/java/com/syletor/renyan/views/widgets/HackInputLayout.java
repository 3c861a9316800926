package com.syletor.renyan.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Tells when the soft keyboard opens or closes, read from this layout's own height: in a window
 * that resizes for the keyboard, the layout shrinks by more than a quarter of the screen when the
 * keyboard opens and grows back when it closes.
 */
public class HackInputLayout extends FrameLayout {
    private InputVisibilityCallback callback;
    private boolean inputVisible;

    public HackInputLayout(Context context) {
        super(context);
    }

    public HackInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSoftInputChangeListener(InputVisibilityCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh == 0 || w != oldw) {
            return;
        }
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        boolean visible = inputVisible;
        if (oldh - h > threshold) {
            visible = true;
        } else if (h - oldh > threshold) {
            visible = false;
        }
        if (visible != inputVisible) {
            inputVisible = visible;
            if (callback != null) {
                callback.onVisibilityChanged(visible);
            }
        }
    }

    public interface InputVisibilityCallback {
        void onVisibilityChanged(boolean visible);
    }
}
