/*
 * Getters for a tabbed screen. They give a caller the CustomTabLayout and HackyViewPager, a
 * GridView, a DragFloatView, the title, image and footer image views, the error layout, the root
 * view and the owning BaseFragment.
 */
package com.mellenor.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellenor.shoppingguide.ui.fragment.base.BaseFragment;
import com.mellenor.shoppingguide.ui.widget.DragFloatView;
import com.mellenor.shoppingguide.ui.widget.HackyViewPager;
import com.mellenor.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface TabFragmentView {

    LinearLayout getLinearLayout();

    TextView getTitleView();

    ImageView getImageView();

    Activity getHostActivity();

    BaseFragment getFragment();

    GridView getGridView();

    DragFloatView getDragFloatView();

    HackyViewPager getPager();

    View getRootView();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorLayout();

    ImageView getFooterImage();
}
