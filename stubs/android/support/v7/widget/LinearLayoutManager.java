/*
 * Stand-in for android.support.v7.widget.LinearLayoutManager: makes a RecyclerView show one item
 * per row and tells which items are visible.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /** The list this manager lays out, set by RecyclerView.setLayoutManager. */
    RecyclerView recyclerView;

    /** Only the vertical, not reversed layout is drawn; the arguments are accepted as given. */
    public LinearLayoutManager(Context context, int orientation, boolean reverse) {
    }

    /** Position of the first item (partly) inside the viewport, -1 when none. */
    public int findFirstVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.visiblePosition(true);
    }

    /** Position of the last item (partly) inside the viewport, -1 when none. */
    public int findLastVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.visiblePosition(false);
    }
}
