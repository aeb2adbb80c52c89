/*
 * Stand-in for android.support.v4.app.Fragment: the platform fragment, which has every member the
 * app calls.
 */
package android.support.v4.app;

/**
 * Unlike the support library's Fragment, which is a class of its own, this one is the platform
 * fragment.
 */
public class Fragment extends android.app.Fragment {
}
