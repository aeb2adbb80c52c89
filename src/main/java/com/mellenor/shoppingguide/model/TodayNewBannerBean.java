/*
 * Gson fills image and link, and CategoryPresenterImpl opens link when its banner page is tapped.
 */
package com.mellenor.shoppingguide.model;

/** A category list banner. */
public class TodayNewBannerBean {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
