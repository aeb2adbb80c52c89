/*
 * Holds an image and a link that Gson reads from the banner JSON. There are no setters.
 */
package com.mellenor.shoppingguide.model;

/** A nine-nine list banner. */
public class CommonDoubleElevenBean {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
