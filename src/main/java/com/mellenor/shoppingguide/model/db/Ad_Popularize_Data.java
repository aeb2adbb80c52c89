package com.mellenor.shoppingguide.model.db;

/** An every-rush banner. */
public class Ad_Popularize_Data {
    private String img_url;
    private String link;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
