// Stand-in for the banner library's shrunk item click callback: a(position).
package com.bigkoo.convenientbanner.listener;

/** A banner page was clicked. */
public interface a_2 {
    void a(int position);
}
