/*
 * Shows adapter pages as a stack of cards, all laid out at the same origin with the last child on
 * top, and lets the user drag the top card sideways. Touch events flow from onInterceptTouchEvent
 * and onTouchEvent into dragBy, which moves and rotates the top card. On release, animateSwipeAway
 * flings the card off past a rotation or distance threshold; otherwise a shared animator snaps it
 * back. Pages come from populateAround through the PagerAdapter startUpdate, instantiateItem,
 * destroyItem and finishUpdate cycle. Population needs a window token, so needsPopulate defers it
 * to the first layout after attach or after setAdapter.
 */
package com.syletor.renyan.views.frameviewpager;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.syletor.renyan.R;
import com.syletor.renyan.util.AnimationFlagUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FrameViewPager extends ViewGroup {
    /**
     * Snap-back duration, but createTranslateRotateAnimator applies it only when it creates the
     * shared animator.
     */
    private static final int SHORT_ANIMATION_DURATION = 200;
    private static final int INVALID_POINTER_ID = -1;
    /**
     * Used for the swipe-away animation and, through animationDuration, for the board view fades.
     */
    private static final int LONG_ANIMATION_DURATION = 300;
    private static final float FLING_THRESHOLD = 7f;
    private Comparator<ItemInfo> itemComparator = new ItemInfoComparator(this);
    private long animationDuration=LONG_ANIMATION_DURATION;

    /**
     * Pages currently instantiated from the adapter; populateAround sorts them by position before
     * scanning.
     */
    private List<ItemInfo> items = new ArrayList<>();

    private PagerAdapter adapter;
    private int currentItem = 0;
    /**
     * Number of pages after the current one that are kept instantiated; no earlier page is kept by
     * populateAround.
     */
    private int offscreenLimit = 1;

    /**
     * Position and adapter state held by onRestoreInstanceState when no adapter was set yet;
     * setAdapter applies them only when the position is above zero.
     */
    private int restorePosition;
    private Parcelable restoredState = null;

    private ClassLoader restoredClassLoader = null;

    /**
     * True while populate runs inside onMeasure, so addView and removeView use the in-layout
     * variants, which do not request another layout.
     */
    private boolean inLayoutPass;
    private boolean isDragging = false;
    /**
     * Set while a swipe-away animation runs; it blocks starting or continuing a drag until
     * finishSwipe clears it.
     */
    private boolean isAnimating = false;
    /**
     * Set once a move to a position at or past the adapter count is requested; populate does
     * nothing until onDataSetChanged clears it.
     */
    private boolean isEndReached = false;

    /**
     * Package-private so the animation listeners can read it; during a drag it holds the top
     * card's inner card view.
     */
    View draggedView;
    /**
     * Reassigned in several places: getTopView stores the last child here, while the drag and
     * animation code store the view found by the boardView id.
     */
    private View boardView;
    private AdapterDataObserver adapterObserver;

    private List<OnSwipeDirectionListener> swipeListeners;
    List<OnCardMoveListener> cardMoveListeners;
    List<OnPageChangeListener> pageChangeListeners;

    private int activePointerId = INVALID_POINTER_ID;
    private int adapterCount = 0;

    /**
     * Coordinates of the previous touch event; each move overwrites them, so dx and dy are
     * per-event steps, not totals since the down event.
     */
    private float lastX;
    private float lastY;
    private float dragOffset = 0;
    private int touchSlop;
    /**
     * Rotation in degrees beyond which a released card is swiped away.
     */
    private float hitDegree=13f;
    /**
     * Translation beyond which a released card is swiped away; onMeasure sets it to a quarter of
     * the width, for example 270 for a width of 1080.
     */
    private int hitDistance;

    private PageTransformer pageTransformer;

    /**
     * Set on attach and by setAdapter; onLayout then populates and clears it, because
     * populateAround needs a window token.
     */
    private boolean needsPopulate;

    /**
     * Single animator shared by both animator factory methods; each call removes the previous
     * listeners before adding new ones.
     */
    private ValueAnimator animator;

    public FrameViewPager(Context context) {
        super(context);
        init(context);
    }

    public FrameViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    void init(Context context) {
        setFocusable(true);
        final ViewConfiguration config = ViewConfiguration.get(context);
        // Half the platform slop, so drags start on smaller steps than the system default.
        touchSlop = config.getScaledTouchSlop()/2;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size the parent allows, or 0 when unspecified, since no size is derived from
        // the children.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        // children
        int size = getChildCount();
        for (int i = 0; i < size; ++i) {
            final View child = getChildAt(i);

            if (child.getVisibility() != GONE) {
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (lp != null) {
                    int childWidthSpec;
                    int childheightSpec;

                    // Wrap-content children may use up to the padded size, match-parent children
                    // get exactly that size, and fixed sizes are used as given.
                    if (lp.width == LayoutParams.WRAP_CONTENT) {
                        childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
                    } else if (lp.width == LayoutParams.MATCH_PARENT) {
                        childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                    } else {
                        childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
                    }

                    if (lp.height == LayoutParams.WRAP_CONTENT) {
                        childheightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
                    } else if (lp.height == LayoutParams.MATCH_PARENT) {
                        childheightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                    } else {
                        childheightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                    }

                    child.measure(childWidthSpec, childheightSpec);
                }
            }
        }
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // Populating may add or remove children here; the flag routes those changes through the
        // in-layout calls.
        inLayoutPass = true;
        populate();
        inLayoutPass = false;
        // Counted again because populate may have changed the children.
        size = getChildCount();
        for (int i = 0; i < size; ++i) {
            View view = getChildAt(i).findViewById(R.id.bcardview);
            if (view.getVisibility() != GONE) {
                if (view.getLayoutParams()==null){
                    view.measure(childWidthSpec, childHeightSpec);
                }
            }
        }

        hitDistance= getMeasuredWidth() / 4;
    }

    /**
     * Replacing an adapter first destroys every page the old one created, inside one
     * startUpdate/finishUpdate pair, and resets to the first page.
     */
    public void setAdapter(PagerAdapter adapter) {
        int i;
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.adapterObserver);
            this.adapter.startUpdate(this);
            for (i = 0; i < this.items.size(); ++i) {
                ItemInfo item = this.items.get(i);
                this.adapter.destroyItem(this, item.position, item.item);
            }
            this.adapter.finishUpdate(this);
            this.items.clear();
            this.currentItem = 0;
        }
        this.adapter = adapter;
        this.adapterCount = 0;

        if (this.adapter != null) {
            if (this.adapterObserver == null) {
                this.adapterObserver = new AdapterDataObserver();
            }
            this.adapter.registerDataSetObserver(this.adapterObserver);
            // needsPopulate is read before being forced true. If it was false, populate runs at
            // once, and does nothing while detached. If it was true, a layout is requested and
            // onLayout populates.
            boolean wasFirstLayout = this.needsPopulate;
            this.needsPopulate = true;
            this.adapterCount = this.adapter.getCount();
            // A pending restore takes priority; restorePosition becomes -1 so the restore is
            // applied only once.
            if (this.restorePosition > 0) {
                this.adapter.restoreState(this.restoredState, this.restoredClassLoader);
                setCurrentItemInternal(this.restorePosition);
                this.restorePosition = -1;
                this.restoredClassLoader = null;
                this.restoredState = null;
            } else if (!wasFirstLayout) {
                populate();
            } else {
                requestLayout();
            }
        }
    }

    /**
     * Skipped once the end of the data is reached, so no pages are recreated until
     * onDataSetChanged clears the flag.
     */
    private void populate() {
        if (!this.isEndReached) {
            populateAround(this.currentItem);
        }
    }

    /**
     * Keeps the page at position and the next offscreenLimit pages, and destroys the page just
     * before it. With 5 pages and offscreenLimit 1, position 3 keeps pages 3 and 4 and destroys 2;
     * position 4 has no lookahead; position 5 creates nothing and only destroys 4. It does nothing
     * without an adapter or a window token.
     */
    private void populateAround(int position) {
        int curIndex;
        ItemInfo ii;
        int pagerCount;
        ItemInfo remove;
        if (this.adapter != null && getWindowToken() != null) {
            this.adapter.startUpdate(this);
            curIndex = 0;
            ii = null;
            pagerCount = this.adapter.getCount();
            // The stored count must match, so data changes have to pass through
            // notifyDataSetChanged and onDataSetChanged first.
            if (this.adapterCount != pagerCount) {
                throw new IllegalStateException("cannot change page adapter content without calling adapter's notifyDataSetChanged");
            }
            Collections.sort(this.items, this.itemComparator);
            // curIndex stops at the first item whose position is not below the requested one
            for (; curIndex < this.items.size(); curIndex++) {
                ItemInfo check = this.items.get(curIndex);
                if (check.position >= position) {
                    if (check.position == position) {
                        ii = check;
                    }
                    break;
                }
            }
            // curIndex is the sorted insertion point, so the new record keeps the list ordered.
            if (ii == null && pagerCount > 0 && position < this.adapterCount) {
                ii = addNewItem(position, curIndex);
            }
            // When the top child does not belong to the page at position, the record and page
            // behind that top child are destroyed.
            if (ii != null) {
                View topView = getTopView();
                if (!this.adapter.isViewFromObject(topView, ii.item)) {
                    remove = findItemInfoForView(topView);
                    if (remove != null) {
                        this.items.remove(remove);
                        this.adapter.destroyItem(this, remove.position, remove.item);
                    }
                }
            }
            int pos;
            // Adds missing later pages, bounded by offscreenLimit and the adapter count; curIndex
            // advances one step each time as the insertion point.
            for (pos = 0; pos < this.offscreenLimit && (position + pos) + 1 < pagerCount; pos++) {
                curIndex++;
                if (findItemInfo(position + pos + 1) == null) {
                    addNewItem(position + pos + 1, curIndex);
                }
            }
            // Only position - 1 is checked for removal here.
            remove = findItemInfo(position - 1);
            if (remove != null) {
                this.items.remove(remove);
                this.adapter.destroyItem(this, position - 1, remove.item);
            }
            // When position is past the end, no primary item is set.
            if (position < this.adapterCount) {
                this.adapter.setPrimaryItem(this, position, ii != null ? ii.item : null);
            }
            this.adapter.finishUpdate(this);
        }
    }

    /**
     * Saves the current position together with the adapter's own state.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.position = this.currentItem;
        if (this.adapter != null) {
            ss.adapterState = this.adapter.saveState();
        }
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Applied at once when an adapter exists; otherwise the values are held until setAdapter.
        if (state instanceof SavedState) {
            SavedState ss = (SavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());
            if (this.adapter != null) {
                this.adapter.restoreState(ss.adapterState, ss.loader);
                setCurrentItemInternal(ss.position);
                return;
            }
            this.restorePosition = ss.position;
            this.restoredState = ss.adapterState;
            this.restoredClassLoader = ss.loader;
            return;
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * Asks the adapter for the page and inserts its record at index, or appends it when index is
     * out of range, such as one past the end.
     */
    private ItemInfo addNewItem(int position, int index) {
        ItemInfo ii=new ItemInfo();
        ii.position = position;
        ii.item = this.adapter.instantiateItem(this, position);
        if (index < 0 || index >= this.items.size()) {
            this.items.add(ii);
        } else {
            this.items.add(index, ii);
        }
        return ii;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Takes the gesture from the children only once a horizontal drag has started; from then on
     * onTouchEvent receives the events.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        // The end of a gesture resets the drag state and leaves the event to the children.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            cancelDrag();
            return false;
        }
        // While a drag is going on, keep intercepting without reading the event
        if (action != MotionEvent.ACTION_DOWN && isDragging) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Remember where the gesture started
                lastX = (int) ev.getX();
                lastY = (int) ev.getY();
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                break;

            case MotionEvent.ACTION_MOVE:
                /*
				 * Check if we moved enough to consider this a drag candidate
				 * to start tracking
				 */
                if (activePointerId == INVALID_POINTER_ID)
                    break;

                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1)
                    break;

                final float x = ev.getX(pointerIndex);
                final float y = ev.getY(pointerIndex);

                final float dx = x - lastX;
                final float dy = y - lastY;

                lastX = x;
                lastY = y;
                // The slop is compared with a single move step, and no drag starts while a
                // swipe-away animation runs.
                if (Math.abs(dx) > touchSlop && !isAnimating) {
                    if (isMostlyHorizontal(dx, dy)) {
                        isDragging = true;
                        // Stops ancestors from intercepting the rest of the gesture.
                        ViewParent parent = getParent();
                        if (parent != null)
                            parent.requestDisallowInterceptTouchEvent(true);
                        // The card captured here is the one dragBy moves.
                        draggedView = getTopView();

                    }
                }
                break;
        }
        return isDragging;
    }

    /**
     * Consumes nothing when there is no adapter or it is empty; otherwise every event is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0)
            return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();

                activePointerId = ev.getPointerId(0);

                break;
            case MotionEvent.ACTION_MOVE:
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1)
                    break;
                final float x = ev.getX(pointerIndex);
                final float y = ev.getY(pointerIndex);

                float dx = x - lastX;
                final float dy = y - lastY;

                lastX = x;
                lastY = y;

                // A drag can also start here, when no child took the events, using the same slop
                // and angle test as onInterceptTouchEvent.
                if (!isDragging) {
                    if (Math.abs(dx) > touchSlop && isMostlyHorizontal(dx, dy)) {
                        isDragging = true;
                        ViewParent parent = getParent();
                        if (parent != null)
                            parent.requestDisallowInterceptTouchEvent(true);
                        // The first step is enlarged by the slop in its own direction; for
                        // example, dx 10 with slop 4 moves the card 14.
                        if (dx > 0)
                            dx += touchSlop;
                        else
                            dx -= touchSlop;

                        draggedView = getTopView();

                    }
                }
                if (isDragging) {
                    if (!isAnimating) {
                        dragBy(dx);
                    }
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                isDragging = false;
                activePointerId = INVALID_POINTER_ID;

                // A release while a swipe-away animation runs changes nothing, and draggedView is
                // kept.
                if (!this.isAnimating) {
                    if (null != draggedView) {
                        float rotation = draggedView.getRotation();
                        // Either threshold alone is enough; on a 1080-wide pager, a card moved 300
                        // pixels (more than 270) is swiped away even with a small rotation.
                        if(Math.abs(rotation) > hitDegree || Math.abs(draggedView.getTranslationX()) > hitDistance) {
                            notifySwipe(rotation, currentItem);
                            animateSwipeAway(currentItem + 1, currentItem, rotation);
                        }else{
                            // Otherwise translation and rotation animate back to zero, and the
                            // board view fades back in.
                            ValueAnimator animator = createTranslateRotateAnimator(draggedView,
                                    new AnimationEndListener(this),
                                    draggedView.getTranslationX(), 0, draggedView.getRotation(), 0);
                            animator.start();
                            boardView = ((RelativeLayout) draggedView.getParent()).findViewById(R.id.boardView);
                            animateAlpha(boardView, 1);
                        }
                    }
                    draggedView = null;
                }

                break;
        }
        return true;
    }


    private void animateAlpha(View view, float value) {
        view.animate()
                .alpha(value)
                .setDuration(animationDuration)
                .start();
    }

    /**
     * True when the step lies within about 60 degrees of horizontal, since 1.73 approximates tan
     * 60°. For example, dx 10 and dy 15 pass (17.3 > 15), but dy 20 does not.
     */
    private boolean isMostlyHorizontal(float dx, float dy) {
        return Math.abs(dx) * 1.73 > Math.abs(dy);
    }

    /**
     * Reuses the shared animator, whose duration is set only on first creation, so whichever
     * factory creates it fixes the duration for both. sX/eX and sR/eR become the listener's start
     * and target values.
     */
    private ValueAnimator createTranslateRotateAnimator(View view, Animator.AnimatorListener listener, float sX, float eX, float sR, float eR) {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(SHORT_ANIMATION_DURATION);
        }
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        animator.addUpdateListener(new TranslateRotateUpdateListener(this, eX, sX, eR, sR, view));
        animator.addListener(listener);
        return animator;
    }

    private ValueAnimator createFadeOutAnimator(View view, Animator.AnimatorListener listener, float sX, float eX, float sR, float eR) {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(LONG_ANIMATION_DURATION);
        }
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        animator.addUpdateListener(new FadeOutUpdateListener(this, eX, sX, eR, sR, view));
        animator.addListener(listener);
        return animator;
    }

    /**
     * Direction is 1 for a positive rotation, which rightward drags produce, and -1 otherwise,
     * including zero.
     */
    private void notifySwipe(float rotation, int currentItem) {
        int direction = rotation > 0 ? 1 : -1;
        if (swipeListeners != null) {
            for (OnSwipeDirectionListener listener : swipeListeners) {
                listener.onSwipe(direction,currentItem);
            }
        }
    }

    /**
     * Moves the card by dX and adds the matching rotation step. It then shows the board view with
     * an alpha computed from the card's x, before the transformer and card-move listeners react.
     */
    private void dragBy(float dX) {
        if (draggedView != null) {
            float rotation = computeRotation(dX);
            draggedView.setX(draggedView.getX() + dX);
            draggedView.setRotation(rotation + draggedView.getRotation());
            boardView = ((RelativeLayout) draggedView.getParent()).findViewById(R.id.boardView);
            boardView.setVisibility(View.VISIBLE);
            boardView.setAlpha(AnimationFlagUtils.computeAlpha(draggedView.getX(), boardView.getWidth()));
            if (pageTransformer != null) {
                pageTransformer.transformPage(draggedView, currentItem);
            }
            if (cardMoveListeners != null) {
                for (OnCardMoveListener listener : cardMoveListeners) {
                    listener.onCardMoved(draggedView, draggedView.getX(), draggedView.getRotation());
                }
            }
        }
    }

    /**
     * Adds 14 degrees per full width dragged, so dX 108 on a width of 1080 adds 1.4 degrees.
     * Because rotation accumulates step by step, reaching hitDegree 13 takes about 93% of the
     * width, well past hitDistance.
     */
    private float computeRotation(float offset) {
        final float rotationDegrees = 14 * offset / getMeasuredWidth();
        return rotationDegrees;
    }

    /**
     * The last child is the top card because addView inserts every child at index 0. The card view
     * inside it is looked up by id; if that throws, the last child itself is returned. Also stores
     * the last child in boardView.
     */
    private View getTopView() {
        View view;
        try {
            boardView = getChildAt(getChildCount() - 1);
            view = boardView.findViewById(R.id.bcardview);
        } catch (Exception e) {
            view = getChildAt(getChildCount() - 1);
        }
        return view;
    }

    private void endDrag() {
        isDragging = false;
    }

    private void cancelDrag() {
        activePointerId = INVALID_POINTER_ID;
        endDrag();
    }

    private ItemInfo findItemInfo(int position) {
        for (int i = 0; i < this.items.size(); i++) {
            ItemInfo ii = this.items.get(i);
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    /**
     * Maps a child view back to its record using the adapter's ownership test; returns null for
     * views that match no record.
     */
    private ItemInfo findItemInfoForView(View child) {
        for (int i = 0; i < this.items.size(); i++) {
            ItemInfo ii = this.items.get(i);
            if (this.adapter.isViewFromObject(child, ii.item)) {
                return ii;
            }
        }
        return null;
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Every child goes to index 0, beneath the existing ones, so the current page stays last and
     * on top; needsMeasure makes onLayout measure it once.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Params of another class are replaced by match-parent defaults.
        LayoutParams lp = params instanceof LayoutParams ? (LayoutParams) params : (LayoutParams) generateDefaultLayoutParams();
        lp.needsMeasure = true;
        if (this.inLayoutPass) {
            addViewInLayout(child, 0, lp);
        } else {
            super.addView(child, 0, lp);
        }
    }

    @Override
    public void removeView(View view) {
        if (this.inLayoutPass) {
            removeViewInLayout(view);
        } else {
            super.removeView(view);
        }
    }

    public float getHitDegree() {
        return hitDegree;
    }

    public int getHitDistance() {
        return hitDistance;
    }
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // The given params are ignored in favour of match-parent defaults.
        return generateDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Stacks every child that belongs to a page at the top-left corner and skips children without
     * a record. The first layout after attach or setAdapter then populates and clears
     * needsPopulate.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                ItemInfo itemInfo = findItemInfoForView(child);
                if (!(itemInfo == null)) {
                    // Measured only once after being added, at the full pager size.
                    if (lp.needsMeasure) {
                        lp.needsMeasure = false;
                        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                        child.measure(widthSpec, heightSpec);
                    }
                    child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
                }
            }
        }
        if (this.needsPopulate) {
            populateAndNotify(this.currentItem, false);
        }
        this.needsPopulate = false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // populateAround needs a window token, so the next layout does the population.
        this.needsPopulate = true;
    }

    private void setChildrenLayerType(boolean isHardwareLayer) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            int layerType = isHardwareLayer ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE;
            ViewCompat.setLayerType(getChildAt(i), layerType, null);
        }
    }

    /**
     * Flings the card to twice its width on the side of its rotation, at 1.5 times its rotation,
     * fading to transparent over 300 ms, and fades the board view out. For example, width 900 and
     * rotation -10 end at translation -1800 with rotation -15. The swipe-end listener receives
     * newIndex.
     */
    private void animateSwipeAway(int newIndex, int currentIndex, float rotation) {
        if (newIndex == currentIndex) {
            return;
        }
        float newX = draggedView.getMeasuredWidth() * 2f;
        float newY = rotation < 0 ? -newX : newX;
        draggedView.animate()
                .translationX(newY)
                .rotation(draggedView.getRotation() * 1.5f)
                .alpha(0)
                .setDuration(LONG_ANIMATION_DURATION)
                .setInterpolator(new LinearInterpolator())
                .setListener(new SwipeEndListener(this, newIndex))
                .start();
        boardView = ((RelativeLayout) draggedView.getParent()).findViewById(R.id.boardView);
        animateAlpha(boardView, 0);
        isAnimating = true;
    }

    /**
     * Ends the swipe-away state and moves to position, which may lie past the last page.
     */
    final void finishSwipe(int position) {
        this.isAnimating = false;
        setCurrentItemInternal(position);
    }

    /**
     * Moves to item and populates around it, proceeding only when the item changes or no pages are
     * held. Negative items become 0. An item at or past the count marks the end, notifies
     * onDataEnd and populates without changing currentItem; with 5 pages, a move to 5 destroys
     * page 4 and leaves currentItem at 4.
     */
    private void setCurrentItemInternal(int item) {
        if (this.adapter == null || this.adapter.getCount() <= 0) {
            return;
        }
        if (item != this.currentItem || this.items.size() == 0) {
            if (item < 0) {
                item = 0;
            } else if (item >= this.adapterCount) {
                this.isEndReached = true;
                if (this.pageChangeListeners != null) {
                    for (OnPageChangeListener listener : this.pageChangeListeners) {
                        listener.onDataEnd();
                    }
                }
                populateAround(item);
                return;
            }
            boolean dispatchSelected = this.currentItem != item;
            this.currentItem = item;
            // Before the first layout, only the selection is reported, and onLayout populates.
            if (this.needsPopulate) {
                if (dispatchSelected) {
                    notifyPageChanged(item);
                }
                requestLayout();
                return;
            }
            populateAndNotify(item, dispatchSelected);
        }
    }

    private void populateAndNotify(int item, boolean dispatchSelected) {
        populateAround(item);
        if (dispatchSelected) {
            notifyPageChanged(item);
        }
    }

    private void notifyPageChanged(int item) {
        if (this.pageChangeListeners != null) {
            for (OnPageChangeListener listener : this.pageChangeListeners) {
                listener.onPageSelected(item);
            }
        }
    }

    /**
     * Listener lists are created on the first add, so they stay null until then, and every
     * dispatch checks for null.
     */
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (this.pageChangeListeners == null) {
            this.pageChangeListeners = new ArrayList<>();
        }
        this.pageChangeListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        if (this.pageChangeListeners != null) {
            this.pageChangeListeners.remove(listener);
        }
    }

    public void clearOnPageChangeListeners() {
        if (this.pageChangeListeners != null) {
            this.pageChangeListeners.clear();
        }
    }

    public void addCardMoveListener(OnCardMoveListener listener) {
        if (this.cardMoveListeners == null) {
            this.cardMoveListeners = new ArrayList<>();
        }
        this.cardMoveListeners.add(listener);
    }

    public void removeCardMoveListener(OnCardMoveListener listener) {
        if (this.cardMoveListeners != null) {
            this.cardMoveListeners.remove(listener);
        }
    }

    public void clearCardMoveListeners() {
        if (this.cardMoveListeners != null) {
            this.cardMoveListeners.clear();
        }
    }

    public void addSwipeListener(OnSwipeDirectionListener listener) {
        if (swipeListeners == null) {
            swipeListeners = new ArrayList<>();
        }
        swipeListeners.add(listener);
    }

    /**
     * Only applies above SDK 11. Pages are repopulated only when a transformer is set where none
     * was, or cleared where one was; swapping one transformer for another does not repopulate.
     */
    public void setPageTransformer(PageTransformer transformer) {
        if (Build.VERSION.SDK_INT > 11) {
            boolean transformerChanged;
            boolean hasTransformer = transformer != null;
            if (pageTransformer != null) {
                transformerChanged = true;
            } else {
                transformerChanged = false;
            }
            if (hasTransformer != transformerChanged) {
                transformerChanged = true;
            } else {
                transformerChanged = false;
            }
            this.pageTransformer = transformer;
            if (transformerChanged) {
                populate();
            }
        }
    }

    public int getOffScreenLimit() {
        return offscreenLimit;
    }

    /**
     * Refreshes the stored count and repopulates only when fewer pages are held than
     * offscreenLimit + 1 and fewer than the new count. If no pages are held and the count grew, it
     * moves one page on; for example, after the end was reached at currentItem 4 of 5 and the
     * adapter grows to 10, it moves to page 5.
     */
    void onDataSetChanged() {
        int count = this.adapterCount;
        this.adapterCount = this.adapter.getCount();
        boolean needPopulate = this.items.size() < this.offscreenLimit + 1 && this.items.size() < this.adapterCount;
        if (needPopulate) {
            this.isEndReached = false;
            if (this.items.size() == 0 && count < this.adapterCount) {
                setCurrentItemInternal(this.currentItem + 1);
            } else {
                populate();
            }
        }
    }

    class AdapterDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            FrameViewPager.this.onDataSetChanged();
        }

        /**
         * Invalidation triggers nothing beyond the base call; only change notifications reach the
         * pager.
         */
        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }

    public interface OnSwipeDirectionListener {
        void onSwipe(int direction, int currentIndex);
    }

    public interface OnCardMoveListener {
        void onSwipeEnd(View card);

        void onCardMoved(View card, float offset, float rotation);
    }

    public interface OnPageChangeListener {
        void onPageSelected(int newItem);

        void onDataEnd();
    }

    public interface PageTransformer {
        void transformPage(View view, int position);
    }

    /**
     * Pairs the adapter's page object with its adapter position.
     */
    static class ItemInfo {
        Object item;
        int position;

        ItemInfo() {
        }
    }

    /**
     * needsMeasure is set by addView and cleared in onLayout after the child is measured at full
     * size.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        boolean needsMeasure;

        public LayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    /**
     * Parcels the position and adapter state, and writeToParcel and the Parcel constructor must
     * use the same order. The class loader is not written; the reading constructor falls back to
     * this class's loader.
     */
    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
        Parcelable adapterState;
        ClassLoader loader;
        int position;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.position);
            out.writeParcelable(this.adapterState, flags);
        }

        public String toString() {
            return "FragmentPager.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " position=" + this.position + "}";
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in);
            if (loader == null) {
                loader = getClass().getClassLoader();
            }
            this.position = in.readInt();
            this.adapterState = in.readParcelable(loader);
            this.loader = loader;
        }
    }

}
