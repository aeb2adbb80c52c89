/*
 * Sets per-item offsets for a RecyclerView from a dp amount and a layout type code, both fixed at
 * construction.
 */
package com.mellenor.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space around list items. Grid types (10001, 10003, 10006) get half the space on every side, so
 * neighbours are a full space apart; the list type 10010 gets the space below each item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int type;
    private final int spaceDp;

    public SpaceItemDecoration(int type, int spaceDp) {
        this.type = type;
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        // Converted on each call with rounding: 10 dp at density 3.0 gives 30 px, so each grid
        // side gets 15. Integer halving drops an odd pixel, e.g. 31 px gives 15 per side.
        int space = (int) (spaceDp * view.getResources().getDisplayMetrics().density + 0.5f);
        // Any other type code leaves outRect as it came in.
        if (type == 10001 || type == 10003 || type == 10006) {
            int half = space / 2;
            outRect.set(half, half, half, half);
        } else if (type == 10010) {
            outRect.set(0, 0, 0, space);
        }
    }
}
