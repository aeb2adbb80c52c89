/*
 * Gson fills cid, name and image. CategoryPresenterImpl matches cid against its list key to pick
 * the header image.
 */
package com.mellenor.shoppingguide.model.db;

/** A goods category. */
public class Today_Classify {
    private String cid;
    private String name;
    private String image;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
