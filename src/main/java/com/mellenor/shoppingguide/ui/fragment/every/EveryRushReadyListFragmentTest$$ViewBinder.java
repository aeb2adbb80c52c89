/*
 * Binds two views of EveryRushReadyListFragmentTest from its layout: the list under swipe_target
 * and the back-to-top bar. Each is looked up as a required view and cast to its field's type, and
 * unbind sets both fields back to null.
 */
package com.mellenor.shoppingguide.ui.fragment.every;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app556689.R;

public class EveryRushReadyListFragmentTest$$ViewBinder<T extends EveryRushReadyListFragmentTest> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.recyclerGoodsList = finder.castView(
                finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"),
                R.id.swipe_target, "field 'recyclerGoodsList'");
        target.linear_float_rush_to_top = finder.castView(
                finder.findRequiredView(source, R.id.linear_float_rush_to_top, "field 'linear_float_rush_to_top'"),
                R.id.linear_float_rush_to_top, "field 'linear_float_rush_to_top'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerGoodsList = null;
        target.linear_float_rush_to_top = null;
    }
}
