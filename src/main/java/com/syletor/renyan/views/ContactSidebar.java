/*
 * A vertical index bar that draws "↑", A to Z and "#" in equal-height rows. Touching or dragging
 * maps the touch's y position to a row, shows that character in a floating header TextView found
 * in the parent, and passes it to the letter listener; lifting or cancelling hides the header. The
 * header is looked up on the first ACTION_DOWN, and letter selection does nothing until setAdpter
 * has supplied a list view.
 */
package com.syletor.renyan.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;
import com.syletor.renyan.R;

public class ContactSidebar extends View {

    private Paint paint;
    private float letterHeight;
    /**
     * Its 28 characters set both the number of drawn rows and the touch-to-row mapping.
     */
    String LETTERS = "↑ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private OnLetterSelectedListener letterListener;
    private Context context;
    private ExpandableListView listView;
    private TextView headerView;

    public ContactSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public void setAdpter(ExpandableListView listView) {
        this.listView = listView;
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#8C8C8C"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtil.sp2px(context, 10));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float letterPaddingX = getWidth() / 2;
        // Integer division before the float conversion, so a 570 px view gets 20 px rows, the same
        // as 560 px, and the leftover pixels stay blank at the bottom.
        letterHeight = getHeight() / (LETTERS.length() > 0 ? LETTERS.length() : 1);
        for (int i = LETTERS.length() - 1; i > -1; i--) {
            // Each character's baseline is the bottom of its row, (i + 1) * letterHeight.
            canvas.drawText(LETTERS.charAt(i) + "", letterPaddingX, letterHeight * (i + 1), paint);
        }
    }


    private int getLetterIndex(float touchY) {
        // Touches above or below the bar are clamped to the first or last row. With 20 px rows, y
        // 45 gives index 2 ('B'), and y 600 gives 30, which is clamped to 27 ('#').
        int index = (int) (touchY / letterHeight);
        if (index < 0) {
            index = 0;
        }
        if (index > LETTERS.length() - 1) {
            index = LETTERS.length() - 1;
        }
        return index;
    }

    private void setHeaderTextAndscroll(MotionEvent event) {
        // The list view is only checked for null here; the selected letter reaches it only through
        // the listener.
        if (listView != null) {
            char letter = LETTERS.charAt(getLetterIndex(event.getY()));
            headerView.setText(letter + "");
            if (letterListener != null) {
                letterListener.onLetterSelected(letter + "");
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = false;
        switch (event.getAction()) {
            // 按下
            case MotionEvent.ACTION_DOWN:
                if (headerView == null) {
                    // Found once, from the parent, by the floating_header id; the up, cancel and
                    // move branches rely on it having been set here.
                    View contactParent = (View) getParent();
                    headerView = (TextView) contactParent.findViewById(R.id.floating_header);
                }
                setHeaderTextAndscroll(event);
                headerView.setVisibility(VISIBLE);
                consumed = true;
                break;

            // 抬起
            case MotionEvent.ACTION_UP:
                headerView.setVisibility(INVISIBLE);
                consumed = true;
                break;

            // 滑动
            case MotionEvent.ACTION_MOVE:
                setHeaderTextAndscroll(event);
                consumed = true;
                break;

            case MotionEvent.ACTION_CANCEL:  // 倒是复制了上面的内容
                headerView.setVisibility(INVISIBLE);
                consumed = true;
                break;

            default:
                // Other actions fall back to the default View handling.
                consumed = super.onTouchEvent(event);
                break;
        }
        return consumed;
    }


    /**
     * 设置具体的事件
     *
     * @param scrollListener
     */
    public void setSroolListener(OnLetterSelectedListener scrollListener) {
        this.letterListener = scrollListener;
    }

    public interface OnLetterSelectedListener {
        void onLetterSelected(String letter);
    }
}
