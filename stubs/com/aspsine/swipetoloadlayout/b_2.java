// Stand-in for the pull-to-refresh library's shrunk refresh callback: c_() = refresh started.
package com.aspsine.swipetoloadlayout;

/** Called when the layout starts refreshing. */
public interface b_2 {
    void c_();
}
