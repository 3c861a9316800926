/*
 * Draws the adapter's strings as a vertical wheel. The selected row sits at the bottom of the
 * view, and the other rows stack by their index distance, fading toward 60% opacity. Dragging adds
 * to scrollOffset and moves currentItem by one row each time the offset passes a row height. On
 * release the index is clamped and a Timer task ticks every 10 ms, posting through WheelHandler so
 * stepScroll eases the offset to zero on the handler's thread. The timer is cancelled on detach
 * and recreated on attach.
 */
package com.syletor.renyan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syletor.renyan.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class WheelView extends View {
    private static final String TAG = "WheelView";

    private static final int DEFAULT_TEXT_SIZE = 15;
    private static final int DEFAULT_VISIBLE_COUNT = 3;
    private static final int DEFAULT_PADDING = 8; // dp

    private TextPaint textPaint;
    private Paint linePaint;
    private Paint framePaint;
    private int textSize;
    private int visibleCount;
    private int itemPadding;
    private int centerY;
    /**
     * Distance over which calculateAlpha fades: the row height times (visibleCount − 1).
     */
    private int halfRange;

    private WheelAdapter adapter;

    private Rect selectedRect = new Rect();
    private Rect viewRect = new Rect();
    private Rect itemRect = new Rect();
    private Bitmap selectionBitmap;

    private int maxAlpha = 255;

    private int currentItem;
    private int lastTouchY;
    /**
     * Pixel shift of the rows from rest; positive when dragged down, and brought back to zero by
     * stepScroll.
     */
    private int scrollOffset;
    private int minScrollStep = 2;   // 2 pixel

    private Timer scrollTimer;
    private TimerTask scrollTask;
    /**
     * Bound to the Looper of the thread that built the view, so stepScroll never runs on the Timer
     * thread.
     */
    private WheelHandler handler;

    public WheelView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        textSize = (int) (DEFAULT_TEXT_SIZE * density);
        visibleCount = DEFAULT_VISIBLE_COUNT;
        itemPadding = (int) (DEFAULT_PADDING * density);
        initView();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;

        // Attribute indices 0, 1 and 2 give text size, visible count and item padding; any that
        // are missing fall back to the density-scaled defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WheelView);
        textSize = typedArray.getDimensionPixelSize(0,
                (int) (DEFAULT_TEXT_SIZE * density));
        visibleCount = typedArray.getInt(1,
                DEFAULT_VISIBLE_COUNT);
        itemPadding = (int) typedArray.getDimension(2,
                (int) (DEFAULT_PADDING * density));
        typedArray.recycle();

        initView();
    }

    private void initView() {
        scrollTimer = new Timer();
        handler = new WheelHandler(this);

        textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        framePaint = new Paint();
        framePaint.setColor(0xffffffff);
        selectionBitmap = BitmapFactory.decodeResource(
                getResources(), android.R.drawable.dialog_holo_light_frame);

        linePaint = new Paint();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // initView already creates a timer, so this branch only runs after a detach; it resumes
        // settling if the wheel was left off-center.
        if (scrollTimer == null) {
            scrollTimer = new Timer();
            if (scrollOffset != 0) {
                scrollTask = new SpinTask();
                scrollTimer.schedule(scrollTask, 0, 10);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scrollTimer != null) {
            // Cancelling the Timer drops its scheduled tasks, so no ticks arrive while the view is
            // detached.
            scrollTimer.cancel();
            scrollTimer = null;
            scrollTask = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        // At density 2, textSize 30 and itemPadding 16 give 62 px rows, so three rows need 186 px
        // plus padding. The width treats each character of the longest item as textSize wide.
        int height = getPaddingBottom() + getPaddingTop() +
                (textSize + 2 * itemPadding) * visibleCount;
        int width = getPaddingLeft() + getPaddingRight() +
                getMaxTextLength() * textSize + 2 * itemPadding;

        int realWidth = (wMode == MeasureSpec.EXACTLY) ? wSize : width;
        int realHeight = (hMode == MeasureSpec.EXACTLY) ? hSize : height;

        selectedRect.left = 0;
        selectedRect.bottom = realHeight;
        // The selected row is the bottom row: one text line with padding above and below.
        selectedRect.top = selectedRect.bottom - textSize - 2 * itemPadding;
        selectedRect.right = realWidth;

        viewRect.left = viewRect.top = 0;
        viewRect.bottom = realHeight / visibleCount;
        viewRect.right = realWidth;

        computeLayout();

        setMeasuredDimension(realWidth, realHeight);
    }

    /**
     * 一些位置计算
     */
    private void computeLayout() {
        int rowHeight = selectedRect.bottom - selectedRect.top;
        centerY = selectedRect.bottom - rowHeight / 2;
        // With 62 px rows and three visible rows, halfRange is 124.
        halfRange = rowHeight * (visibleCount - 1);
    }

    private int getMaxTextLength() {
        int maxWidth = 0;
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                String item = adapter.getItem(i);
                if (item.length() > maxWidth)
                    maxWidth = item.length();
            }
        }
        return maxWidth;
    }

    /**
     * 取得指定y位置的alpha值，范围： 0.6 - 1f
     */
    private float calculateAlpha(float y) {
        // Fades with the squared distance: y 0 gives 1, and y 62 with halfRange 124 gives 0.75.
        // Anything beyond about 0.63 of halfRange is held at 0.6.
        float alpha = (float) (1 - Math.pow(y / halfRange, 2));
        return alpha < 0.6 ? 0.6f : alpha;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画选中项
        canvas.drawBitmap(selectionBitmap, null, selectedRect, framePaint);

        if (adapter == null)
            return;

        int count = adapter.getCount();
        int x = this.getMeasuredWidth() / 2;
        int y;
        float alpha;

        Paint.FontMetricsInt fm;

        for (int i = 0; i < count; i++) {
            String text = adapter.getItem(i);
            // Later items get a positive offsetIndex and sit above the selected row, earlier ones
            // below. Every item is drawn, not only the visible ones.
            int offsetIndex = i - currentItem;
            if (i == currentItem) {
                // 这个是有选中区域那个item
                alpha = maxAlpha * calculateAlpha(scrollOffset);
                textPaint.setAlpha((int) alpha);

                fm = textPaint.getFontMetricsInt();
                // Averaging the bounds and subtracting fm.top and fm.bottom centers the text
                // vertically in the row; scrollOffset then moves it with the drag.
                y = (selectedRect.bottom + selectedRect.top - fm.bottom - fm.top) / 2 + scrollOffset;
            } else {
                // 上下项
                layoutItemRect(offsetIndex, itemRect);
                alpha = maxAlpha * calculateAlpha(selectedRect.bottom - itemRect.bottom + scrollOffset);
                textPaint.setAlpha((int) alpha);

                fm = textPaint.getFontMetricsInt();
                y = (itemRect.bottom + itemRect.top - fm.bottom - fm.top) / 2 + scrollOffset;

                canvas.drawBitmap(selectionBitmap, null, itemRect, framePaint);
            }
            canvas.drawText(text, x, y, textPaint);
        }
    }

    /**
     * 当前的选择区域为基准
     *
     * @param offsetIndex 距离当前index的偏移量。正数为选中区域上边，负数为下边。
     */
    private void layoutItemRect(int offsetIndex, Rect rect) {
        int itemHeight = selectedRect.bottom - selectedRect.top;
        // offsetIndex 1 gives the row directly above the selected one, and -1 the row directly
        // below.
        rect.bottom = selectedRect.bottom - offsetIndex * itemHeight;
        rect.top = rect.bottom - itemHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing to select, touches are not consumed.
        if (adapter == null || adapter.getCount() == 0)
            return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Only the change since the last event is added, so lastTouchY is refreshed on
                // every move.
                int dy = (int) (event.getY() - lastTouchY);
                scrollOffset = scrollOffset + dy;
                lastTouchY = (int) event.getY();

                int rowHeight = selectedRect.bottom - selectedRect.top;
                // Integer division truncates toward zero: 70 with 62 px rows shifts one item and
                // leaves 8, while -70 shifts minus one and leaves -8.
                int shiftItemCount = scrollOffset / rowHeight;
                if (shiftItemCount != 0) {
                    // 超过一个item的高度
                    currentItem = currentItem + shiftItemCount;
                    // Out of range, the offset is not reduced and keeps growing with the drag;
                    // ACTION_UP then clamps the index.
                    if (currentItem >= 0 && currentItem < adapter.getCount()) {
                        scrollOffset = scrollOffset - shiftItemCount * rowHeight;
                    }
                }

                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                if (currentItem >= adapter.getCount()) {
                    currentItem = adapter.getCount() - 1;
                }
                if (currentItem < 0) {
                    currentItem = 0;
                }

                // scrollOffset is an int, so zero and any negative value are reset at once; only a
                // positive offset starts the timed settle.
                if (scrollOffset < 0.0001) {
                    scrollOffset = 0;
                } else {
                    // Cancels any running task first so that two tasks never step the same offset.
                    if (scrollTask != null) {
                        scrollTask.cancel();
                        scrollTask = null;
                    }
                    scrollTask = new SpinTask();
                    scrollTimer.schedule(scrollTask, 0, 10);
                }
                break;
        }
        return true;
    }

    /**
     * 一次滚动minScrollStep
     */
    private void stepScroll() {
        // Moves two pixels toward zero per tick: 7 becomes 5, then 3, then 1. Once below the step
        // it is set to 0 and the task is cancelled.
        if (Math.abs(scrollOffset) < minScrollStep) {
            scrollOffset = 0;
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }
        } else {
            scrollOffset -= (scrollOffset / Math.abs(scrollOffset)) * minScrollStep;
        }
        invalidate();
    }

    public int getCurrentSelected() {
        return this.currentItem;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    /**
     * 持续滚动任务
     */
    class SpinTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread, so it only posts a message; handleMessage then calls
            // stepScroll.
            handler.sendMessage(handler.obtainMessage());
        }
    }

    static class WheelHandler extends Handler {
        /**
         * Held weakly so the handler alone does not keep the view reachable.
         */
        private WeakReference<WheelView> owner;

        public WheelHandler(WheelView view) {
            if (owner == null) {
                owner = new WeakReference<WheelView>(view);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WheelView target = owner.get();
            target.stepScroll();
        }
    }

    public interface WheelAdapter {
        String getItem(int index);

        int getCount();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index, String selectedText);
    }
}
