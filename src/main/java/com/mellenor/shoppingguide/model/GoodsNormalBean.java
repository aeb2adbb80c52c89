/*
 * Holds one goods item as Gson reads it. The field names match the JSON keys, so renaming a field
 * stops it from being filled.
 */
package com.mellenor.shoppingguide.model;

/** A goods item of a list. */
public class GoodsNormalBean {
    private int id;
    private String title;
    private String image;
    private double price;
    private double coupon_value;
    /**
     * Read as a string, not as a number.
     */
    private String sell_num;
    private int is_tmall;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public int getIs_tmall() {
        return is_tmall;
    }
}
