/*
 * Gson fills url and link from the banner JSON, and the class exposes only getters.
 */
package com.mellenor.shoppingguide.model;

/** A rush-hour banner. */
public class DdqBannerBean {
    private String url;
    private String link;

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }
}
