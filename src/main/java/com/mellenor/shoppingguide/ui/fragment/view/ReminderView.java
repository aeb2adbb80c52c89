package com.mellenor.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views a reminder presenter fills: title, subtitle, both prices and an image.
 */
public interface ReminderView {
    Activity getHostActivity();

    TextView getTitleView();

    TextView getSubtitleView();

    TextView getPriceView();

    TextView getOriginalPriceView();

    LinearLayout getLinearLayout();

    ImageView getImageView();
}
