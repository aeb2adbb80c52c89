/*
 * Stand-in for android.support.v7.widget.GridLayoutManager: makes a RecyclerView show its items
 * in rows of spanCount equal columns; an item takes as many columns as its span size.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    /** Tells how many columns the item at a position takes. */
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }

    private final int spanCount;
    private SpanSizeLookup lookup;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        // A spanCount below 1 becomes 1 here, where the library throws IllegalArgumentException.
        this.spanCount = Math.max(1, spanCount);
    }

    /** Sets the span sizes; an attached list is laid out again with them. */
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        lookup = spanSizeLookup;
        if (recyclerView != null) {
            recyclerView.arrange();
        }
    }

    public int getSpanCount() {
        return spanCount;
    }

    /** The span size at position, 1 without a lookup, kept within 1..spanCount. */
    int spanSize(int position) {
        int size = lookup == null ? 1 : lookup.getSpanSize(position);
        // Span sizes above spanCount are cut down here, where the library throws during layout.
        return Math.max(1, Math.min(size, spanCount));
    }
}
