/*
 * Getters for a screen built around a HackyViewPager. They hand over the owning BaseFragment and
 * the loading, error and empty layouts, plus the reload button.
 */
package com.mellenor.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mellenor.shoppingguide.ui.fragment.base.BaseFragment;
import com.mellenor.shoppingguide.ui.widget.HackyViewPager;

public interface PagerFragmentView {
    Activity getHostActivity();

    HackyViewPager getPager();

    BaseFragment getFragment();

    LinearLayout getLoadingLayout();

    Button getReloadButton();

    RelativeLayout getEmptyBase();

    LinearLayout getErrorLayout();
}
