/*
 * Adds nothing to RecyclerView; both constructors pass straight through, the one-argument
 * constructor with null attributes.
 */
package com.mellenor.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** The list view used by the layouts; a RecyclerView with the layout constructors. */
public class BetterRecyclerView extends RecyclerView {

    public BetterRecyclerView(Context context) {
        super(context, null);
    }

    /**
     * The constructor used when the view is inflated from a layout.
     */
    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
