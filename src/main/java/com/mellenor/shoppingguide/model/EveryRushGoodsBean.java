/*
 * Carries one goods item as read by Gson, plus two local values that a caller sets before the
 * adapter binds the row.
 */
package com.mellenor.shoppingguide.model;

/**
 * An every-rush goods item. start_time is "yyyy-MM-dd HH:mm:ss", server_time in seconds;
 * countTime (seconds left) and rushRoundTag are filled in locally and not read from JSON.
 */
public class EveryRushGoodsBean {
    private int id;
    private String title;
    private String image;
    private String start_time;
    private long server_time;
    private double price;
    /**
     * transient keeps Gson from reading or writing this field. It stays 0 until setCountTime is
     * called, and the adapter shows 0 or less as started.
     */
    private transient long countTime;
    /**
     * Stays null until it is set, and a null tag hides the round label.
     */
    private transient String rushRoundTag;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getStart_time() {
        return start_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public double getPrice() {
        return price;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }
}
