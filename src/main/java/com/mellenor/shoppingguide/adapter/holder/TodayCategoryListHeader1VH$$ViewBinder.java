/*
 * Sets and clears the one view field of TodayCategoryListHeader1VH. bind finds the required header
 * image by id and casts it into toCategoryDesc, raising an error naming that field if the view is
 * absent, and unbind sets the field back to null.
 */
package com.mellenor.shoppingguide.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app556689.R;

public class TodayCategoryListHeader1VH$$ViewBinder<T extends TodayCategoryListHeader1VH>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.image_category_list_header1,
                "field 'toCategoryDesc'");
        target.toCategoryDesc = finder.castView(view, R.id.image_category_list_header1,
                "field 'toCategoryDesc'");
    }

    @Override
    public void unbind(T target) {

        target.toCategoryDesc = null;

    }
}
