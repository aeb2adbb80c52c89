/*
 * Stand-in for android.support.v7.widget.RecyclerView: a vertical scrolling list built on
 * ScrollView. Every item gets its own holder (no recycling); a LinearLayoutManager puts one item
 * per row, a GridLayoutManager puts items in rows of spanCount columns by their span sizes.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

    /** Supplies and binds the item views. */
    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** Rebinds and redraws all items of the lists showing this adapter. */
        public void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(views)) {
                // This rebuilds at once and binds every item synchronously. The library only marks
                // the data as changed and rebinds the visible items on the next layout pass.
                view.rebuild();
            }
        }
    }

    /** Holds the view of one item. */
    public abstract static class ViewHolder {
        public final View itemView;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /** Extra space around items, applied as their margins. */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** Scroll events: state 0 idle, 1 dragging. */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Layout params of a list item (size and margins). */
    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /** Layout params of a placed item; keeps the item's own size and margins. */
    private static class Cell extends LinearLayout.LayoutParams {
        int ownWidth;
        final Rect ownMargins = new Rect();

        Cell(int width, int height) {
            super(width, height);
        }
    }

    private final LinearLayout content;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final int touchSlop;
    private List<ViewHolder> holders = new ArrayList<>();
    private Adapter<?> adapter;
    private LinearLayoutManager layout;
    private boolean fixedSize;
    private int pendingPosition = -1;
    private int scrollState;
    private float downY;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Hint that item changes don't change the list's own size (kept, no other effect). */
    public void setHasFixedSize(boolean hasFixedSize) {
        fixedSize = hasFixedSize;
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        if (layout != null) {
            layout.recyclerView = null;
        }
        layout = manager;
        if (manager != null) {
            manager.recyclerView = this;
        }
        rebuild();
    }

    public void setAdapter(Adapter<?> newAdapter) {
        if (adapter != null) {
            adapter.views.remove(this);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.views.add(this);
        }
        holders.clear();
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        arrange();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** Scrolls the least needed to show the item at position (after the next layout if pending). */
    public void scrollToPosition(int position) {
        pendingPosition = position;
        if (isLaidOut() && !isLayoutRequested()) {
            applyPendingScroll();
        } else {
            requestLayout();
        }
    }

    /** Stops a running fling (and reports the idle state). */
    public void stopScroll() {
        smoothScrollBy(0, 0);
        setScrollState(0);
    }

    /** Makes or reuses a holder for every item and binds it, then places them. */
    @SuppressWarnings("unchecked")
    void rebuild() {
        List<ViewHolder> old = holders;
        holders = new ArrayList<>();
        if (adapter != null && layout != null) {
            Adapter<ViewHolder> a = (Adapter<ViewHolder>) adapter;
            int count = a.getItemCount();
            for (int i = 0; i < count; i++) {
                int type = a.getItemViewType(i);
                ViewHolder holder = i < old.size() && old.get(i).viewType == type
                        ? old.get(i) : a.onCreateViewHolder(this, type);
                holder.viewType = type;
                // Every item is bound up front, including items far off screen, where the library
                // binds items only as they come into view.
                a.onBindViewHolder(holder, i);
                holders.add(holder);
            }
        }
        arrange();
    }

    /** Puts the item views into the content: one per row, or rows of grid columns. */
    void arrange() {
        for (ViewHolder holder : holders) {
            ViewParent parent = holder.itemView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(holder.itemView);
            }
        }
        content.removeAllViews();
        GridLayoutManager grid = layout instanceof GridLayoutManager ? (GridLayoutManager) layout : null;
        LinearLayout row = null;
        int used = 0;
        for (int i = 0; i < holders.size(); i++) {
            View view = holders.get(i).itemView;
            if (grid == null) {
                content.addView(view, cell(view, 0));
                continue;
            }
            int span = grid.spanSize(i);
            if (row == null || used + span > grid.getSpanCount()) {
                row = new LinearLayout(getContext());
                row.setWeightSum(grid.getSpanCount());
                content.addView(row, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                used = 0;
            }
            row.addView(view, cell(view, span));
            used += span;
        }
    }

    /** Params for an item: its own size and margins plus the decoration offsets; grid cells get weight. */
    private Cell cell(View view, int span) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        Cell cell = new Cell(0, lp != null ? lp.height : LayoutParams.WRAP_CONTENT);
        if (lp instanceof Cell) {
            cell.ownWidth = ((Cell) lp).ownWidth;
            cell.ownMargins.set(((Cell) lp).ownMargins);
        } else {
            cell.ownWidth = lp != null ? lp.width : LayoutParams.MATCH_PARENT;
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) lp;
                cell.ownMargins.set(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
        }
        cell.width = span > 0 ? 0 : cell.ownWidth;
        cell.weight = span;
        Rect margins = new Rect(cell.ownMargins);
        Rect offsets = new Rect();
        for (ItemDecoration decoration : decorations) {
            offsets.setEmpty();
            decoration.getItemOffsets(offsets, view, this);
            margins.set(margins.left + offsets.left, margins.top + offsets.top,
                    margins.right + offsets.right, margins.bottom + offsets.bottom);
        }
        cell.setMargins(margins.left, margins.top, margins.right, margins.bottom);
        return cell;
    }

    /** Top (first) or bottom (!first) of the item with its margins, in scroll coordinates. */
    private int itemEdge(int position, boolean first) {
        View view = holders.get(position).itemView;
        MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
        int offset = content.getTop();
        if (view.getParent() != content) {
            offset += ((View) view.getParent()).getTop();
        }
        return first ? offset + view.getTop() - lp.topMargin : offset + view.getBottom() + lp.bottomMargin;
    }

    /** The first (or last) item position that shows inside the viewport, or -1. */
    int visiblePosition(boolean first) {
        int top = getScrollY() + getPaddingTop();
        int bottom = getScrollY() + getHeight() - getPaddingBottom();
        int count = holders.size();
        for (int k = 0; k < count; k++) {
            int i = first ? k : count - 1 - k;
            if (holders.get(i).itemView.getParent() != null
                    && itemEdge(i, false) > top && itemEdge(i, true) < bottom) {
                return i;
            }
        }
        return -1;
    }

    private void applyPendingScroll() {
        int position = pendingPosition;
        pendingPosition = -1;
        if (position < 0 || position >= holders.size()) {
            return;
        }
        int top = itemEdge(position, true);
        int bottom = itemEdge(position, false);
        int viewTop = getScrollY() + getPaddingTop();
        int space = getHeight() - getPaddingTop() - getPaddingBottom();
        if (top < viewTop || bottom - top > space) {
            scrollTo(getScrollX(), top - getPaddingTop());
        } else if (bottom > viewTop + space) {
            scrollTo(getScrollX(), bottom - space - getPaddingTop());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingPosition >= 0) {
            applyPendingScroll();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            // Only real scroll changes reach onScrolled here, while the library also calls it with
            // 0, 0 after a layout changes the visible range.
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    /** Reports dragging when the finger moves vertically past the slop, idle when it lifts. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (action == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > touchSlop) {
            setScrollState(1);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Lifting the finger reports idle at once, even while a fling continues, where the
            // library reports state 2 (settling) during a fling and idle only when it ends.
            setScrollState(0);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setScrollState(int state) {
        if (state == scrollState) {
            return;
        }
        scrollState = state;
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, state);
        }
    }
}
