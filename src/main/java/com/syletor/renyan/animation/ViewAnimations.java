package com.syletor.renyan.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Small view animations shared by the screens: a fade-out, change, fade-in of a text or picture,
 * and the input boxes that make room for their send button while they have focus.
 */
public class ViewAnimations {
    private static final long DURATION = 150;

    private ViewAnimations() {
    }

    private static void fadeOutThen(final View view, final Runnable change) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().setListener(null);
                change.run();
                view.animate().alpha(1f).setDuration(DURATION);
            }
        });
    }

    public static void fadeOutThenSetText(final TextView view, final CharSequence text) {
        fadeOutThen(view, new Runnable() {
            @Override
            public void run() {
                view.setText(text);
            }
        });
    }

    public static void fadeOutThenSetImage(final ImageView view, final int resId) {
        fadeOutThen(view, new Runnable() {
            @Override
            public void run() {
                view.setImageResource(resId);
            }
        });
    }

    /**
     * While the input has focus it is narrowed by the button's width and the button shows; without
     * focus the input takes its full width again and the button is hidden.
     */
    public static void bindFocusWidthAnimation(final EditText input, final View sendButton, final int inputWidth,
                                               final int buttonWidth, Context context) {
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int from = input.getWidth() > 0 ? input.getWidth() : inputWidth;
                int to = hasFocus ? inputWidth - buttonWidth : inputWidth;
                sendButton.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                ValueAnimator animator = ValueAnimator.ofInt(from, to);
                animator.setDuration(DURATION);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        ViewGroup.LayoutParams params = input.getLayoutParams();
                        params.width = (Integer) animation.getAnimatedValue();
                        input.setLayoutParams(params);
                    }
                });
                animator.start();
            }
        });
    }

    /** While the input has focus the send button takes the place of the other button. */
    public static void bindFocusSwapAnimation(EditText input, final View sendButton, final View otherButton,
                                              Context context) {
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                sendButton.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                otherButton.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            }
        });
    }
}
