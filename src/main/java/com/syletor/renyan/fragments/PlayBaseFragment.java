/*
 * Runs a slideshow that cross-fades between two reused image views inside a frame holder, and
 * subclasses supply the picture for each frame through showImage. A java.util.Timer task fires
 * every five seconds and posts an empty message to a main-thread Handler. The Handler calls
 * showNextImage as long as the fragment is still reachable and its view exists. Playback starts
 * and stops with the visibility hint and with resume and pause, and the playing flag keeps these
 * callbacks from scheduling the task twice. The Timer itself is cancelled and dropped only in
 * onDestroy, after which starting play schedules nothing.
 */
package com.syletor.renyan.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syletor.renyan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@Deprecated
public abstract class PlayBaseFragment extends BaseFragment {
    // Duration in millis of the fade animation
    protected final int fadeDuration = 1000;
    // Duration between two switches
    protected final int switchInterval = 5 * 1000;
    // Collection of the two image views
    protected List<ImageView> imageViews = new ArrayList<>(2);
    /**
     * Created in onCreate on the main thread, so its messages are handled there even though the
     * Timer fires on its own thread.
     */
    protected PlayFragmentHandler handler;
    @Bind(R.id.play_holder)
    FrameLayout mPlayHolder;
    @Bind(R.id.page_title)
    ImageView mPageTitle;
    /**
     * currentImage is the view on top; previousImage is the one fading out, which is detached from
     * the holder when its fade ends.
     */
    protected ImageView currentImage;
    protected ImageView previousImage;
    // Index of current image
    protected int currentIndex = 0;
    /**
     * A fresh task is made on every start because a cancelled TimerTask cannot be scheduled again.
     */
    protected TimerTask autoPlayTask;
    // Timer for schedule auto play;
    protected Timer timer = new Timer();

    protected int pageTitleRes;
    private boolean playing = false;
    /**
     * Makes the very first tick do nothing, so the first picture appears one switch interval after
     * play starts; it is never set back, so a later restart shows a picture on its immediate first
     * tick.
     */
    private boolean firstFrame = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new PlayFragmentHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_play_layout, container, false);
        ButterKnife.bind(this, root);

        // Subclasses set pageTitleRes before the view is created; -1 leaves the title image as the
        // layout defines it.
        if (pageTitleRes != -1) {
            mPageTitle.setImageResource(pageTitleRes);
        }
        // The two image views are only created here; they join the holder one at a time in
        // showNextImage.
        setupImageViews();

        return root;
    }

    // Start or stop auto play as the visibility changes
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!playing) {
                startPlay();
            }
        } else {
            if (playing) {
                stopPlay();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume image switch if stopped
        if (!playing && getUserVisibleHint()) {
            startPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop auto play
        if (playing) {
            stopPlay();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mPlayHolder) {
            mPlayHolder.removeAllViews();
        }
        // With the holder null, the handler drops any later ticks, since it checks mPlayHolder
        // before switching.
        mPlayHolder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the task and the Timer are cancelled; with timer null, a later startPlay only sets
        // the flag.
        if (null != autoPlayTask) {
            autoPlayTask.cancel();
        }
        if (null != timer) {
            timer.cancel();
        }
        if (null != mPlayHolder) {
            mPlayHolder.removeAllViews();
        }
        mPlayHolder = null;
        autoPlayTask = null;
        timer = null;
    }

    protected void startPlay() {
        playing = true;
        if (null != timer) {
            autoPlayTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            };
            // Scheduled starting now with switchInterval between runs, so the first tick runs at
            // once.
            timer.schedule(autoPlayTask, new Date(), switchInterval);
        }
    }

    /**
     * Cancels only the task; the Timer thread stays alive for the next start.
     */
    protected void stopPlay() {
        playing = false;
        if (null != autoPlayTask) {
            autoPlayTask.cancel();
        }
        autoPlayTask = null;
    }

    // Set up imageViews, create the two image views
    private void setupImageViews() {
        // Clearing first means a recreated view gets exactly two fresh views, not four.
        imageViews.clear();
        for (int i = 0; i < 2; i++) {
            ImageView imageView = new ImageView(getActivity());
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each view starts transparent; showNextImage makes it opaque when it is brought in.
            imageView.setAlpha(0f);
            imageView.setLayoutParams(params);
            imageViews.add(imageView);
        }
    }

    private void showNextImage() {
        if (firstFrame) {
            firstFrame = false;
            return;
        }
        // Before any image is shown, currentImage is null and the index is -1, so the next index
        // is (-1 + 1) % 2 = 0; after that it alternates 1, 0, 1.
        int currentIndex = indexOfImage(currentImage);
        ImageView nextImage = imageViews.get((currentIndex + 1) % imageViews.size());
        showImage(nextImage);
        nextImage.setAlpha(1.0f);
        removeFromParent(nextImage);
        // Bring next image to background
        mPlayHolder.addView(nextImage, 0);
        // The next image was added at index 0, under the current one, so it shows through while
        // the current one fades to alpha 0 over fadeDuration.
        if (null != currentImage) {
            currentImage.animate()
                    .alpha(0.0f)
                    .setDuration(fadeDuration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // When the fade ends, previousImage holds the view that faded, because
                            // it is assigned right after the animation starts.
                            removeFromParent(previousImage);
                        }
                    })
                    .start();
            // Trace: with A current, B goes in beneath, A fades, previousImage becomes A and
            // currentImage becomes B; A is detached when its fade ends and returns at full opacity
            // beneath B on the next tick.
            previousImage = currentImage;
        }
        currentImage = nextImage;
    }

    // Helper method remove a view from it's current parent
    private void removeFromParent(View view) {
        if (null != view) {
            ViewParent parent = view.getParent();
            if (null != parent) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    // Get the index of the view in the images collection
    private int indexOfImage(ImageView image) {
        // Returns -1 for any view that is not one of the two, including null; the loop bound 2
        // matches the two views setupImageViews creates.
        int index = -1;
        for (int i = 0; i < 2; i++) {
            index = (image == imageViews.get(i)) ? i : index;
        }
        return index;
    }

    /**
     * Receives the view about to come into view, before it is made opaque and added, so the
     * subclass can load its picture.
     */
    protected abstract void showImage(ImageView imageView);

    /**
     * Holds the fragment weakly so pending messages do not keep a destroyed fragment in memory.
     */
    static class PlayFragmentHandler extends Handler {

        private WeakReference<PlayBaseFragment> fragmentRef;

        public PlayFragmentHandler(PlayBaseFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayBaseFragment fragment = fragmentRef.get();
            // Skips the switch once the fragment has been collected or its view destroyed.
            if (null != fragment && null != fragment.mPlayHolder) {
                fragment.showNextImage();
            }
        }
    }
}
