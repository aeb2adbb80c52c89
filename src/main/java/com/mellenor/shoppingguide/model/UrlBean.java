/*
 * Holds the single url field that Gson reads from the answer data.
 */
package com.mellenor.shoppingguide.model;

/** A web address answer. */
public class UrlBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
