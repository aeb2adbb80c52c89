// Stand-in for the banner library's holder creator: a() makes a new page holder.
package com.bigkoo.convenientbanner.a;

/** Makes one new page holder per banner page. */
public interface a_2<H> {
    H a();
}
