/*
 * Draws a drawable taken from the theme's android:listDivider between the items of a RecyclerView
 * that uses a LinearLayoutManager. getItemOffsets reserves the divider's thickness before every
 * item except adapter position 0, and onDraw paints the divider into that gap using each attached
 * child's edges and margins. The orientation is read from the layout manager on every call, and
 * any other layout manager throws. When the theme supplies no divider, neither callback reserves
 * or draws anything.
 */
package app.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * When true, onDraw also paints a divider before child index 0.
     */
    private boolean showFirstDivider = false;
    /**
     * When true, onDraw paints one more divider past the last attached child's bottom (or right)
     * margin, in space that getItemOffsets does not reserve.
     */
    private boolean showLastDivider = false;
    /**
     * Null when the theme has no listDivider, which turns both callbacks into no-ops.
     */
    private Drawable divider;

    public DividerItemDecoration(Context context, AttributeSet attrs) {
        // Index 0 of the TypedArray is the only attribute requested; recycle() must follow
        // getDrawable because TypedArray instances are pooled.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.listDivider});
        this.divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so grids pass this check; both callbacks call
     * it, so an unsupported layout manager fails at the first layout.
     */
    private int getOrientation(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
        }
        throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (this.divider == null) {
            return;
        }
        // NO_POSITION (-1) for a view no longer bound to the adapter and 0 for the first item both
        // fall below 1, so neither gets an offset.
        if (parent.getChildAdapterPosition(view) < 1) {
            return;
        }
        // VERTICAL reserves the divider's height above each item; any other value reserves
        // its width to the left.
        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            // With a 2px-high divider, top becomes 2 and each item after the first moves down 2px.
            outRect.top = this.divider.getIntrinsicHeight();
        } else {
            outRect.left = this.divider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (this.divider == null) {
            super.onDraw(canvas, parent, state);
            return;
        }
        int right;
        int top;
        int bottom;
        int orientation = getOrientation(parent);
        // Counts only the attached (laid-out) children, not every adapter item.
        int childCount = parent.getChildCount();
        int left = 0;
        // For VERTICAL the divider spans the padded width and y is set per child; otherwise
        // it spans the padded height and x is set per child.
        if (orientation == LinearLayoutManager.VERTICAL) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            // left and right stay fixed for every child; top and bottom are set per child in the
            // loop.
            top = 0;
            bottom = 0;
        } else {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            right = 0;
        }
        // i is an index among attached children, not an adapter position; with showFirstDivider
        // false, nothing is painted before the first attached child, whatever its adapter
        // position.
        for (int i = this.showFirstDivider ? 0 : 1; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Fills the gap reserved above (or left of) the child, just outside its margin.
                top = child.getTop() - params.topMargin - this.divider.getIntrinsicHeight();
                // Example: child top 100, topMargin 8, divider height 2 gives top 90 and bottom
                // 92.
                bottom = top + this.divider.getIntrinsicHeight();
            } else {
                left = child.getLeft() - params.leftMargin - this.divider.getIntrinsicWidth();
                right = left + this.divider.getIntrinsicWidth();
            }
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(canvas);
        }
        // The childCount check keeps getChildAt from being called with -1 when no children are
        // attached.
        if (this.showLastDivider && childCount > 0) {
            View lastChild = parent.getChildAt(childCount - 1);
            RecyclerView.LayoutParams lastParams = (RecyclerView.LayoutParams) lastChild.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Example: child bottom 300 and bottomMargin 8 put the divider at 308 to 310 for a
                // 2px divider.
                top = lastChild.getBottom() + lastParams.bottomMargin;
                bottom = top + this.divider.getIntrinsicHeight();
            } else {
                left = lastChild.getRight() + lastParams.rightMargin;
                right = left + this.divider.getIntrinsicWidth();
            }
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(canvas);
        }
    }
}
