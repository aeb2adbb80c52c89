/*
 * Stand-in for android.support.v7.widget.x: holds a_2, the layout params of a RecyclerView item.
 */
package android.support.v7.widget;

import android.view.ViewGroup;

public class x {

    /** Layout params of a list item (size and margins). */
    public static class a_2 extends ViewGroup.MarginLayoutParams {
        public a_2(int width, int height) {
            super(width, height);
        }
    }
}
