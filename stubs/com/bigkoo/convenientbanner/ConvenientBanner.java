// Stand-in for the banner library's view: pages made by holders, swiped sideways, with indicator dots.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page at a time; a horizontal swipe moves to the next or previous page (wrapping around
 * when looping). Indicator dots (normal, selected drawables) mark the current page.
 */
public class ConvenientBanner<T> extends FrameLayout {
    /**
     * Pages are plain children shown one at a time instead of being held by a ViewPager, and
     * nothing turns them by itself. The library's banner turns pages on a timer after startTurning
     * and has setOnItemClickListener; neither exists here.
     */
    private final FrameLayout pageBox;
    private final LinearLayout dotBox;
    private final List<View> pages = new ArrayList<>();
    private final int touchSlop;
    private int[] dotDrawables;
    private boolean canLoop = true;
    private int current;
    private boolean dragging;
    private float downX;
    private float downY;

    /** Where the indicator dots sit along the bottom edge. */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pageBox = new FrameLayout(context);
        addView(pageBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotBox = new LinearLayout(context);
        dotBox.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.setMargins(dp(8), 0, dp(8), dp(8));
        addView(dotBox, lp);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /** Places the indicator dots. */
    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) dotBox.getLayoutParams();
        int side = align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? Gravity.LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        lp.gravity = Gravity.BOTTOM | side;
        dotBox.setLayoutParams(lp);
        return this;
    }

    /** Sets the dot drawables: [normal, selected]. */
    public ConvenientBanner<T> setPageIndicator(int[] indicatorDrawables) {
        dotDrawables = indicatorDrawables;
        makeDots();
        return this;
    }

    /** Replaces the pages: one new holder per item makes and binds its page; shows the first. */
    @SuppressWarnings("unchecked")
    public ConvenientBanner<T> setPages(CBViewHolderCreator<?> creator, List<T> data) {
        pageBox.removeAllViews();
        pages.clear();
        for (int i = 0; i < data.size(); i++) {
            Holder<T> holder = (Holder<T>) creator.createHolder();
            View page = holder.createView(getContext());
            holder.UpdateUI(getContext(), i, data.get(i));
            pageBox.addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(page);
        }
        current = 0;
        makeDots();
        show(0);
        return this;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void makeDots() {
        dotBox.removeAllViews();
        if (dotDrawables == null || dotDrawables.length < 2 || pages.size() < 2) {
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.setMargins(dp(3), 0, dp(3), 0);
            dotBox.addView(dot, lp);
        }
        show(current);
    }

    /** Makes page index the only visible one and marks its dot. */
    private void show(int index) {
        current = index;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setTranslationX(0);
            pages.get(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        for (int i = 0; i < dotBox.getChildCount(); i++) {
            ((ImageView) dotBox.getChildAt(i)).setImageResource(dotDrawables[i == index ? 1 : 0]);
        }
    }

    /** The page next to the current one in direction dir (+1/-1), or -1 at an edge without looping. */
    private int neighbour(int dir) {
        int n = current + dir;
        if (canLoop) {
            return (n + pages.size()) % pages.size();
        }
        return n < 0 || n >= pages.size() ? -1 : n;
    }

    private void drag(float dx) {
        int other = neighbour(dx < 0 ? 1 : -1);
        for (int i = 0; i < pages.size(); i++) {
            if (i != current && i != other) {
                pages.get(i).setVisibility(GONE);
            }
        }
        if (other < 0 || other == current) {
            // At an edge without looping, the page follows the finger at a third of the distance,
            // where a ViewPager keeps the page still and shows an edge glow.
            pages.get(current).setTranslationX(dx / 3);
            return;
        }
        pages.get(current).setTranslationX(dx);
        View next = pages.get(other);
        next.setVisibility(VISIBLE);
        next.setTranslationX(dx + (dx < 0 ? getWidth() : -getWidth()));
    }

    private void disallowParent(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /** True once the finger moved sideways; a vertical move hands the gesture back to the parent. */
    private boolean isSideways(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        if (dy > touchSlop && dy > dx) {
            disallowParent(false);
        }
        return dx > touchSlop && dx > dy;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (pages.size() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Keep the swipe for us until it turns out to be vertical.
                disallowParent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || isSideways(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pages.size() < 2) {
            return super.onTouchEvent(ev);
        }
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                disallowParent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || isSideways(ev);
                if (dragging) {
                    drag(dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    int other = neighbour(dx < 0 ? 1 : -1);
                    // The chosen page snaps into place with no settling animation, where a
                    // ViewPager animates the rest of the swipe; a quick short flick doesn't turn
                    // the page here, since only a distance past a quarter of the width counts.
                    show(other >= 0 && Math.abs(dx) > getWidth() / 4f ? other : current);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                show(current);
                return true;
        }
        return true;
    }
}
