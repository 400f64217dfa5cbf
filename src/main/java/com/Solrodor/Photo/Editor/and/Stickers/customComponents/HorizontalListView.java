/*
 * Shows an adapter's rows as child views placed left to right, scrolled sideways by changing the
 * view's scroll offset rather than moving the children. Setting the adapter registers a data
 * observer, and each data change rebuilds every child and resets the scroll to the start. Touch
 * handling either drags the strip, once the finger passes the system touch slop, or, on lift
 * without a drag, reports the row under the finger.
 */
package com.Solrodor.Photo.Editor.and.Stickers.customComponents;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A strip that lays its adapter's rows side by side. A finger scrolls it sideways; a tap that
 * does not scroll reports the row under it to the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    /**
     * Distance in pixels the finger must travel from where it went down before a move counts as a
     * drag.
     */
    private final int touchSlop;
    private ListAdapter adapter;
    private float downX, lastX;
    private boolean dragging;

    /**
     * Both a change and an invalidation rebuild all rows from scratch, so no view is reused
     * between fills.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first, so its later changes no longer refill this strip.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    // One child a row, made anew whenever the adapter or its data change.
    private void fill() {
        removeAllViewsInLayout();
        // A null adapter leaves the strip empty; each row comes from getView with no view to
        // recycle.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            addViewInLayout(adapter.getView(i, null, this), -1, generateDefaultLayoutParams(), true);
        }
        // The old scroll offset may lie beyond the new, possibly narrower, content, so it is
        // reset.
        scrollTo(0, 0);
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        selectItem(position);
    }

    /**
     * Scrolls the strip so that the row at position stands at its start, as far as the strip goes.
     */
    public void selectItem(int position) {
        // Positions at or past the child count do nothing.
        if (position < getChildCount()) {
            scrollTo(clampScroll(getChildAt(position).getLeft()), 0);
        }
    }

    private int clampScroll(int x) {
        // Content ends at the last child's right edge. With content 900 wide and a view 400 wide,
        // x is held to 0..500, so 700 gives 500. Content narrower than the view gives a negative
        // upper bound, which max turns into 0.
        int contentWidth = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : 0;
        return Math.max(0, Math.min(x, contentWidth - getWidth()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is unconstrained so each row takes its natural width; height is capped at the
        // strip's own.
        int childWidth = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Rows sit edge to edge from x 0 in content coordinates, all top-aligned; scrolling
            // shifts what is visible.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = lastX = event.getX();
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            // Once set, dragging stays true until the next down, even if the finger comes back
            // within the slop.
            dragging |= Math.abs(event.getX() - downX) > touchSlop;
            if (dragging) {
                // The scroll moves opposite to the finger: a finger moving 30 pixels left scrolls
                // 30 right, so the content follows it.
                scrollTo(clampScroll(getScrollX() + (int) (lastX - event.getX())), 0);
                lastX = event.getX();
            }
            break;
        case MotionEvent.ACTION_UP:
            // Adding the scroll turns the screen x into content x, the frame the children's left
            // and right are in.
            int x = (int) event.getX() + getScrollX();
            for (int i = 0; !dragging && i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (x >= child.getLeft() && x < child.getRight()) {
                    performItemClick(child, i, adapter.getItemId(i));
                }
            }
            break;
        }
        // Every event is consumed so the strip keeps getting the rest of the gesture.
        return true;
    }
}
