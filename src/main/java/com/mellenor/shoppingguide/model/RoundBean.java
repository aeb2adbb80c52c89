/*
 * Gson fills both fields, and now stays false when the JSON leaves it out.
 */
package com.mellenor.shoppingguide.model;

/** A rush-hour round (e.g. "10:00"); now marks the running one. */
public class RoundBean {
    private String name;
    private boolean now;

    public String getName() {
        return name;
    }

    public boolean isNow() {
        return now;
    }
}
