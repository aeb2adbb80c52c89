/*
 * Stand-in for android.support.v4.app.Fragment: the platform fragment with the short member names
 * the app calls, and lifecycle hooks run from the platform callbacks.
 */
package android.support.v4.app;

import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

public class Fragment extends android.app.Fragment {

    /** Sets the arguments. */
    public void g(Bundle args) {
        setArguments(args);
    }

    /** The arguments. */
    public Bundle h() {
        return getArguments();
    }

    /** The host context. */
    public Context i() {
        return getContext();
    }

    /** The manager of the fragments inside this one. */
    public FragmentManager l() {
        return getChildFragmentManager();
    }

    /** The view made by onCreateView, or null. */
    public View p() {
        return getView();
    }

    /** The resources of the host. */
    public Resources q_() {
        return getResources();
    }

    // Hooks, empty by default, run from onCreate, onStart, onResume, onPause, onDestroyView
    // and onDestroy in that order.
    public void b(Bundle savedInstanceState) {}

    public void f_() {}

    public void q() {}

    public void r() {}

    public void f() {}

    public void b() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        f_();
    }

    @Override
    public void onResume() {
        super.onResume();
        q();
    }

    @Override
    public void onPause() {
        super.onPause();
        r();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        f();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        b();
    }
}
