// Stand-in for the swipe-to-load library's layout: pull the scrolling child down from its top to refresh.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds one scrolling child (id swipe_target, else the first child). Pulling down while the child
 * can't scroll up moves it down and shows a header; releasing far enough starts refreshing, which
 * calls the listener. setRefreshing(false) moves the child back.
 */
public class SwipeToLoadLayout extends FrameLayout {
    /**
     * The header is a text view made here, where the library uses the header view with id
     * swipe_refresh_header from the layout and also supports a load-more footer, which this stub
     * lacks.
     */
    private final TextView header;
    private final int headerHeight;
    private final int touchSlop;
    private View target;
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (56 * getResources().getDisplayMetrics().density + 0.5f);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(Color.GRAY);
        header.setVisibility(INVISIBLE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /** Turns the pull gesture on or off. */
    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** true: shows the refreshing header and calls the listener (once per refresh); false: ends it. */
    public void setRefreshing(boolean refresh) {
        View child = findTarget();
        if (refresh) {
            if (refreshing) {
                return;
            }
            refreshing = true;
            header.setText("Refreshing...");
            header.setVisibility(VISIBLE);
            if (child != null) {
                child.animate().cancel();
                // The child jumps straight to the refresh offset, where the library scrolls it
                // there with an animation.
                child.setTranslationY(headerHeight);
            }
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {
            refreshing = false;
            moveBack();
        }
    }

    private View findTarget() {
        if (target == null) {
            int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != header && (target == null || (id != 0 && child.getId() == id))) {
                    target = child;
                }
            }
        }
        return target;
    }

    private boolean canPull() {
        View child = findTarget();
        return refreshEnabled && !refreshing && child != null && !child.canScrollVertically(-1);
    }

    private void moveBack() {
        View child = findTarget();
        if (child == null || child.getTranslationY() == 0) {
            header.setVisibility(INVISIBLE);
            return;
        }
        child.animate().translationY(0).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (!refreshing) {
                    header.setVisibility(INVISIBLE);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                }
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
        if (!dragging && ev.getActionMasked() != MotionEvent.ACTION_DOWN && !canPull()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return canPull();
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && dy > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Half the finger distance, so the pull feels heavy.
                    float offset = Math.min(Math.max(dy, 0) / 2, headerHeight * 2);
                    target.animate().cancel();
                    target.setTranslationY(offset);
                    header.setVisibility(VISIBLE);
                    header.setText(offset >= headerHeight ? "Release to refresh" : "Pull to refresh");
                }
                return true;
            case MotionEvent.ACTION_UP:
                boolean start = dragging && target.getTranslationY() >= headerHeight;
                dragging = false;
                if (start) {
                    setRefreshing(true);
                } else {
                    moveBack();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                moveBack();
                return true;
        }
        return true;
    }
}
