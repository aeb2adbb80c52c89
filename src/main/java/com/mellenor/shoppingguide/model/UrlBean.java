package com.mellenor.shoppingguide.model;

/** A web address answer. */
public class UrlBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
