/*
 * Gson fills url and link from the banner JSON, and only getters are exposed.
 */
package com.mellenor.shoppingguide.model;

/** A rush-buy list banner. */
public class RushBuyBannerBean {
    private String url;
    private String link;

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }
}
