/*
 * Stand-in for android.support.v4.view.ViewPager: shows one page of a PagerAdapter at full size;
 * a horizontal swipe moves to the next or previous page.
 */
package android.support.v4.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {

    /** Page change listener. */
    public interface OnPageChangeListener {
        /** The pages are scrolled: position is the page at the left edge. */
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        /** A new page is selected. */
        void onPageSelected(int position);

        /** Scroll state: 0 idle, 1 dragging. */
        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    /** Made pages by position (the adapter's key objects). */
    private final SparseArray<Object> items = new SparseArray<>();
    private final int touchSlop;
    private final int swipeDistance;
    private PagerAdapter adapter;
    private int current;
    private int limit = 1;
    private float downX, downY, lastX;
    private boolean dragging;
    private ValueAnimator animator;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        swipeDistance = (int) (25 * context.getResources().getDisplayMetrics().density);
    }

    /** Adds a page change listener. */
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** Sets the pages; the pages of the previous adapter are destroyed. */
    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            for (int i = 0; i < items.size(); i++) {
                adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
            }
            items.clear();
            current = 0;
            scrollTo(0, 0);
        }
        adapter = newAdapter;
        populate();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, isLaidOut());
    }

    /** Selects a page, scrolling to it (animated when smooth). */
    public void setCurrentItem(int item, boolean smooth) {
        if (adapter != null && adapter.getCount() > 0) {
            select(item);
            scrollToCurrent(smooth);
        }
    }

    public int getCurrentItem() {
        return current;
    }

    /** Pages within this many of the current one are kept made (at least 1). */
    public void setOffscreenPageLimit(int pages) {
        limit = Math.max(1, pages);
        populate();
    }

    /** Makes the current page (and tells the listeners when it changed). */
    private void select(int item) {
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != current;
        current = item;
        populate();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    /** Makes the pages near the current one, destroys the others, and marks the primary page. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        current = Math.max(0, Math.min(current, count - 1));
        int low = Math.max(0, current - limit);
        int high = Math.min(count - 1, current + limit);
        for (int i = items.size() - 1; i >= 0; i--) {
            int position = items.keyAt(i);
            if (position < low || position > high) {
                Object item = items.valueAt(i);
                items.removeAt(i);
                adapter.destroyItem(this, position, item);
            }
        }
        if (count == 0) {
            return;
        }
        if (items.indexOfKey(current) < 0) {
            items.put(current, adapter.instantiateItem(this, current));
        }
        for (int position = low; position <= high; position++) {
            if (items.indexOfKey(position) < 0) {
                items.put(position, adapter.instantiateItem(this, position));
            }
        }
        // No startUpdate or finishUpdate calls wrap this, unlike in the support ViewPager. The
        // fragment adapter here commits its adds in setPrimaryItem instead.
        adapter.setPrimaryItem(this, current, items.get(current));
        requestLayout();
    }

    /** The page position of a child view, or -1. */
    private int positionOf(View child) {
        for (int i = 0; i < items.size(); i++) {
            if (adapter != null && adapter.isViewFromObject(child, items.valueAt(i))) {
                return items.keyAt(i);
            }
        }
        return -1;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private void scrollToCurrent(boolean smooth) {
        if (animator != null) {
            animator.cancel();
        }
        int target = current * pageWidth();
        if (!smooth || getScrollX() == target) {
            scrollTo(target, 0);
            return;
        }
        // The duration is a fixed 250 ms, while the support ViewPager derives it from distance and
        // speed.
        animator = ValueAnimator.ofInt(getScrollX(), target).setDuration(250);
        animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.start();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        int w = MeasureSpec.makeMeasureSpec(Math.max(0,
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(Math.max(0,
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(w, h);
            }
        }
    }

    /** Page p sits at p page widths; the scroll position shows the current one. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = pageWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            if (position >= 0 && child.getVisibility() != GONE) {
                int left = getPaddingLeft() + position * width;
                child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                        getPaddingTop() + child.getMeasuredHeight());
            }
        }
        if (!dragging && (animator == null || !animator.isRunning())) {
            scrollTo(current * width, 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int width = pageWidth();
        if (width <= 0) {
            return;
        }
        int position = l / width;
        int offsetPixels = l - position * width;
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrolled(position, (float) offsetPixels / width, offsetPixels);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return adapter != null && adapter.getCount() > 0;
    }

    /** Follows a horizontal drag (at most one page either way) and settles when it ends. */
    private void track(MotionEvent ev) {
        int action = ev.getActionMasked();
        float x = ev.getX();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        } else if (action == MotionEvent.ACTION_DOWN) {
            downX = lastX = x;
            downY = ev.getY();
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(x - downX);
            if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)
                    && !childCanScroll(this, x > downX ? -1 : 1, (int) x, (int) ev.getY())) {
                dragging = true;
                lastX = x;
                if (animator != null) {
                    animator.cancel();
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Only states 0 and 1 are ever sent. The support ViewPager also reports 2 while
                // settling, but here the settle is an unanimated jump.
                dispatchState(1);
            }
            if (dragging) {
                int width = pageWidth();
                int min = Math.max(0, current - 1) * width;
                int max = Math.min(adapter.getCount() - 1, current + 1) * width;
                scrollTo(Math.max(min, Math.min((int) (getScrollX() + lastX - x), max)), 0);
                lastX = x;
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            // Next/previous page when the finger moved far enough, else back to the current one.
            dragging = false;
            float moved = action == MotionEvent.ACTION_UP ? x - downX : 0;
            // The page is chosen by drag distance alone, past 25 dp, whereas the support ViewPager
            // also weighs fling velocity.
            select(moved < -swipeDistance ? current + 1 : moved > swipeDistance ? current - 1 : current);
            scrollToCurrent(false);
            dispatchState(0);
        }
    }

    /** Whether a view under (x, y) inside the group can itself scroll horizontally that way. */
    private static boolean childCanScroll(ViewGroup group, int direction, int x, int y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            int cx = x + group.getScrollX() - child.getLeft();
            int cy = y + group.getScrollY() - child.getTop();
            if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                    && (child.canScrollHorizontally(direction) || child instanceof ViewGroup
                    && childCanScroll((ViewGroup) child, direction, cx, cy))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return adapter != null && (direction < 0 ? current > 0 : current < adapter.getCount() - 1);
    }

    private void dispatchState(int state) {
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
