/*
 * Gson fills img_url and link, and the daily-coupon adapter opens link on a tap.
 */
package com.mellenor.shoppingguide.model.db;

/** An every-rush banner. */
public class Ad_Popularize_Data {
    private String img_url;
    private String link;

    public String getImg_url() {
        return img_url;
    }

    public String getLink() {
        return link;
    }
}
