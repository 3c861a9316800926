package com.syletor.renyan.views.widgets;

import com.syletor.renyan.R;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows one item of its adapter at a time (a picture, or a text when the item has none) and,
 * while playing, moves on to the next item every few seconds. After the last item it starts over,
 * unless more items are expected (setHasMore(true)), in which case it waits on the last one until
 * the adapter grows.
 */
public class PlayerView extends FrameLayout {

    private static final long INTERVAL = 3000;

    /**
     * Binds item i of the list into the player's frame, picture and text views.
     */
    public static abstract class PlayerListAdapter {
        public abstract void bindItem(FrameLayout frame, ImageView image, TextView text, int position);

        public abstract int getItemCount();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout itemFrame;
    private final ImageView itemImage;
    private final TextView itemText;
    private PlayerListAdapter adapter;
    private int current;
    private boolean playing;
    private boolean hasMore;
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            showNext();
            if (playing) {
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemFrame = new FrameLayout(context);
        itemFrame.setId(R.id.iv_player_cut);
        itemImage = new ImageView(context);
        itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        itemText = new TextView(context);
        itemText.setGravity(Gravity.CENTER);
        itemFrame.addView(itemImage, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        itemFrame.addView(itemText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(itemFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayerAdapter(PlayerListAdapter adapter) {
        this.adapter = adapter;
        current = 0;
        bindCurrent();
    }

    /**
     * The adapter's list changed; with fromStart the player goes back to its first item.
     */
    public void notifyDataChanged(boolean fromStart) {
        if (fromStart) {
            current = 0;
        }
        bindCurrent();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void startPlay() {
        if (playing) {
            return;
        }
        playing = true;
        handler.postDelayed(advance, INTERVAL);
    }

    public void stopPlay() {
        playing = false;
        handler.removeCallbacks(advance);
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Stops playing and drops the shown picture.
     */
    public void release() {
        stopPlay();
        itemImage.setImageDrawable(null);
    }

    private void showNext() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) {
            return;
        }
        if (current + 1 < count) {
            current++;
        } else if (!hasMore) {
            current = 0;
        }
        bindCurrent();
    }

    private void bindCurrent() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) {
            itemFrame.setVisibility(INVISIBLE);
            return;
        }
        if (current >= count) {
            current = count - 1;
        }
        itemFrame.setVisibility(VISIBLE);
        adapter.bindItem(itemFrame, itemImage, itemText, current);
    }
}
