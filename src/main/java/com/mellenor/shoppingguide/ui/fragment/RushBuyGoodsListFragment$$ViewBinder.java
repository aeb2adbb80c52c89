/*
 * Fills the @Bind view fields of RushBuyGoodsListFragment from an inflated view, and clears them
 * again. ButterKnife.bind runs bind from the fragment's onCreateView, and ButterKnife.unbind runs
 * unbind from onDestroyView. Between those two calls, the eight view fields hold views from the
 * current layout, and before and after they are null. Each id is looked up in source and cast to
 * the declared type of its field.
 */
package com.mellenor.shoppingguide.ui.fragment;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app556689.R;

public class RushBuyGoodsListFragment$$ViewBinder<T extends RushBuyGoodsListFragment> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if source has no view with the id, and castView fails if the view
        // is not the field's type. The quoted text names the field in either error, for example
        // field 'recyclerGoodsList' for R.id.swipe_target.
        target.recyclerGoodsList = finder.castView(finder.findRequiredView
                (source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field " +
                "'recyclerGoodsList'");
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView
                (source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout,
                "field " +
                        "'mSwipeToLoadLayout'");
        target.imageErrorReminder = finder.castView(finder.findRequiredView
                (source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id
                .image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView(finder.findRequiredView
                (source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field " +
                "'tvErrorReminder'");
        target.btnErrorReload = finder.castView(finder.findRequiredView
                (source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field " +
                "'btnErrorReload'");
        target.linearErrorReload = finder.castView(finder.findRequiredView
                (source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload,
                "field " +
                        "'linearErrorReload'");
        target.linearLoading = finder.castView(finder.findRequiredView
                (source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field " +
                "'linearLoading'");
        target.relativeEmptyBase = finder.castView(finder.findRequiredView
                (source, R.id.relative_empty_base, "field 'relativeEmptyBase'"), R.id.relative_empty_base,
                "field " +
                        "'relativeEmptyBase'");
    }

    @Override
    public void unbind(T target) {
        // Sets to null exactly the eight fields that bind filled, so the fragment holds no views
        // from a hierarchy that has been destroyed.
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
        target.relativeEmptyBase = null;
    }
}
