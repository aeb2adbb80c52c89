/*
 * Builds three equal-width text options in code and keeps the current order as a string code. A
 * tap goes through onTap, which computes the next code, stops if it is unchanged, redraws with
 * showOrder and notifies the listener. setOrder accepts only the four known codes and redraws
 * without notifying. showOrder maps both 2 and 3 to the Price option, so both price directions
 * highlight the same option.
 */
package com.mellenor.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sort bar with three options: Default ("0"), Sales ("1") and Price ("2" ascending; tapping the
 * selected Price again flips between "2" and "3" descending). A tap that changes the order tells
 * the listener; setOrder changes it silently.
 */
public class GoodsListOrderByView extends LinearLayout {
    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFFE53935;

    private final TextView[] options = new TextView[3];
    /**
     * Always one of "0".."3", because only onTap and the checked setOrder assign it; that keeps
     * the parse in showOrder from failing.
     */
    private String order = "0";
    private OnOrderChangeListener listener;

    public interface OnOrderChangeListener {
        void onOrderChanged(String sort);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        String[] names = {"Default", "Sales", "Price"};
        // 10 dp converted to pixels and rounded to the nearest whole pixel; for example, a density
        // of 3 gives 30.
        int pad = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < options.length; i++) {
            final int index = i;
            TextView option = new TextView(context);
            option.setText(names[i]);
            option.setGravity(Gravity.CENTER);
            option.setPadding(0, pad, 0, pad);
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTap(index);
                }
            });
            // A width of 0 with weight 1 shares the bar equally among the three options.
            addView(option, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            options[i] = option;
        }
        showOrder();
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    public String getOrder() {
        return order;
    }

    /** Selects the order ("0".."3") without telling the listener. */
    public void setOrder(String order) {
        if ("0".equals(order) || "1".equals(order) || "2".equals(order) || "3".equals(order)) {
            this.order = order;
            showOrder();
        }
    }

    private void onTap(int index) {
        String next;
        // Price toggles: from "2" it goes to "3", and from "0", "1" or "3" it goes to "2", so a
        // first tap on Price always gives ascending.
        if (index == 2) {
            next = "2".equals(order) ? "3" : "2";
        } else {
            next = String.valueOf(index);
        }
        // Tapping the already selected Default or Sales gives the same code and stops here, so the
        // listener hears only real changes.
        if (next.equals(order)) {
            return;
        }
        order = next;
        showOrder();
        if (listener != null) {
            listener.onOrderChanged(order);
        }
    }

    private void showOrder() {
        // Order "3" parses to 3 and is capped to 2, the index of Price.
        int selected = Math.min(Integer.parseInt(order), 2);
        for (int i = 0; i < options.length; i++) {
            boolean on = i == selected;
            options[i].setSelected(on);
            options[i].setTextColor(on ? COLOR_SELECTED : COLOR_NORMAL);
            options[i].setBackgroundColor(on ? 0xFFFFEBEE : Color.TRANSPARENT);
        }
    }
}
