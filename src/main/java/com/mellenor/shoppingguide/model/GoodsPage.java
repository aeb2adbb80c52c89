/*
 * Pairs the total count of the list with the goods of one page, as Gson reads them.
 */
package com.mellenor.shoppingguide.model;

import java.util.List;

/** One page of a goods list. */
public class GoodsPage {
    private int total;
    private List<GoodsNormalBean> list;

    public int getTotal() {
        return total;
    }

    public List<GoodsNormalBean> getList() {
        return list;
    }
}
