/*
 * Holds the version name, its numeric code and a url, all filled by Gson.
 */
package com.mellenor.shoppingguide.model;

/** The latest app version. */
public class VersionBean {
    private String name;
    private int code;
    private String url;

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
