/*
 * onCreateView runs each inflate hook, binds ButterKnife to the view that layoutView returns, runs
 * the presenter hooks and returns that same view; onViewCreated then seeds the shown flags and
 * runs the init hooks. setUserVisibleHint, onHiddenChanged and the end of onViewCreated all go
 * through updateVisibility. updateVisibility compares the current shown state with hooksShown and
 * runs the visible or invisible chain only when the state changes. onDestroyView resets
 * hooksShown, so a recreated view gets a fresh visible pass.
 */
package com.mellenor.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of every fragment. It runs the subclass hooks in one order: the inflate hooks, the binding,
 * the presenter hooks, then (once the view exists) the init hooks, and the visible or invisible
 * hooks whenever the fragment becomes shown or stops being shown. Shown means the user-visible
 * hint is set (pager pages) and the fragment is not hidden (tabs).
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The activity of the fragment attached last, for static helpers of the fragments.
     */
    public static Activity activity;

    protected Context hostContext;
    protected View rootView;

    /**
     * These flags all mean "shown". They are set before the visible hooks run and cleared only
     * after the invisible hooks, so an invisible hook still sees them set.
     */
    protected boolean isVisibleToUser, isVisible, isFragmentVisible, visible;
    /**
     * These flags all mean "the page is started", with the same timing as the shown flags.
     */
    protected boolean isPageStarted, isStatStarted, statStarted, statEnabled;
    /**
     * Set by the subclasses once their views are ready; cleared when the view is destroyed.
     */
    protected boolean isViewCreated, isPrepared;

    /**
     * True while the visible chain has run without a matching invisible pass. It keeps a chain
     * from running twice in a row; for example, setUserVisibleHint(true) called twice runs
     * onVisible once.
     */
    private boolean hooksShown;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
        // Overwritten on every attach, so it holds the activity of whichever fragment attached
        // last.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onInflateView(inflater, container, savedInstanceState);
        onCreateContentView(inflater, container, savedInstanceState);
        onInflate(inflater, container, savedInstanceState);
        initLayout(inflater, container, savedInstanceState);
        inflateView(inflater, container, savedInstanceState);
        bindViews(inflater, container, savedInstanceState);
        // Read after every inflate hook, so whichever hook set the view, the bound view and the
        // returned view are the same object.
        View view = layoutView();
        // Binding happens before the presenter hooks, so presenters can already use the bound
        // views.
        ButterKnife.bind(this, view);
        initPresenter();
        createPresenter();
        // This first loadData runs before onViewCreated, so the shown flags still hold whatever
        // the hint set before the view existed.
        loadData();
        return view;
    }

    /**
     * The view an inflate hook made.
     */
    protected View layoutView() {
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Seeded before the init hooks so they can branch on the flags. hooksShown is still false
        // here, so the updateVisibility call below runs the visible chain if the fragment is
        // shown.
        setShownFlags(isShownNow());
        onEmptyState();
        initViews();
        initView();
        setupListeners();
        // Runs last, so a fragment that is already shown gets its visible hooks only after its
        // views are set up.
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager adapter may call this before the view exists; in that case updateVisibility only
        // records the flags.
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing hooksShown makes the next view's first shown pass run the visible hooks again;
        // no invisible hooks run here.
        hooksShown = false;
        isViewCreated = false;
        isPrepared = false;
    }

    /**
     * Whether a view is of this fragment's screen, so that static views that a newer screen set
     * are left alone when this one's view is destroyed.
     */
    protected boolean isOwnView(View view) {
        // Compared by identity with the current activity; a null view never counts as this
        // fragment's own.
        return view != null && view.getContext() == getActivity();
    }

    private boolean isShownNow() {
        // Both parts must hold: a page hidden together with its tab is not shown, and neither is
        // an off-screen page of a visible tab.
        return getUserVisibleHint() && !isHidden();
    }

    /**
     * Runs the visible hooks when the fragment becomes shown with its view made, and the invisible
     * hooks when it stops being shown. The flags follow the hint before the view exists too, so
     * the init hooks can read them.
     */
    private void updateVisibility() {
        boolean shown = isShownNow();
        // Without a view, only the flags follow the state. With a view and no change, nothing
        // happens; for example, a hint dropping to false and then a hide give one invisible pass,
        // not two.
        if (getView() == null || shown == hooksShown) {
            if (getView() == null) {
                setShownFlags(shown);
            }
            return;
        }
        // Recorded before the hooks run, so a hook that changes visibility sees the new state and
        // does not repeat this chain.
        hooksShown = shown;
        if (shown) {
            setShownFlags(true);
            onVisible();
            onPageStart();
            lazyLoad();
            loadData();
            refreshData();
            loadDataIfReady();
            onLazyLoad();
            onPreLoad();
        } else {
            onInvisible();
            onPageEnd();
            onStatPause();
            onPageDisappear();
            onPageHidden();
            // onHidden runs only when the cause is hiding, so a page that is swiped away runs the
            // other invisible hooks but not this one.
            if (isHidden()) {
                onHidden();
            }
            setShownFlags(false);
        }
    }

    /**
     * Sets all eight flags together, so they can never disagree with each other.
     */
    protected void setShownFlags(boolean shown) {
        isVisibleToUser = isVisible = isFragmentVisible = visible = shown;
        isPageStarted = isStatStarted = statStarted = statEnabled = shown;
    }

    // Inflate hooks: each fragment overrides one and sets rootView.
    protected void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void onInflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void bindViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    // Presenter hooks, run after binding; loadData runs again on every visible pass.
    public void initPresenter() {
    }

    public void createPresenter() {
    }

    protected void loadData() {
    }

    // Init hooks, run once the view is made.
    protected void onEmptyState() {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void setupListeners() {
    }

    // Visible hooks, in this order.
    protected void onVisible() {
    }

    protected void onPageStart() {
    }

    protected void lazyLoad() {
    }

    protected void refreshData() {
    }

    protected void loadDataIfReady() {
    }

    protected void onLazyLoad() {
    }

    protected void onPreLoad() {
    }

    // Invisible hooks, in this order; onHidden only when the fragment is hidden.
    protected void onInvisible() {
    }

    protected void onPageEnd() {
    }

    protected void onStatPause() {
    }

    protected void onPageDisappear() {
    }

    protected void onPageHidden() {
    }

    protected void onHidden() {
    }

    public void onRetry() {
    }
}
