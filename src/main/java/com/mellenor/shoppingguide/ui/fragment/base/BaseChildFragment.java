/*
 * Links BaseFragment's hooks to a pager page: each visible pass reaches onLazyLoad, which calls
 * onStartLoad, while onLoadData is kept for the parent's refresh. isParentVisible and prepared are
 * set before super.onViewCreated, so the init and visible hooks it runs can already read them.
 */
package com.mellenor.shoppingguide.ui.fragment.base;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * A page fragment inside a parent fragment's pager. Its layout may be set as contentView by
 * initLayout; prepared is set once its view is made, before the init hooks.
 */
public abstract class BaseChildFragment extends BaseFragment {

    protected Context context;
    protected View contentView;
    /**
     * Whether the parent fragment is shown (not hidden) when the view is made.
     */
    protected boolean isParentVisible;
    protected boolean prepared;
    protected boolean loaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected View layoutView() {
        // A layout set by initLayout takes precedence over rootView, both for binding and as the
        // view onCreateView returns.
        return contentView != null ? contentView : rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Fragment parent = getParentFragment();
        // A page with no parent counts as having a visible parent.
        isParentVisible = parent == null || !parent.isHidden();
        prepared = true;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onLazyLoad() {
        onStartLoad();
    }

    /**
     * Loads the page's data; the parent calls it on a pull-to-refresh.
     */
    public void onLoadData() {
    }

    public void onStartLoad() {
    }
}
