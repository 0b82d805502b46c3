/*
 * An AdapterView that lays every adapter item out once in a single row and scrolls it with
 * scrollTo. setAdapter marks the data changed and asks for layout, and onLayout then builds,
 * measures and places all children and records contentWidth. dispatchDraw paints dividers in the
 * gaps, and the touch methods turn sideways finger motion into a clamped scroll. Views are never
 * recycled, and onLayout rebuilds only after setAdapter, so a change inside the adapter needs
 * setAdapter again to appear.
 */
package com.calleno.artstudio.shapecollage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import app.res.StyleAttrs;

/**
 * A row of all the adapter's views, left to right with the divider between them, scrolled
 * sideways by a drag. Tapping a child reports its position to the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private boolean dataChanged;
    private final Drawable divider;
    private final int dividerWidth;
    private final int touchSlop;
    private int contentWidth;
    private float lastX;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // StyleAttrs.attrs: 0 fadingEdgeLength, 1 divider, 2 requiresFadingEdge.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.attrs);
        // Without the attribute, the system's scaled default fading-edge length is used.
        setFadingEdgeLength(a.getDimensionPixelSize(0, ViewConfiguration.get(context).getScaledFadingEdgeLength()));
        divider = a.getDrawable(1);
        setHorizontalFadingEdgeEnabled((a.getInt(2, 0) & 0x1000) != 0);
        // The TypedArray is recycled as soon as all three values are read.
        a.recycle();
        // getIntrinsicWidth gives -1 for a drawable with no intrinsic width, which is clamped to 0
        // here.
        dividerWidth = divider == null ? 0 : Math.max(0, divider.getIntrinsicWidth());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This turns off the ViewGroup default of skipping its own drawing, so fading edges are
        // drawn.
        setWillNotDraw(false);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        dataChanged = true;
        // The scroll is reset to the start so a new, shorter list does not open scrolled past its
        // end.
        scrollTo(0, 0);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Ordinary relayouts return here and leave the children where they were placed.
        if (!dataChanged || adapter == null) {
            return;
        }
        dataChanged = false;
        removeAllViewsInLayout();
        int x = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // A null convertView means every child is a fresh view from the adapter.
            View child = adapter.getView(i, null, this);
            // Each listener holds its own position and reports it through performItemClick.
            child.setOnClickListener(v -> performItemClick(v, position, adapter.getItemId(position)));
            addViewInLayout(child, -1, child.getLayoutParams() != null ? child.getLayoutParams() : generateDefaultLayoutParams(), true);
            // The width is left unspecified so each child takes its natural width; the height is
            // capped at the list's own, and children sit at the top.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            // Three children 100 wide with a 4 pixel divider get lefts 0, 104 and 208; x ends at
            // 312 and contentWidth is 308.
            x += child.getMeasuredWidth() + dividerWidth;
        }
        contentWidth = Math.max(0, x - dividerWidth);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Each child but the first gets the divider in the gap to its left; a child at 104 gets it
        // from 100 to 104.
        for (int i = 1; divider != null && i < getChildCount(); i++) {
            int left = getChildAt(i).getLeft();
            divider.setBounds(left - dividerWidth, 0, left, getHeight());
            divider.draw(canvas);
        }
    }

    @Override
    protected int computeHorizontalScrollRange() {
        // The scroll range is the laid-out row's width, which scrollbars and fading edges measure
        // against.
        return contentWidth;
    }

    /**
     * Takes the gesture from the children once the finger has moved sideways past the touch slop.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
        }
        // Taps stay with the children so their clicks fire. lastX is not moved on intercepted
        // moves, so the first drag step includes the distance that passed the slop.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - lastX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // This is 0 when the row fits, so a short row never scrolls.
            int maxScroll = Math.max(0, contentWidth - getWidth());
            // Dragging left scrolls right. With contentWidth 308 in a 200 wide view, the scroll
            // stays between 0 and 108.
            scrollTo(Math.max(0, Math.min(maxScroll, getScrollX() + (int) (lastX - event.getX()))), 0);
            lastX = event.getX();
        }
        // Every event is consumed, including a touch-down that lands on no child, so later moves
        // arrive here.
        return true;
    }
}
