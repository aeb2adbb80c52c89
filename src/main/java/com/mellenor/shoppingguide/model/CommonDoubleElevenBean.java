package com.mellenor.shoppingguide.model;

/** A nine-nine list banner. */
public class CommonDoubleElevenBean {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
