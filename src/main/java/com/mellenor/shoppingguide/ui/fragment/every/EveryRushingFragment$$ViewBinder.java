/*
 * Binds seven views of EveryRushingFragment from its layout: the banner image and, for each of the
 * two tab headers, its base layout, icon and title. Each is fetched as a required view, so a
 * missing id fails at bind time, and is then cast to its field's type; unbind sets all seven
 * fields back to null.
 */
package com.mellenor.shoppingguide.ui.fragment.every;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app556689.R;

public class EveryRushingFragment$$ViewBinder<T extends EveryRushingFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The description string names the field in the error ButterKnife raises when the view is
        // missing.
        target.iv_every_rushing_banner = finder.castView(
                finder.findRequiredView(source, R.id.iv_every_rushing_banner, "field 'iv_every_rushing_banner'"),
                R.id.iv_every_rushing_banner, "field 'iv_every_rushing_banner'");
        target.linear_rushing_base = finder.castView(
                finder.findRequiredView(source, R.id.linear_rushing_base, "field 'linear_rushing_base'"),
                R.id.linear_rushing_base, "field 'linear_rushing_base'");
        target.iv_rushing_icon = finder.castView(
                finder.findRequiredView(source, R.id.iv_rushing_icon, "field 'iv_rushing_icon'"),
                R.id.iv_rushing_icon, "field 'iv_rushing_icon'");
        target.tv_rushing_title = finder.castView(
                finder.findRequiredView(source, R.id.tv_rushing_title, "field 'tv_rushing_title'"),
                R.id.tv_rushing_title, "field 'tv_rushing_title'");
        target.linear_to_rush_base = finder.castView(
                finder.findRequiredView(source, R.id.linear_to_rush_base, "field 'linear_to_rush_base'"),
                R.id.linear_to_rush_base, "field 'linear_to_rush_base'");
        target.iv_to_rush_icon = finder.castView(
                finder.findRequiredView(source, R.id.iv_to_rush_icon, "field 'iv_to_rush_icon'"),
                R.id.iv_to_rush_icon, "field 'iv_to_rush_icon'");
        target.tv_to_rush_title = finder.castView(
                finder.findRequiredView(source, R.id.tv_to_rush_title, "field 'tv_to_rush_title'"),
                R.id.tv_to_rush_title, "field 'tv_to_rush_title'");
    }

    /**
     * After unbind, the fragment must not touch these views until they are bound again.
     */
    @Override
    public void unbind(T target) {
        target.iv_every_rushing_banner = null;
        target.linear_rushing_base = null;
        target.iv_rushing_icon = null;
        target.tv_rushing_title = null;
        target.linear_to_rush_base = null;
        target.iv_to_rush_icon = null;
        target.tv_to_rush_title = null;
    }
}
