// Stand-in for the banner library's holder creator: createHolder() makes a new page holder.
package com.bigkoo.convenientbanner.holder;

/** Makes one new page holder per banner page. */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
