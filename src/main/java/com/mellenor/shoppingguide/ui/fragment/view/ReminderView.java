package com.mellenor.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views a reminder presenter fills: the cache size and the version texts, a layout and an image.
 */
public interface ReminderView {
    Activity getHostActivity();

    TextView getCacheSizeView();

    TextView getNewVersionRemindView();

    TextView getVersionNameView();

    TextView getLatestVersionView();

    LinearLayout getLinearLayout();

    ImageView getImageView();
}
