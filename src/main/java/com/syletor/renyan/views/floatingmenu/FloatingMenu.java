/*
 * Lays out its children as a quarter-circle fan anchored at the bottom-left corner and animates
 * that fan open and closed. The children are split around centerIndex: the children before it are
 * labels, the child at it is the toggle button, and the children after it are items, with item i
 * paired to label i - centerIndex - 1. A click on the button, or on the scrim while open, runs
 * onClick, which starts animator chains run by the package's listener classes and then flips state
 * through toggleState. The listeners read and write the package-visible fields state, animating
 * and itemClickListener, and animating blocks new clicks until a chain clears it.
 */
package com.syletor.renyan.views.floatingmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import com.syletor.renyan.R;
import com.syletor.renyan.util.AppUtils;

public class FloatingMenu extends ViewGroup implements View.OnClickListener {

    public static final int STATE_CLOSED = 1;
    public static final int STATE_OPEN = 2;

    private static final int DEFAULT_RADIUS_DP = 194;
    private static final int DEFAULT_MARGIN_DP = 18;

    /**
     * Duration in milliseconds of each item's slide-out when opening.
     */
    private static final int DURATION_MS = 200;
    /**
     * Half-transparent black drawn behind the items while the menu is open.
     */
    private static final int SCRIM_COLOR = Color.argb(0x88, 0, 0, 0);
    /**
     * Called by ItemSelectListener when the picked item's grow-and-fade ends; it may be null.
     */
    OnMenuItemClickListener itemClickListener;

    /**
     * The retract, hide and select listeners read this to decide whether to set views GONE.
     * toggleState flips it right after the animations start, so those listeners see the new value.
     */
    int state = STATE_CLOSED;

    private int radius;
    private int margin;
    /**
     * Index of the toggle button child. It stays 0 with fewer than two children, and that turns
     * off the fan.
     */
    private int centerIndex = 0;

    /**
     * animateItems sets this, and MenuUnlockListener or RetractEndListener clears it; while it is
     * true, onClick and ItemClickListener drop clicks.
     */
    boolean animating = false;
    private OnMenuClickListener menuClickListener;

    public FloatingMenu(Context context) {
        this(context, null);
    }

    public FloatingMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.FloatingMenu,
                defStyleAttr, 0);

        // styleable index 1: radius
        radius = a.getDimensionPixelSize(
                1,
                (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        DEFAULT_RADIUS_DP,
                        getResources().getDisplayMetrics()));

        // styleable index 0: margin
        margin = a.getDimensionPixelSize(
                0,
                (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        DEFAULT_MARGIN_DP,
                        getResources().getDisplayMetrics()));
        // Logs the default radius in pixels, computed two ways, next to the resolved radius; none
        // of these logged values feed the layout.
        int realRadius =  (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_RADIUS_DP,
                getResources().getDisplayMetrics());
        Log.i("realRadius=" ,realRadius+"");
        Log.i("mRadius=" ,radius+"");
        Log.i("Radius=" , AppUtils.dpToPx(context, DEFAULT_RADIUS_DP)+"");
        // Hands the TypedArray back to the framework, so it must not be read after this.
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        // Runs once after XML inflation, so children added later do not move centerIndex. Example:
        // 7 children give (7 - 1) / 2 = 3, so labels are 0..2, the button is 3 and items are 4..6.
        super.onFinishInflate();
        int childCount = getChildCount();
        if (childCount > 1)
            centerIndex = (childCount - 1) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default measurement sizes the menu from the parent's specs; each child is then
        // measured against those same specs with zero padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            // Measure the child
            final LayoutParams lp = child.getLayoutParams();
            final int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
            final int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            layoutCenterChild();
            if (centerIndex > 0) {
                // Spreads the items over 90 degrees in centerIndex - 1 equal steps, and the max
                // keeps the divisor at 1 when centerIndex is 1. Example: centerIndex 3 gives
                // divisor 2, so items 4, 5 and 6 sit at 0, 45 and 90 degrees.
                final int divisor = Math.max(1, centerIndex - 1);
                //Layout the children from left to right
                for (int i = centerIndex + 1; i < getChildCount(); i++) {
                    final View menuChild = getChildAt(i);
                    final View labelView = getChildAt(i - centerIndex - 1);
                    // While closed the fan is still laid out but hidden, so animateItems only has
                    // to make the views visible.
                    if (state == STATE_CLOSED) {
                        menuChild.setVisibility(GONE);
                        labelView.setVisibility(GONE);
                    }
                    // Angle 0 places an item straight above the button (x 0, y radius), and pi/2
                    // places it to the right (x radius, y 0).
                    double angle = ((Math.PI / 2d) / divisor) * (i - centerIndex - 1);
                    int x = (int) (radius * Math.sin(angle));
                    int y = (int) (radius * Math.cos(angle));
                    int width = menuChild.getMeasuredWidth();
                    int height = menuChild.getMeasuredHeight();
                    // Example: with measured height 1000, item height 100, radius 500, margin 50
                    // and angle 0, top is 1000 - 100 - 500 - 50 = 350 and left is 50.
                    int top = getMeasuredHeight() - height - y - margin;
                    int left = x + margin;
                    int right = left + width;
                    int labelTop = top + height / 2 - labelView.getHeight() / 2;
                    // The label's left edge starts this many pixels inside the item's right edge.
                    int yLabelOffset = labelView.getPaddingBottom() + labelView.getPaddingTop() - 3;
                    labelView.layout(right - yLabelOffset, labelTop, right + labelView.getMeasuredWidth(), labelTop + labelView.getMeasuredHeight());
                    menuChild.layout(left, top, left + width, top + height);
                    // The label's left is right - yLabelOffset, so this pivot lands on the item's
                    // horizontal center and the label swings around the item.
                    labelView.setPivotX(-width / 2 + yLabelOffset);
                    labelView.setPivotY(labelView.getMeasuredHeight() / 2);
                    // Turns the label to point outward along its radius: -90 degrees (straight up)
                    // for the first item and 0 for an item at 90 degrees.
                    float rotation = (float) Math.toDegrees(angle) - 90;
                    labelView.setRotation(rotation);
                }
            }
        }
    }

    private void layoutCenterChild() {
        View centralMenuChild = getChildAt(centerIndex);
        centralMenuChild.setOnClickListener(this);
        int width = centralMenuChild.getMeasuredWidth();
        int height = centralMenuChild.getMeasuredHeight();
        // The button sits in the bottom-left corner, inset by margin on both sides, and its corner
        // is the circle's origin for the item positions.
        int left = margin;
        int top = getMeasuredHeight() - height - margin;
        centralMenuChild.layout(left, top, left + width, top + height);
    }

    /**
     * Handles clicks on the center {@link View} (or the background while open),
     * opening or closing the menu.
     *
     * @param v
     *         The {@link View} that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Drops clicks while an animator chain runs, so opening and closing cannot overlap.
        if (!animating) {
            //click center
            if (menuClickListener != null) {
                // The menu listener is told about every accepted toggle, opening and closing
                // alike, before the animation starts.
                menuClickListener.onMenuClick(v);
            }
            animateItems();
        }
    }

    private void animateItems() {
        if (centerIndex > 0) {
            animating = true;
            int divisor = Math.max(1, centerIndex - 1);
            for (int i = centerIndex + 1; i < getChildCount(); i++) {
                View item = getChildAt(i);
                final View child = getChildAt(i - centerIndex - 1);
                // Views are made visible in both directions; when closing, only RetractEndListener
                // hides them again.
                item.setVisibility(VISIBLE);
                child.setVisibility(VISIBLE);
                double angle = ((Math.PI / 2d) / divisor) * (i - centerIndex - 1);
                int x = (int) (radius * Math.sin(angle));
                int y = (int) (radius * Math.cos(angle));
                if (state == STATE_CLOSED) {
                    //set start position
                    item.setTranslationX(x * -1);
                    item.setTranslationY(y * 1);
                    item.setAlpha(0f);
                    item.setScaleX(1);
                    item.setScaleY(1);
                    // The label starts folded, and ItemExpandListener unfolds it once the slide
                    // ends.
                    child.setScaleX(0);
                    //animate
                    item.animate().translationY(0f)
                            .translationX(0f)
                            .alpha(1f)
                            .setDuration(DURATION_MS)
                            .setListener(new ItemExpandListener(this, child, item))
                            .setInterpolator(new OvershootInterpolator(2))
                            .start();
                } else {
                    // The item takes clicks again only after the next open, through
                    // MenuUnlockListener.
                    item.setClickable(false);
                    item.setFocusable(false);
                    int orderIndex = getChildCount() - 1 - i;
                    int delay = orderIndex * 38;
                    // Folds the label in 100 ms, then ItemRetractListener slides the item back.
                    child.animate().setListener(null)
                            .scaleX(0f).setDuration(100)
                            .setListener(new ItemRetractListener(this, item, x, y, child)).start();
                }
                if (state == STATE_CLOSED) {
                    // A fresh ItemClickListener is attached on every open; it carries the child
                    // index i as the picked index.
                    item.setOnClickListener(new ItemClickListener(this, i));
                }
            }
        }
        toggleState();
    }

    /**
     * Runs right after the animations start, so listeners that finish later see the flipped state.
     */
    final void toggleState() {
        //toggle state
        if (state == STATE_CLOSED) {
            setBackgroundColor(SCRIM_COLOR);
            // While open, clicks on the scrim go through MenuClickListener to onClick, which
            // closes the menu.
            setOnClickListener(new MenuClickListener(this));
        } else {
            setBackgroundColor(0);
            // Stops the scrim from taking clicks while closed; the listener set earlier is not
            // cleared.
            setClickable(false);
        }
        state = state == STATE_CLOSED ? STATE_OPEN : STATE_CLOSED;
    }

    /**
     * Starts the close after an item is picked: each label folds in 100 ms, and then
     * ItemDismissListener grows and fades the picked item and shrinks the others.
     */
    final void animateItemsAway(int clickedIndex) {
        for (int i = centerIndex + 1; i < getChildCount(); i++) {
            final View item = getChildAt(i);
            final View labelView = getChildAt(i - centerIndex - 1);
            labelView
                    .animate()
                    .scaleX(0f)
                    .setListener(new ItemDismissListener(this, i, clickedIndex, item, labelView)).setDuration(100).start();
            // Items stop taking clicks at once, so a second pick cannot start during the dismiss.
            item.setClickable(false);
            item.setFocusable(false);
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.menuClickListener = onMenuClickListener;
    }

    /**
     * clickedIndex is the item's child index (centerIndex + 1 or more), not its position counted
     * from 0 among the items.
     */
    public interface OnMenuItemClickListener {
        void onItemClick(View v, int clickedIndex);
    }

    public interface OnMenuClickListener {
        void onMenuClick(View v);
    }
}
