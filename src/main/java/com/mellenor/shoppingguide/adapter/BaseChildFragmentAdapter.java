/*
 * Serves a list of page fragments and their tab titles to a ViewPager through
 * FragmentPagerAdapter. setData swaps both lists by reference. getCount follows the page list, so
 * titles must have at least as many entries as pages, or getPageTitle fails with an index error.
 */
package com.mellenor.shoppingguide.adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.mellenor.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a parent fragment's page fragments, titled by the given names. Set the data before the
 * adapter goes to the pager.
 */
public class BaseChildFragmentAdapter extends FragmentPagerAdapter {

    private List<String> titles = new ArrayList<>();
    private List<? extends BaseFragment> pages = new ArrayList<>();

    public BaseChildFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    /**
     * Both lists are kept as given, not copied, so later changes to them show through.
     */
    public void setData(List<String> titles, List<? extends BaseFragment> pages) {
        this.titles = titles;
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
