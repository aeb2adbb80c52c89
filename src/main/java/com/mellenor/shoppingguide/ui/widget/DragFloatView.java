/*
 * Lets a frame be dragged by one finger. onInterceptTouchEvent takes the gesture from the children
 * once the finger passes the slop, and onTouchEvent then moves the view. start records the raw
 * finger position and the view's x and y on each down; follow places the view at that start point
 * plus the finger's travel, clamped to the parent.
 */
package com.mellenor.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Floating box the user can drag around inside its parent. A touch that does not move past the
 * touch slop stays a tap, so clicks on it (or its children) still work.
 */
public class DragFloatView extends FrameLayout {
    /**
     * The platform's scaled slop in pixels: how far a finger may wander before the touch counts as
     * a drag.
     */
    private final int touchSlop;
    /**
     * Raw screen coordinates, so the measured offset is not skewed by the view moving under the
     * finger.
     */
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    /**
     * Once set, it stays set until up or cancel, so a drag that comes back near its start point
     * keeps moving the view.
     */
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void start(MotionEvent ev) {
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        startX = getX();
        startY = getY();
        dragging = false;
    }

    private boolean moved(MotionEvent ev) {
        // A move past the slop on either axis starts a drag; for example, with a slop of 8, a move
        // of 9 px right and 0 down counts.
        return Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
    }

    /** Moves by the finger's distance, kept inside the parent. */
    private void follow(MotionEvent ev) {
        float x = startX + ev.getRawX() - downRawX;
        float y = startY + ev.getRawY() - downRawY;
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // Clamped to 0 through parent size minus own size; for example, a parent width of 1080
            // and a view width of 200 give x in 0..880. If the view is wider than its parent, the
            // upper bound is negative and max makes x equal 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true once dragging is set takes the rest of the gesture from the
                // child, which then receives a cancel.
                dragging = dragging || moved(ev);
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
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start(ev);
                // Claims the gesture from its down, so the moves arrive even over an area with no
                // clickable child.
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || moved(ev);
                if (dragging) {
                    follow(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // The up's position is applied too, so the view ends exactly under the finger.
                    follow(ev);
                } else {
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return true;
    }
}
